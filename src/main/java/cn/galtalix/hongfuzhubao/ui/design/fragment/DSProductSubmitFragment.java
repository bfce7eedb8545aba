/*
 * Confirms an order for one design product. prepareLoad builds the content view holder from the
 * loaded data, and the stone checkbox shows or hides a declared-price field and a stone image
 * grid. shouldStartLoading checks those inputs and the address. getSubmitData combines
 * getShopOrderGoods and getShopOrderSubmit into one JSON "BPOrder" part, plus one "Images" file
 * part per picked stone image. contentHolder is only created in bindProduct, so validation and the
 * order builders depend on prepareLoad having run first. onActivityResult refills the
 * selectedImages list that the grid adapter displays.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoImagesAdapter;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.BPDesignSubmit;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.DSProductSubmitContentViewHolder;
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
 * 普通设计款确认订单
 */

public class DSProductSubmitFragment extends WoSubmitFragment<WoSubmitDetailComplex> {

    /**
     * Shows selectedImages in the stone grid; created by initImageList inside fillViewHolder, and
     * onActivityResult expects it to exist when it calls notifyDataSetChanged.
     */
    private WoImagesAdapter imagesAdapter;

    /**
     * Assigned in bindProduct; shouldStartLoading, getShopOrderGoods and getSubmitData all read
     * its checkbox, so they need prepareLoad to have run.
     */
    DSProductSubmitContentViewHolder contentHolder;

    private void initImageList() {
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        contentHolder.stoneRecyclerView.setLayoutManager(layoutManager);
        //创建并设置Adapter
        imagesAdapter = new WoImagesAdapter(getActivity(), selectedImages);
        contentHolder.stoneRecyclerView.setAdapter(imagesAdapter);
    }

    /**
     * Returns false at the first failed check, showing a single toast: stone checked without a
     * declared price, then stone checked with no images, then no address. Later checks are not
     * reached once one fails.
     */
    @Override
    protected boolean shouldStartLoading() {
        boolean valid = true;
        if (contentHolder.stoneCheckBox.isChecked() && TextUtils.isEmpty(contentHolder.declaredPriceEdit.getText())) {
            valid = false;
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_stone_declared_price));
            return valid;
        }
        if (contentHolder.stoneCheckBox.isChecked() && selectedImages.size() == 0) {
            valid = false;
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_stone_image));
            return valid;
        }
        // An address whose id is 0 counts as no address chosen.
        if (shopAddress == null || shopAddress.getId() == 0) {
            valid = false;
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_shop_address));
            return valid;
        }
        return valid;
    }

    /**
     * Reads data.getDsProduct() directly, so the detail must already be loaded. The view holder is
     * bound before the base prepareLoad runs.
     */
    @Override
    protected void prepareLoad() {
        DSProduct dsProduct = data.getDsProduct();
        setupRecyclerView();
        bindProduct(dsProduct);
        super.prepareLoad();
    }

    /**
     * Hides the inherited image area; this page uses its own stone image grid inside the content
     * view instead.
     */
    protected void setupRecyclerView() {
        rlImage.setVisibility(View.GONE);
        recyclerViewImageShow.setVisibility(View.GONE);
    }

    @Override
    protected String getBespokeModule() {
        return getString(R.string.ds_product);
    }

    @Override
    protected String getBespokeType() {
        return data.getDsProduct().getDesignType();
    }

    /**
     * Order type 1 makes getSubmitData copy the goods price into the bespoke price.
     */
    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    protected List<Payment> getPayments() {
        return data.getPayments();
    }

    @Override
    protected ShopAddress getShopAddress() {
        return data.getShopAddress();
    }

    /**
     * Builds a single goods line with a quantity of 1. It points at the product's row in
     * "ds_product" and carries the product's title, price range, thumbnail and the remark text.
     */
    @Override
    protected ShopOrderGoods getShopOrderGoods() {
        if (data == null) {
            return null;
        }
        int refId = this.data.getDsProduct().getId();
        int total = 1;

        ShopOrderGoods shopOrderGoods = new ShopOrderGoods();
        shopOrderGoods.setRefTable("ds_product");
        shopOrderGoods.setRefRecordId(refId);
        shopOrderGoods.setTitle(getContext().getString(R.string.ds_product));
        shopOrderGoods.setOptionname(this.data.getDsProduct().getTitle());
        shopOrderGoods.setMaxPrice(this.data.getDsProduct().getMaxPrice());
        shopOrderGoods.setMinPrice(this.data.getDsProduct().getMinPrice());

        shopOrderGoods.setRemark(this.etRemark.getText().toString());
        shopOrderGoods.setTotal(total);
        shopOrderGoods.setThumb(this.data.getDsProduct().getSmallImage());

        if (contentHolder.stoneCheckBox.isChecked()) {
            // Parsed only when the stone box is checked; shouldStartLoading has already required
            // the field to be non-empty in that case.
            shopOrderGoods.setDeclarePrice(Float.valueOf(contentHolder.declaredPriceEdit.getText().toString()));
        }

        //一些订单需要记录下订单数据的快照
        BPDesignSubmit snapshot = new BPDesignSubmit();
        // The snapshot stores the full product, the stone flag and a fixed manuscript=false as
        // JSON on the goods line.
        snapshot.setDsProduct(this.data.getDsProduct());
        snapshot.setStone(contentHolder.stoneCheckBox.isChecked());
        snapshot.setManuscript(false);
        shopOrderGoods.setSnapshot(new Gson().toJson(snapshot));
        return shopOrderGoods;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        //普通设计款商品不用额外的参数
        ShopOrderSubmit submit = new ShopOrderSubmit();
        return submit;
    }

    /**
     * Each amount is multiplied by the goods total. With total 1, a product ranging from 100 to
     * 300 gives a submit min of 100 and max of 300.
     */
    @Override
    protected MultipartTypedOutput getSubmitData() {
        //根据用户选择的商品，获取用户填写的商品清单
        ShopOrderGoods goods = getShopOrderGoods();

        //根据用户填写的数据获取订单信息，返回一个订单对象
        ShopOrderSubmit submit = getShopOrderSubmit();
        submit.setAddressid(this.shopAddress.getId());
        submit.setRemark(this.etRemark.getText().toString());
        float price = goods.getPrice() * goods.getTotal();
        submit.setPrice(price);
        submit.setMinPrice(goods.getMinPrice() * goods.getTotal());
        submit.setMaxPrice(goods.getMaxPrice() * goods.getTotal());
        submit.setGoodsprice(goods.getPrice() * goods.getTotal());
        submit.setBespokeModule(getBespokeModule());
        submit.setBespokeType(getBespokeType());
        submit.setOrderType(getOrderType());
        // Always true here because getOrderType returns 1, so the bespoke price equals the goods
        // price.
        if (submit.getOrderType() == 1) {
            submit.setBespokePrice(submit.getGoodsprice());
        }
        // 0 when the stone option is checked, -1 otherwise. The stone images below go only with a
        // checked stone, so images picked before unchecking it are not sent.
        submit.setIsSiteService(contentHolder.stoneCheckBox.isChecked() ? 0 : -1);
        //获取用户选择的支付方式
        if (this.payments != null) {
            // The payment is taken from the list position the payment adapter marks as selected.
            Payment payment = this.payments.get(this.paymentAdapter.selectedPosition);
            submit.setPaytype(payment.getId());
            submit.setPaytypecode(payment.getCode());
            submit.setPaytypename(payment.getName());
        }

        List<BPAttachment> attachments = new ArrayList<>();
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // Each picked path adds one "Images" file part and one stone-type attachment. The
        // attachment records only the file name, not the full path.
        if (selectedImages != null && contentHolder.stoneCheckBox.isChecked()) {
            for (int i = 0; i < selectedImages.size(); i++) {
                String image = selectedImages.get(i);
                File file = new File(image);
                multipartTypedOutput.addPart("Images", new TypedFile("multipart/form-data", file));
                BPAttachment attachment = new BPAttachment();
                attachment.setAttachmentUrl(file.getName());
                attachment.setAttachmentType(getString(R.string.bp_attachment_type_stone));
                attachments.add(attachment);
            }
        }
        ShopOrderComplex complex = new ShopOrderComplex();
        complex.setShopOrderGoods(goods);
        complex.setShopOrderSubmit(submit);
        complex.setBpAttachments(attachments);
        // With no attachments, the order is flagged as having no uploaded images.
        if (attachments.size() == 0) {
            complex.setNoUploadImage(true);
        }
        // Serialized after the loop, so the attachment list in the JSON matches the image parts
        // already added.
        String bp = new Gson().toJson(complex);
        multipartTypedOutput.addPart("BPOrder", new TypedString(bp));
        return multipartTypedOutput;
    }

    /**
     * The id and args are not used; the detail is requested by pageIndex.
     */
    @Override
    protected WoSubmitDetailComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        WoSubmitDetailComplex complex = serviceProvider.getService(getActivity()).getDSProductSubmitDetail(this.pageIndex);
        return complex;
    }

    /**
     * 根据传入的商品绑定内容布局
     *
     * @param dsProduct DSProduct 普通设计款
     */
    private void bindProduct(DSProduct dsProduct) {
        //使用contentStub绑定内容布局
        this.contentHolder = new DSProductSubmitContentViewHolder(contentView4, null);
        this.fillViewHolder(this.contentHolder, dsProduct, null);
    }

    /**
     * 使用指定的普通设计款实体对象填充项目卡片实体内容。
     * 此外，此方法注册了一个回调，它将在单击相关按钮时被激发。
     *
     * @param contentHolder 项目卡片实体部分布局
     * @param item          普通设计款对象
     * @param listener      点击事件接口
     */
    protected void fillViewHolder(final DSProductSubmitContentViewHolder contentHolder,
                                  DSProduct item, final WoItemClickListener listener) {
        Context context = this.getContext();
        String url = item.getSmallImage();
        // Values starting with "http" are loaded as they are. Other values get the "admin" images
        // base prefixed, and a null url is passed on unchanged.
        if (url != null && !url.startsWith("http")) {
            url = WoUtils.getImagesUrl(this.getContext(), "admin") + url;
        }

        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.fit();
        requestCreator.centerInside();
        requestCreator.into(contentHolder.icon);

        contentHolder.icon.setContentDescription(item.getTitle());
        contentHolder.title.setText(item.getTitle());
        contentHolder.subTitleLeft.setText(item.getDesignerName());
        // The price range is hidden only when both min and max are 0. For example, min 0 and max
        // 500 still shows the range; INVISIBLE keeps its space in the layout.
        if (item.getMinPrice() == item.getMaxPrice() && item.getMaxPrice() == 0) {
            contentHolder.subTitleRight.setVisibility(View.INVISIBLE);
        } else {
            contentHolder.subTitleRight.setText(String.format(context.getString(R.string.price_format_float_range), item.getMinPrice(), item.getMaxPrice()));
        }
        contentHolder.submitContentSection.setText(item.getDesignType());

        // Unchecking only hides the price field and image grid; the text and images stay.
        // getShopOrderGoods and getSubmitData skip them while the box is unchecked.
        contentHolder.stoneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DSProductSubmitFragment.this.contentHolder.stoneCheckBox.isChecked()) {
                    DSProductSubmitFragment.this.contentHolder.declaredPriceLayout.setVisibility(View.VISIBLE);
                    DSProductSubmitFragment.this.contentHolder.stoneDesignView.setVisibility(View.VISIBLE);
                } else {
                    DSProductSubmitFragment.this.contentHolder.declaredPriceLayout.setVisibility(View.GONE);
                    DSProductSubmitFragment.this.contentHolder.stoneDesignView.setVisibility(View.GONE);
                }
            }
        });

        contentHolder.stoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only on API level Jelly Bean or later, with 3 passed to
                // pickImages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    pickImages(3);
                }
            }
        });

        // 使用适配器来处理石装图和图片。
        this.initImageList();

        // 设置一个回调，它将在选择普通设计款项时被调用。
        contentHolder.itemClickListener = listener;
    }

    /**
     * A successful pick replaces the whole list rather than appending, so the earlier picks are
     * dropped. Other results go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果用户选择了图像，则将结果存储在列表中
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            this.selectedImages.clear();
            this.selectedImages.addAll(paths);
            this.imagesAdapter.notifyDataSetChanged();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewStubLayout() {
        // Layout inflated into the content stub that bindProduct wraps as contentView4.
        return R.layout.view_submit_ds_product;
    }
}
