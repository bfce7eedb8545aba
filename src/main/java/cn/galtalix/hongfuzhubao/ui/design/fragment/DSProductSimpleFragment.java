/*
 * Shows one design product's information and attachments in a layout bound with ButterKnife.
 * loadData fetches a DSProductComplex by the "wo_model_id" argument, or by the id of a serialized
 * DSProduct when no positive id was given. prepareLoad copies product and designer text into the
 * bound views, and onLoadComplete supplies a pager over the attachments. fetchData renames the
 * product and saves it through the service, and onResult reports the outcome as a toast.
 * onCreateView must run before any view access: it creates the Unbinder that onDestroyView
 * releases.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoNetworkViewPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoTVPSimpleFragment;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.DSProductComplex;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;
import java.util.List;

/**
 * 设计样品简单展示
 */
public class DSProductSimpleFragment extends WoTVPSimpleFragment<DSProductComplex> {

    //设计样品信息
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Bound fields are package-visible because the generated DSProductSimpleFragment_ViewBinding
     * in the same package assigns them directly; each one is null again after unbind.
     */
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_design_type)
    TextView tvDesignType;
    @BindView(R.id.tv_design_date)
    TextView tvDesignDate;
    @BindView(R.id.iv_designer_avatar)
    ImageView ivDesignerAvatar;
    @BindView(R.id.tv_designer_name)
    TextView tvDesignerName;
    @BindView(R.id.tv_designer_title)
    TextView tvDesignerTitle;
    @BindView(R.id.btn_stone)
    Button btnStone;
    @BindView(R.id.btn_manuscript)
    Button btnManuscript;
    @BindView(R.id.tv_content)
    TextView tvDesignDescription;
    //款式关联
    @BindView(R.id.divider_relation)
    View dividerRelation;
    @BindView(R.id.iv_like_total)
    ImageView ivLikeTotal;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.iv_jewelry_type)
    ImageView ivJewelryType;
    @BindView(R.id.tv_jewelry_type)
    TextView tvJewelryType;
    @BindView(R.id.iv_same_bespoke)
    ImageView ivSameBespoke;
    @BindView(R.id.tv_same_bespoke)
    TextView tvSameBespoke;
    @BindView(R.id.divider_more)
    View dividerMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    //同款定制
    @BindView(R.id.divider_bespoke_designs)
    View dividerBespokeDesigns;
    @BindView(R.id.recycler_bespoke_designs)
    RecyclerView recyclerBespokeDesigns;

    /**
     * Framework id android.R.id.empty, bound like the other views.
     */
    @BindView(android.R.id.empty)
    TextView empty;

    /**
     * Created in onCreateView and used only once, in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    protected boolean fetchData() {
        // Requires data to be loaded. The product title is overwritten with a fixed string, saved,
        // and success means the service returned a non-null product.
        DSProduct product = data.getDsProduct();
        
        product.setTitle("Wo_Test");

        product = service.saveDSProduct(product);

        return product != null;
    }

    @Override
    protected void prepareLoad() {
        // Runs only when data is present; a null designer in the complex would throw at the
        // designer title line.
        if (data != null){
            //设计样品信息
            DSProduct product = data.getDsProduct();
            BPDesigner designer = data.getBpDesigner();
            
            tvTitle.setText(product.getTitle());
            tvDesignType.setText(product.getDesignType());
            tvDesignDate.setText(product.getDesignDate());
            tvDesignerName.setText(product.getDesignerName());
            tvDesignerTitle.setText(designer.getDesignerTitle());
            tvDesignDescription.setText(product.getDescription());
        }
    }

    @Override
    protected PagerAdapter onLoadComplete() {
        setLocalImage(false);
        // When data is null, getBespokeAttachments returns null and that null is passed to the
        // adapter.
        return new WoNetworkViewPagerAdapter(getContext(), getBespokeAttachments(), null);
    }

    @Override
    protected void onError(Exception exception) {
        // Shows the exception's own message rather than getErrorMessage's text.
        Toaster.showShort(getActivity(), exception.getMessage());
    }

    @Override
    public List<BPAttachment> getBespokeAttachments() {
        if (data == null){
            return null;
        }else{
            return data.getBpAttachments();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException, as the generated binding guards against
        // clearing twice.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // 填充布局
        View rootView = inflater.inflate(R.layout.fragment_ds_product_detail, null);

        // 使用ButterKnife进行View注入
        unbinder = ButterKnife.bind(this, rootView);

        // The returned view is the one whose children were just injected.
        return rootView;
    }

    @Override
    protected void onResult(Boolean result) {
        // A null result would throw here when unboxed.
        if (result){
            Toaster.showShort(getActivity(), "Success");
        }else{
            Toaster.showShort(getActivity(), "Failed");
        }
    }

    @Override
    protected DSProductComplex loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // A missing id reads as 0. For example, id 12 fetches complex 12 directly; id 0 falls back
        // to the serialized "wo_model", and with neither, null is returned.
        int id = args.getInt("wo_model_id");

        if (id > 0){
            return service.getDSProductComplex(id);
        }else {
            DSProduct product = (DSProduct) args.getSerializable("wo_model");

            if (product == null) {
                return null;
            }else {
                id = product.getId();

                return service.getDSProductComplex(id);
            }
        }
    }

    /**
     * 执行 loadData() 过程中抛出异常时的错误信息
     */
    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_product);
    }
}
