/*
 * Confirmation screen for ordering a single preferable product, filling in the hooks of the
 * generic submit fragment from one loaded WoSubmitDetailComplex. shouldStartLoading shows a toast
 * and returns false until the inherited shopAddress has a nonzero id. Once loadData has fetched
 * the detail, prepareLoad draws the product card, and the other getters read payments, address and
 * product from that same object. getShopOrderGoods turns the product into a single order line with
 * quantity 1 and a JSON snapshot, and getShopOrderSubmit supplies the order header.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.ui.perferable.viewholder.WoSubmitContentViewHolder;
import cn.galtalix.hongfuzhubao.util.Toaster;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.List;

/**
 * 确认订单界面
 *
 */

public class PFProductSubmitFragment extends WoSubmitFragment<WoSubmitDetailComplex> {

    @Override
    protected boolean shouldStartLoading() {
        // A null address and an address whose id is 0 are treated alike, so a blank, unsaved
        // address also blocks loading.
        if (shopAddress == null || shopAddress.getId() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_shop_address));
            return false;
        }
        return true;
    }

    @Override
    protected void prepareLoad() {
        // This assumes data is already loaded, because getPfProduct is called without the null
        // check that getShopOrderGoods makes.
        PFProduct product = data.getPfProduct();
        bindProduct(product);
        tvImage.setText(getContext().getString(R.string.upload_reference_image));
        // The product card and the upload-image label are filled in before the base class runs its
        // own preparation.
        super.prepareLoad();
    }

    @Override
    protected String getBespokeModule() {
        return getContext().getString(R.string.bespoke_perferable);
    }

    @Override
    protected String getBespokeType() {
        return data.getPfProduct().getPerferable();
    }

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

    @Override
    protected ShopOrderGoods getShopOrderGoods() {
        // Returns null while no detail has been loaded. Otherwise it builds exactly one line item.
        if (data == null) return null;

        PFProduct pfProduct = data.getPfProduct();
        int productId = pfProduct.getId();
        ShopOrderGoods product = new ShopOrderGoods();
        // The table name plus the product id point the order line back to its source row. The JSON
        // snapshot stores every product field as it was when the order was placed.
        product.setRefTable("pf_product");
        product.setRefRecordId(productId);
        product.setOptionname(data.getPfProduct().getPerferable());
        product.setMaxPrice(data.getPfProduct().getMaxPrice());
        product.setMinPrice(data.getPfProduct().getMinPrice());
        product.setTitle(data.getPfProduct().getName());
        product.setThumb(data.getPfProduct().getThumbUrl());
        // The quantity is fixed at 1, because this screen always orders a single product.
        product.setTotal(1);
        product.setWeight(data.getPfProduct().getWeight());
        product.setSnapshot(new Gson().toJson(data.getPfProduct()));
        return product;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit submit = new ShopOrderSubmit();
        submit.setIsSiteService(-1);
        return submit;
    }

    @Override
    protected WoSubmitDetailComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The id, args and activity parameters are ignored, and the request is keyed only by the
        // pageIndex field.
        return serviceProvider.getService(getActivity()).getPFProductSubmitDetail(pageIndex);
    }

    private void bindProduct(PFProduct product) {
        // A null listener is passed, so taps on this card do nothing until itemListener is
        // assigned, which bindProductView does, again with null here.
        bindProductView(new WoSubmitContentViewHolder(contentView4, null), product, null);
    }

    protected void bindProductView(WoSubmitContentViewHolder viewHolder, PFProduct product, WoItemClickListener listener) {
        Context context = getContext();

        String image = product.getThumbUrl();
        // Relative thumbnail paths get the admin image base URL put in front. For example
        // "p/1.jpg" becomes that base followed by "p/1.jpg". A value that starts with "http",
        // which also covers "https", is left as it is, and a null value is passed through
        // unchanged.
        if (image != null && !image.startsWith("http")) {
            image = WoUtils.getImagesUrl(context, "admin") + image;
        }

        RequestCreator creator = Picasso.get().load(image);
        // With fit and centerInside, Picasso waits until iconView has been measured, then scales
        // the image to fit its bounds without cropping.
        creator.fit();
        creator.centerInside();
        creator.into(viewHolder.iconView);
        viewHolder.iconView.setContentDescription(product.getName());

        viewHolder.titleView.setText(product.getName());
        viewHolder.subTitleLeftView.setText(product.getSpec());
        // The price is shown as a min–max range, using the format string's two float placeholders
        // in that order.
        viewHolder.subTitleRightView.setText(String.format(context.getString(R.string.price_format_float_range), product.getMinPrice(), product.getMaxPrice()));

        viewHolder.itemListener = listener;
    }
}
