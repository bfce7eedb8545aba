/*
 * Booking form for a designer. prepareLoad hides the base form's generic image area and binds the
 * designer header plus two options, stone and manuscript; each checkbox reveals its own image
 * grid, and stone also reveals a declared price. Either image button records which list the picker
 * result belongs to in selectedImageType, and onActivityResult refills that list. On submit,
 * shouldStartLoading checks the options, then getSubmitData builds a multipart body. That body
 * holds every selected image under "Images" plus a "BPOrder" JSON part with the order goods, order
 * totals and one attachment record per image.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoImagesAdapter;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.BPDesignSubmit;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.BPDesignerSubmitContentViewHolder;
import cn.galtalix.hongfuzhubao.util.Toaster;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * BP预约设计
 */
@Deprecated
public class BPDesignerSubmitFragment extends WoSubmitFragment<BPDesigner> {

    /**
     * Created in setupContent during prepareLoad; validation, submit building and all click
     * handlers read it, so they depend on prepareLoad having run.
     */
    protected BPDesignerSubmitContentViewHolder contentHolder;
    /**
     * 当前选中的图片类型：石料、图纸
     */
    private int selectedImageType = 0;
    /**
     * 图纸
     */
    private int manuscriptType = 0;
    /**
     * 石料
     */
    private int stoneType = 1;

    /**
     * The same list object is handed to manuscriptImageAdapter, and onActivityResult clears and
     * refills it in place before notifying that adapter.
     */
    private List<String> manuscriptPaths = new ArrayList<>();
    /**
     * Handled the same way as manuscriptPaths, with stoneImageAdapter.
     */
    private List<String> stonePaths = new ArrayList<>();
    private WoImagesAdapter manuscriptImageAdapter;
    private WoImagesAdapter stoneImageAdapter;

    /**
     * Called from bindContent, after contentHolder exists, since it reads that holder's recycler
     * view.
     */
    private void setupManuscriptGrid() {
        //mSpanCount=3指每行显示3列
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        contentHolder.manuscriptRecyclerView.setLayoutManager(mGridLayoutManager);
        manuscriptImageAdapter = new WoImagesAdapter(getActivity(), manuscriptPaths);
        contentHolder.manuscriptRecyclerView.setAdapter(manuscriptImageAdapter);
    }

    private void setupStoneGrid() {
        //mSpanCount=3指每行显示3列
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        contentHolder.stoneRecyclerView.setLayoutManager(mGridLayoutManager);
        stoneImageAdapter = new WoImagesAdapter(getActivity(), stonePaths);
        contentHolder.stoneRecyclerView.setAdapter(stoneImageAdapter);
    }

    @Override
    protected boolean shouldStartLoading() {
        // At least one of the two options must be ticked.
        if (!contentHolder.stoneCheckBox.isChecked() && !contentHolder.manuscriptCheckBox.isChecked()) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_stone_or_manuscript));
            return false;
        }

        // Stone needs at least one image and a non-empty declared price; getShopOrderGoods later
        // parses that price as a float.
        if (contentHolder.stoneCheckBox.isChecked()) {
            if (stonePaths.size() == 0) {
                Toaster.showShort(getActivity(), getContext().getString(R.string.require_stone_image));
                return false;
            }
            if (TextUtils.isEmpty(contentHolder.declaredPriceEdit.getText())) {
                Toaster.showShort(getActivity(), getContext().getString(R.string.require_stone_declared_price));
                return false;
            }
        }
        // A ticked manuscript option needs at least one image.
        if (contentHolder.manuscriptCheckBox.isChecked() && manuscriptPaths.size() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_manuscript_image));
            return false;
        }
        // The base class checks run only after all local checks pass.
        return super.shouldStartLoading();
    }

    @Override
    protected void prepareLoad() {
        // Hides the base image area first, then binds the loaded designer into the content stub.
        setupRecyclerView();
        setupContent(model);
    }

    protected void setupRecyclerView() {
        /**
         * RecyclerView 隐藏无用功能
         */
        rlImage.setVisibility(View.GONE);
        recyclerViewImageShow.setVisibility(View.GONE);
    }

    @Override
    protected String getBespokeModule() {
        // Module and type strings that label this booking for the base form.
        return getString(R.string.ds_product);
    }

    @Override
    protected String getBespokeType() {
        return getString(R.string.bp_designer);
    }

    @Override
    protected ShopOrderGoods getShopOrderGoods() {
        // Without a loaded designer there is no order line to build.
        if (model == null) return null;
        int refRecordId = model.getId();
        ShopOrderGoods shopOrderGoods = new ShopOrderGoods();
        // The order line points back to the designer through the "bp_designer" table name and the
        // designer's id.
        shopOrderGoods.setRefTable("bp_designer");
        shopOrderGoods.setRefRecordId(refRecordId);
        shopOrderGoods.setOptionname(getContext().getString(R.string.bp_designer) + model.getDesignerName());
        shopOrderGoods.setTitle(getContext().getString(R.string.bespoke_design));
        // Exactly one booking per order, so totals computed from this line equal its own values.
        shopOrderGoods.setTotal(1);
        shopOrderGoods.setRemark(etRemark.getText().toString());

        // A declared price is set only when stone is ticked; text "1200" becomes 1200.0f.
        if (contentHolder.stoneCheckBox.isChecked()) {
            shopOrderGoods.setDeclarePrice(Float.valueOf(contentHolder.declaredPriceEdit.getText().toString()));
        }

        BPDesignSubmit bpDesignSubmit = new BPDesignSubmit();
        bpDesignSubmit.setBpDesigner(model);
        bpDesignSubmit.setStone(contentHolder.stoneCheckBox.isChecked());
        bpDesignSubmit.setManuscript(contentHolder.manuscriptCheckBox.isChecked());

        // The snapshot keeps the designer and both option flags as JSON on the order line.
        String snapshot = new Gson().toJson(bpDesignSubmit);
        shopOrderGoods.setSnapshot(snapshot);
        return shopOrderGoods;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit shopOrderSubmit = new ShopOrderSubmit();
        return shopOrderSubmit;
    }

    @Override
    protected MultipartTypedOutput getSubmitData() {
        ShopOrderGoods shopOrderGoods = getShopOrderGoods();
        ShopOrderSubmit shopOrderSubmit = getShopOrderSubmit();


        // Address id comes from the inherited shopAddress field.
        shopOrderSubmit.setAddressid(shopAddress.getId());
        shopOrderSubmit.setRemark(etRemark.getText().toString());
        // Each order total is the line value times its quantity; with quantity 1, a price of 500
        // gives 500.
        shopOrderSubmit.setPrice(shopOrderGoods.getPrice() * shopOrderGoods.getTotal());
        shopOrderSubmit.setGoodsprice(shopOrderGoods.getPrice() * shopOrderGoods.getTotal());
        shopOrderSubmit.setMinPrice(shopOrderGoods.getMinPrice() * shopOrderGoods.getTotal());
        shopOrderSubmit.setMaxPrice(shopOrderGoods.getMaxPrice() * shopOrderGoods.getTotal());

        // One attachment record per uploaded file, matched to it by file name only, tagged as
        // manuscript or stone.
        List<BPAttachment> bpAttachments = new ArrayList<>();

        MultipartTypedOutput output = new MultipartTypedOutput();
        //绘图
        if (manuscriptPaths != null) {
            // The checkbox is part of the loop condition, so images picked earlier are not sent
            // once their option is unticked.
            for (int i = 0; contentHolder.manuscriptCheckBox.isChecked() && i < manuscriptPaths.size(); i++) {
                File file = new File(manuscriptPaths.get(i));
                TypedFile img = new TypedFile("multipart/form-data", file);
                output.addPart("Images", img);

                BPAttachment bpAttachment = new BPAttachment();
                bpAttachment.setAttachmentUrl(file.getName());
                bpAttachment.setAttachmentType(getString(R.string.bp_attachment_type_manuscript));
                bpAttachments.add(bpAttachment);
            }
        }
        //石料
        if (stonePaths != null) {
            // Set to 0 before the stone loop, whether or not stone is ticked.
            shopOrderSubmit.setIsSiteService(0);
            // Same pattern as the manuscript loop, with the stone paths and the stone attachment
            // type.
            for (int i = 0; contentHolder.stoneCheckBox.isChecked() && i < stonePaths.size(); i++) {
                File file = new File(stonePaths.get(i));
                TypedFile img = new TypedFile("multipart/form-data", file);
                output.addPart("Images", img);

                BPAttachment bpAttachment = new BPAttachment();
                bpAttachment.setAttachmentUrl(file.getName());
                bpAttachment.setAttachmentType(getString(R.string.bp_attachment_type_stone));
                bpAttachments.add(bpAttachment);
            }
        }

        // Goods, totals and attachment records travel together as one JSON part, added after all
        // the image parts.
        ShopOrderComplex complex = new ShopOrderComplex();
        complex.setShopOrderGoods(shopOrderGoods);
        complex.setShopOrderSubmit(shopOrderSubmit);
        complex.setBpAttachments(bpAttachments);

        String json = new Gson().toJson(complex);

        output.addPart("BPOrder", new TypedString(json));
        return output;
    }

    @Override
    protected List<Payment> getPayments() {
        // No payment options are offered on this form.
        return null;
    }

    /**
     * 设置内容
     */
    private void setupContent(BPDesigner bpDesigner) {

        // contentView4 holds the inflated stub layout, and this fragment is the holder's listener.
        contentHolder = new BPDesignerSubmitContentViewHolder(contentView4, this);
        bindContent(contentHolder, bpDesigner, this);
    }

    @Override
    protected ShopAddress getShopAddress() {
        // This form supplies no address of its own.
        return null;
    }

    /**
     * 绑定BPDesigner数据
     */
    protected void bindDesignerView(BPDesignerSubmitContentViewHolder holder, BPDesigner item, WoItemClickListener listener) {
        String picUrl = item.getAvatarUrl();
        // Relative avatar paths get the "admin" images base in front, while values starting with
        // "http" are used as-is; "a/b.png" becomes that base plus "a/b.png".
        if (picUrl != null && !picUrl.startsWith("http"))
            picUrl = WoUtils.getImagesUrl(getContext(), "admin") + picUrl;
        // Crops the avatar to a circle with a white stroke of width 0.
        CircleStrokeTransformation transformation = new CircleStrokeTransformation(WoApplication.getInstance(), Color.WHITE, 0);
        RequestCreator requestCreator = Picasso.get().load(picUrl);
        requestCreator.fit();
        requestCreator.centerInside();
        requestCreator.transform(transformation);
        requestCreator.into(holder.icon);
        holder.icon.setContentDescription(item.getDesignerName());

        holder.title.setText(item.getDesignerName());
        holder.subTitleLeft.setText(item.getDesignerTitle());
        // INVISIBLE rather than GONE, so the right subtitle still takes up its space in the row.
        holder.subTitleRight.setVisibility(View.INVISIBLE);
        holder.submitContentSection.setText(getString(R.string.bp_designer));
    }

    /**
     * 绑定view
     */
    protected void bindContent(BPDesignerSubmitContentViewHolder holder, BPDesigner item, WoItemClickListener listener) {
        Context context = getContext();
        bindDesignerView(holder, item, listener);

        holder.manuscriptImageText.setText(context.getString(R.string.bp_designer_manuscript));

        // The manuscript image section is shown only while its box is ticked.
        holder.manuscriptCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentHolder.manuscriptCheckBox.isChecked()) {
                    contentHolder.manuscriptDesignView.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.manuscriptDesignView.setVisibility(View.GONE);
                }
            }
        });

        // Ticking stone reveals both the declared price field and the stone images; unticking
        // hides both.
        holder.stoneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentHolder.stoneCheckBox.isChecked()) {
                    contentHolder.declaredPriceLayout.setVisibility(View.VISIBLE);
                    contentHolder.stoneDesignView.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.declaredPriceLayout.setVisibility(View.GONE);
                    contentHolder.stoneDesignView.setVisibility(View.GONE);
                }
            }
        });

        holder.manuscriptImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the manuscript list as the target for the picker result and resets
                // selectedImages to its current paths before the picker opens.
                selectedImageType = manuscriptType;
                selectedImages.clear();
                selectedImages.addAll(manuscriptPaths);
                // The picker is launched only on Jelly Bean and above; on older versions the tap
                // does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    pickImages(3);
                }
            }
        });

        holder.stoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the manuscript button, but the result goes to the stone list.
                selectedImageType = stoneType;
                selectedImages.clear();
                selectedImages.addAll(stonePaths);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    pickImages(3);
                }
            }
        });

        // The grids are created here, once the holder's recycler views exist.
        setupManuscriptGrid();
        setupStoneGrid();

        holder.itemClickListener = listener;
    }

    @Override
    protected BPDesigner loadData(int skip, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Loads the designer by the inherited modelId; prepareLoad later binds the result.
        return service.getBPDesigner(modelId);
    }

    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_bp_designer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picker results with non-null data are handled here.
        // Everything else goes to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE && data != null) {
            // The picker result replaces the chosen list rather than adding to it: two old paths
            // and three newly picked leave exactly three.
            if (selectedImageType == stoneType) {
                List<String> paths = Matisse.obtainPathResult(data);
                stonePaths.clear();
                stonePaths.addAll(paths);
                stoneImageAdapter.notifyDataSetChanged();
                return;
            }
            if (selectedImageType == manuscriptType) {
                List<String> paths = Matisse.obtainPathResult(data);
                manuscriptPaths.clear();
                manuscriptPaths.addAll(paths);
                manuscriptImageAdapter.notifyDataSetChanged();
                return;
            }
        }
        // Any result not consumed above, including picker results with no data, goes to the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
