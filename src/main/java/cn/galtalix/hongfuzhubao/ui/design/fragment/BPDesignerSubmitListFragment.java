package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoImagesAdapter;
import cn.galtalix.hongfuzhubao.core.WoImagesSelectorSubmitListFragment;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.BPDesignSubmit;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderListComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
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
 * Manage Bespoke for designers.
 */
public class BPDesignerSubmitListFragment extends WoImagesSelectorSubmitListFragment<WoSubmitDetailComplex> {
    /**
     * Content Views ViewHolder.
     */
    protected BPDesignerSubmitContentViewHolder contentViewHolder;

    /**
     * Checked design manuscript images of user.
     */
    protected List<String> manuscriptImages = new ArrayList<String>();

    /**
     * Checked design stone for setting images of user.
     */
    protected List<String> stoneImages = new ArrayList<String>();

    /**
     * Adapter for design manuscript images of user.
     */
    private WoImagesAdapter manuscriptImagesAdapter;

    /**
     * Adapter for design stone for setting images of user.
     */
    private WoImagesAdapter stoneImagesAdapter;

    /**
     * Image type the user want to contribute in override on activity result.
     */
    private int pendingImageType = 0;

    /**
     * Image manuscript type for override on activity result.
     */
    private int manuscriptImageType = 0;

    /**
     * Image stone type for override on activity result.
     */
    private int stoneImageType = 1;

    /**
     * Build Design manuscript images grid.
     */
    private void initManuscriptGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        contentViewHolder.manuscriptRecyclerView.setLayoutManager(layoutManager);
        manuscriptImagesAdapter = new WoImagesAdapter(getActivity(), manuscriptImages);
        contentViewHolder.manuscriptRecyclerView.setAdapter(manuscriptImagesAdapter);
    }

    /**
     * Build Design stone for setting images grid.
     */
    private void initStoneGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        contentViewHolder.stoneRecyclerView.setLayoutManager(layoutManager);
        stoneImagesAdapter = new WoImagesAdapter(getActivity(), stoneImages);
        contentViewHolder.stoneRecyclerView.setAdapter(stoneImagesAdapter);
    }

    /**
     * Check if send data, check if it meet the conditions, and refresh order goods.
     *
     * @return True if it pass the conditions, false failed.
     */
    @Override
    protected boolean shouldStartLoading() {
        // At least one of stone or manuscript must be checked before any further check applies.
        if (!contentViewHolder.stoneCheckBox.isChecked() && !contentViewHolder.manuscriptCheckBox.isChecked()) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_stone_or_manuscript));
            return false;
        }

        // A checked stone option needs at least one stone image.
        if (contentViewHolder.stoneCheckBox.isChecked() && stoneImages.size() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_stone_image));
            return false;
        }

        // This checks that the price text is not empty and is a number. buildOrderGoods parses the same text
        // with Float.valueOf whenever the stone box is checked.
        if (contentViewHolder.stoneCheckBox.isChecked() && (TextUtils.isEmpty(contentViewHolder.declaredPriceEdit.getText())
                || !isValidPrice(contentViewHolder.declaredPriceEdit.getText().toString()))) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_stone_declared_price));
            return false;
        }

        // A checked manuscript option needs at least one manuscript image.
        if (contentViewHolder.manuscriptCheckBox.isChecked() && manuscriptImages.size() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_manuscript_image));
            return false;
        }

        // Rebuild goodsList from the current checkboxes and images before the base class starts
        // loading. A submit then never carries choices from an earlier attempt.
        refreshOrderGoods();
        return super.shouldStartLoading();
    }

    /**
     * Check if the text can be parsed as a price.
     */
    private boolean isValidPrice(String text) {
        try {
            Float.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Init all content views with loaded data from server and set listeners.
     */
    @Override
    protected void prepareLoad() {
        BPDesigner designer = data.getBpDesigner();
        // This fragment shows its own manuscript and stone grids, so the base class's attachment
        // image views are hidden.
        hideImages();

        // contentViewHolder stays null until this runs. The validation, order building and image
        // handlers all dereference it.
        initContentView(designer);
        super.prepareLoad();
    }

    /**
     * Hide attachments images view and recycler view.
     */
    protected void hideImages() {
        rlImage.setVisibility(View.GONE);
        recyclerViewImageShow.setVisibility(View.GONE);
    }

    /**
     * Build order goods and fill the design requirement.
     *
     * @return ShopOrderGoodsComplex, Model of order goods.
     */
    protected ShopOrderGoodsComplex buildOrderGoods() {
        // Without loaded data this returns null, and refreshOrderGoods then adds that null to
        // goodsList.
        if (data == null) {
            return null;
        }

        int primaryKey = data.getBpDesigner().getId();
        ShopOrderGoods shopOrderGoods = new ShopOrderGoods();
        // The goods row points back at the designer record through this table name and the
        // designer id.
        shopOrderGoods.setRefTable("bp_designer");
        shopOrderGoods.setRefRecordId(primaryKey);
        shopOrderGoods.setOptionname(getContext().getString(R.string.bp_designer) + data.getBpDesigner().getDesignerName());
        shopOrderGoods.setTitle(getContext().getString(R.string.bespoke_design));
        // The quantity is always 1. The price is not set here, so getSubmitData totals whatever
        // price ShopOrderGoods holds by default.
        shopOrderGoods.setTotal(1);
        shopOrderGoods.setRemark(etRemark.getText().toString());

        // A declared price is only sent for stone setting. With only manuscript checked the field
        // is left unset.
        if (contentViewHolder.stoneCheckBox.isChecked()) {
            shopOrderGoods.setDeclarePrice(Float.valueOf(contentViewHolder.declaredPriceEdit.getText().toString()));
        }

        BPDesignSubmit bpDesignSubmit = new BPDesignSubmit();
        bpDesignSubmit.setBpDesigner(data.getBpDesigner());
        bpDesignSubmit.setStone(contentViewHolder.stoneCheckBox.isChecked());
        bpDesignSubmit.setManuscript(contentViewHolder.manuscriptCheckBox.isChecked());
        // The snapshot stores the designer and both flags as JSON at submit time.
        Gson gson = new Gson();
        shopOrderGoods.setSnapshot(gson.toJson(bpDesignSubmit));

        ShopOrderGoodsComplex shopOrderGoodsComplex = new ShopOrderGoodsComplex();
        shopOrderGoodsComplex.setShopOrderGoods(shopOrderGoods);
        shopOrderGoodsComplex.setBpAttachments(getBPDesignerBPAttachment());
        return shopOrderGoodsComplex;
    }

    /**
     * <p>
     * Refresh to build order goods.
     * </p>
     */
    protected void refreshOrderGoods() {
        // After this call goodsList always holds exactly one entry, the one buildOrderGoods
        // returns.
        goodsList.clear();
        goodsList.add(buildOrderGoods());
    }

    /**
     * <p>
     * Get BP Designer Attachments.
     * </p>
     *
     * @return List<BPAttachment>
     */
    protected List<BPAttachment> getBPDesignerBPAttachment() {
        List<BPAttachment> bpAttachments = new ArrayList<BPAttachment>();

        // Only checked categories contribute attachments. Images picked under an unchecked box
        // stay in their list but are not sent.
        if (contentViewHolder.manuscriptCheckBox.isChecked()) {
            for (int i = 0; i < manuscriptImages.size(); i++) {
                BPAttachment bpAttachment = new BPAttachment();
                bpAttachment.setAttachmentUrl(manuscriptImages.get(i));
                bpAttachment.setAttachmentType(getString(R.string.bp_attachment_type_manuscript));
                bpAttachments.add(bpAttachment);
            }
        }

        if (contentViewHolder.stoneCheckBox.isChecked()) {
            for (int i = 0; i < stoneImages.size(); i++) {
                BPAttachment bpAttachment = new BPAttachment();
                bpAttachment.setAttachmentUrl(stoneImages.get(i));
                bpAttachment.setAttachmentType(getString(R.string.bp_attachment_type_stone));
                bpAttachments.add(bpAttachment);
            }
        }

        return bpAttachments;
    }

    @Override
    protected String getBespokeModule() {
        return getString(R.string.ds_product);
    }

    @Override
    protected String getBespokeType() {
        return getString(R.string.bp_designer);
    }

    @Override
    protected List<Payment> getPayments() {
        return data.getPayments();
    }

    @Override
    protected ShopAddress getShopAddress() {
        return data.getShopAddress();
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        return new ShopOrderSubmit();
    }

    @Override
    protected MultipartTypedOutput getSubmitData() {
        ShopOrderSubmit shopOrderSubmit = getShopOrderSubmit();

        //Fill address information.
        shopOrderSubmit.setAddressid(shopAddress.getId());
        shopOrderSubmit.setRemark(etRemark.getText().toString());
        shopOrderSubmit.setBespokeModule(getBespokeModule());
        shopOrderSubmit.setBespokeType(getBespokeType());
        shopOrderSubmit.setOrderType(getOrderType());
        // isSiteService is 0 when stone setting is checked, otherwise -1.
        shopOrderSubmit.setIsSiteService(contentViewHolder.stoneCheckBox.isChecked() ? 0 : -1);

        //Fill payment information.
        if (payments != null) {
            // selectedPosition is used as an index into payments, so both must describe the same
            // list.
            Payment payment = payments.get(paymentAdapter.selectedPosition);
            shopOrderSubmit.setPaytype(payment.getId());
            shopOrderSubmit.setPaytypecode(payment.getCode());
            shopOrderSubmit.setPaytypename(payment.getName());
        }

        //Upload Multipart Data.
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        List<ShopOrderGoodsComplex> shopOrderGoodsComplices = new ArrayList<ShopOrderGoodsComplex>();
        // This copies the list but not the goods objects. The attachment URL rewrite below also
        // changes the objects held in goodsList. refreshOrderGoods rebuilds them from full paths
        // on the next validation.
        shopOrderGoodsComplices.addAll(goodsList);

        //Fill product information.
        for (int i = 0; i < shopOrderGoodsComplices.size(); i++) {
            //Fill product images.
            List<BPAttachment> bpAttachments = shopOrderGoodsComplices.get(i).getBpAttachments();
            for (int j = 0; j < bpAttachments.size(); j++) {
                // Before this rewrite the attachment URL is a local file path taken from the
                // picker result.
                File file = new File(bpAttachments.get(j).getAttachmentUrl());
                //Keep only the file name as attachment url.
                bpAttachments.get(j).setAttachmentUrl(file.getName());
                // Every attachment file goes in its own "Images" part. The JSON part keeps only
                // the file name.
                multipartTypedOutput.addPart("Images", new TypedFile("multipart/form-data", file));
            }

            //Sum up the prices of the goods.
            shopOrderSubmit.setPrice(shopOrderSubmit.getPrice() + (shopOrderGoodsComplices.get(i).getShopOrderGoods().getPrice()
                    * shopOrderGoodsComplices.get(i).getShopOrderGoods().getTotal()));
            // Price and goodsprice both accumulate price times total. With one goods row at price
            // 100 and total 1, each ends at 100.
            shopOrderSubmit.setGoodsprice(shopOrderSubmit.getGoodsprice() + (shopOrderGoodsComplices.get(i).getShopOrderGoods().getPrice()
                    * shopOrderGoodsComplices.get(i).getShopOrderGoods().getTotal()));
        }

        //Fill price on bespoke mode.
        if (shopOrderSubmit.getOrderType() == 1) {
            // getOrderType returns 1 in this class, so the bespoke price here always equals the
            // goods price.
            shopOrderSubmit.setBespokePrice(shopOrderSubmit.getGoodsprice());
        }

        ShopOrderListComplex orderListComplex = new ShopOrderListComplex();
        orderListComplex.setShopOrderGoodsComplices(shopOrderGoodsComplices);
        orderListComplex.setShopOrderSubmit(shopOrderSubmit);

        Gson gson = new Gson();
        String json = gson.toJson(orderListComplex);
        // The order JSON is added after all file parts and carries the rewritten attachment names.
        multipartTypedOutput.addPart("BPOrders", new TypedString(json));
        return multipartTypedOutput;
    }

    /**
     * Bind designer information to content views.
     *
     * @param contentViewHolder Content views ViewHolder.
     * @param designer          BPDesigner, Designer information.
     */
    protected void bindDesignerInfo(BPDesignerSubmitContentViewHolder contentViewHolder, BPDesigner designer,
                                    final WoItemClickListener listener) {
        String imageUrl = designer.getAvatarUrl();
        // Relative avatar paths are prefixed with the "admin" base URL. A null URL is passed on
        // unchanged, and absolute "http" URLs are kept as they are.
        if (imageUrl != null && !imageUrl.startsWith("http")) {
            imageUrl = WoUtils.getImagesUrl(getContext(), "admin") + imageUrl;
        }

        CircleStrokeTransformation strokeTransformation = new CircleStrokeTransformation(WoApplication.getInstance(),
                Color.WHITE, 0);

        RequestCreator requestCreator = Picasso.get().load(imageUrl);

        requestCreator.fit();
        requestCreator.centerInside();
        requestCreator.transform(strokeTransformation);
        requestCreator.into(contentViewHolder.icon);

        contentViewHolder.icon.setContentDescription(designer.getDesignerName());
        contentViewHolder.title.setText(designer.getDesignerName());
        contentViewHolder.subTitleLeft.setText(designer.getDesignerTitle());
        // INVISIBLE rather than GONE keeps the right subtitle's space in the layout.
        contentViewHolder.subTitleRight.setVisibility(View.INVISIBLE);
        contentViewHolder.submitContentSection.setText(getString(R.string.bp_designer));
    }

    @Override
    protected WoSubmitDetailComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The id and args parameters are ignored. The request depends only on pageIndex.
        return serviceProvider.getService(getActivity()).getBPDesignerSubmitDetail(pageIndex);
    }

    /**
     * Init all content views with loaded data from server and set listeners.
     */
    private void initContentView(BPDesigner designer) {
        // The field is assigned before bindViewHolder runs, so the click handlers below read the
        // same holder that was passed in.
        this.contentViewHolder = new BPDesignerSubmitContentViewHolder(contentView2, this);
        bindViewHolder(this.contentViewHolder, designer, this);
    }

    /**
     * Bind view holder data and set listeners.
     *
     * @param contentViewHolder Content views ViewHolder.
     * @param designer          BPDesigner, Designer information.
     * @param listener          WoItemClickListener, Listener of content view.
     */
    protected void bindViewHolder(BPDesignerSubmitContentViewHolder contentViewHolder, BPDesigner designer, final WoItemClickListener listener) {
        Context context = getContext();
        //Fill design information.
        bindDesignerInfo(contentViewHolder, designer, listener);

        //Fill manuscript image
        contentViewHolder.manuscriptImageText.setText(context.getString(R.string.bp_designer_manuscript));

        //Manuscript Image View
        contentViewHolder.manuscriptCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BPDesignerSubmitListFragment.this.contentViewHolder.manuscriptCheckBox.isChecked()) {
                    BPDesignerSubmitListFragment.this.contentViewHolder.manuscriptDesignView.setVisibility(View.VISIBLE);
                } else {
                    BPDesignerSubmitListFragment.this.contentViewHolder.manuscriptDesignView.setVisibility(View.GONE);
                }
            }
        });

        //Stone Image View
        contentViewHolder.stoneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BPDesignerSubmitListFragment.this.contentViewHolder.stoneCheckBox.isChecked()) {
                    BPDesignerSubmitListFragment.this.contentViewHolder.declaredPriceLayout.setVisibility(View.VISIBLE);
                    BPDesignerSubmitListFragment.this.contentViewHolder.stoneDesignView.setVisibility(View.VISIBLE);
                } else {
                    BPDesignerSubmitListFragment.this.contentViewHolder.declaredPriceLayout.setVisibility(View.GONE);
                    BPDesignerSubmitListFragment.this.contentViewHolder.stoneDesignView.setVisibility(View.GONE);
                }
            }
        });

        //Add image listener
        contentViewHolder.manuscriptImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which grid the picker result belongs to. onActivityResult reads this
                // value.
                pendingImageType = manuscriptImageType;
                //Keep all manuscriptImages in list selectedImages.
                selectedImages.clear();
                selectedImages.addAll(manuscriptImages);
                // Below Jelly Bean, tapping does nothing except reset the selection.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    pickImages(3);
                }
            }
        });

        contentViewHolder.stoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the pending picker result as belonging to the stone grid.
                pendingImageType = stoneImageType;
                //Keep all stoneImages in list selectedImages.
                selectedImages.clear();
                selectedImages.addAll(stoneImages);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    pickImages(3);
                }
            }
        });

        initManuscriptGrid();
        initStoneGrid();
        contentViewHolder.itemClickListener = listener;
    }

    /**
     * Override activity result to deal with selected images from Matisse.
     *
     * @param requestCode int, To indicate request.
     * @param resultCode  int, To indicate result.
     * @param data        Intent, A intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data is handled. A cancelled pick
        // leaves both lists untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE && data != null) {
            // The picker result replaces the chosen list as a whole rather than appending to it.
            if (pendingImageType == stoneImageType) {
                //Refresh uploaded stoneImages with adapter.
                List<String> uploadedStoneImages = Matisse.obtainPathResult(data);
                stoneImages.clear();
                stoneImages.addAll(uploadedStoneImages);
                stoneImagesAdapter.notifyDataSetChanged();
            } else if (pendingImageType == manuscriptImageType) {
                //Refresh uploaded manuscriptImages with adapter.
                List<String> uploadedManuscriptImages = Matisse.obtainPathResult(data);
                manuscriptImages.clear();
                manuscriptImages.addAll(uploadedManuscriptImages);
                manuscriptImagesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_bp_designer;
    }

    @Override
    protected int getOrderType() {
        // Order type 1 makes getSubmitData copy the goods price into the bespoke price.
        return 1;
    }
}
