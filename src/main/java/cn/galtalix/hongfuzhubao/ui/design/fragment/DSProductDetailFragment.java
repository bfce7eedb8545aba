/*
 * Shows the detail of one design product. loadData fetches a DSProductComplex by the "wo_model_id"
 * argument, and createComplexAdapter turns it into a sectioned list. Until the data arrives, the
 * toolbar shows the title passed in the arguments; onDataLoaded then replaces it with the loaded
 * product's title. The pager shows the product's attachments. Submitting opens
 * DSProductSubmitFragment for the same product id, and tapping tv_more shows the designer's resume
 * as HTML in a web view fragment.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoDetailViewFragment;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoNetworkViewPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.DSProductComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.DSProductDetailAdapter;

import java.io.IOException;

/**
 * 设计样品详情
 */
public class DSProductDetailFragment extends WoDetailViewFragment<DSProduct, DSProductComplex> implements WoItemClickListener {

    public DSProductDetailFragment() {
    }

    @Override
    protected void onDataLoaded() {
        // Requires data and its product to be loaded; this title replaces the one from the
        // arguments.
        toolbar.setTitle(data.getDsProduct().getTitle());
        submitButton.setText(getString(R.string.btn_bespoke));
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // Pages through the attachments of the loaded complex; this fragment is passed as the
        // adapter's listener.
        return new WoNetworkViewPagerAdapter(
                getContext(),
                data.getBpAttachments(),
                this);
    }

    @Override
    protected void onSubmit() {
        Bundle bundle = new Bundle();
        // Passes the id of the loaded product, not the argument id, to the submit screen.
        bundle.putInt("wo_model_id", data.getDsProduct().getId());
        showFragment(new DSProductSubmitFragment(), bundle);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // 初始化提交按钮
        submitButton.setText(getString(R.string.btn_bespoke));

        // 获取传入的标题
        String moduleName = getArguments().getString("wo_toolbar_title");

        // 设置toolbar标题
        toolbar.setTitle(moduleName);
    }

    //MARK: - 接口实现
    /**
     * 加载数据，返回的结果中不要进行复杂的数据处理
     */
    @Override
    protected DSProductComplex loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // A missing id becomes 0 and is still sent to the service; args itself must be non-null.
        int id = args.getInt("wo_model_id", 0);

        return service.getDSProductComplex(id);
    }

    @Override
    protected WoRecyclerViewAdapter createSimpleAdapter(DSProductComplex dsProductComplex) {
        // No simple adapter is given; the list comes from createComplexAdapter.
        return null;
    }

    @Override
    protected WoComplexRecyclerViewAdapter createComplexAdapter(DSProductComplex dsProductComplex) {
        // buildSections runs before the adapter is built, and the adapter receives the inherited
        // sections and sectionItems.
        buildSections();

        layoutManager = new LinearLayoutManager(getContext());

        return new DSProductDetailAdapter(getContext(), dsProductComplex, sections, sectionItems, this);
    }

    /**
     * 执行 loadData() 过程中抛出异常时的错误信息
     */
    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_ds_product);
    }

    /**
     * 响应回调
     *
     * @param position 在适配器中的位置
     */
    @Override
    public void onItemClick(View v, int position, int viewHolderType) {
        // The base handler runs first; this handler then acts only on tv_more, which needs data
        // and its designer to be loaded.
        super.onItemClick(v, position, viewHolderType);
        switch ((v.getId())) {
            case R.id.tv_more: {
                Bundle args = new Bundle();
                args.putString("wo_html", data.getBpDesigner().getResume());
                showFragment(new WoWebViewFragment(), args);
                break;
            }
        }
    }
}
