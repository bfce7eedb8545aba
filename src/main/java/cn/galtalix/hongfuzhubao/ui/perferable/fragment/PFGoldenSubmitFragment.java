/*
 * Shows an order-submission screen for one golden item. The base submit fragment loads a
 * WoSubmitDetailComplex through loadData, and this subclass draws that detail's PFGolden into
 * contentView4 before the base preparation runs. The same detail supplies the payments and shop
 * address the base class asks for. getShopOrderGoods turns the item into a single order line, with
 * a Gson JSON snapshot of the whole item. shouldStartLoading returns false, after a short toast,
 * until a shop address with a nonzero id is set.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.PFGolden;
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

public class PFGoldenSubmitFragment extends WoSubmitFragment<WoSubmitDetailComplex> {

    @Override
    protected boolean shouldStartLoading() {
        // A missing address and an address whose id is 0 are both treated as not chosen, and both
        // show the require_shop_address message.
        if (shopAddress == null || shopAddress.getId() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_shop_address));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void prepareLoad() {
        // The item is bound and the image label is set before super.prepareLoad() runs, so the
        // base class does its own preparation with this content already in place.
        bindGoldenItem(data.getPfGolden());
        tvImage.setText(getContext().getString(R.string.upload_reference_image));
        super.prepareLoad();
    }

    @Override
    protected String getBespokeModule() {
        return getContext().getString(R.string.bespoke_perferable);
    }

    @Override
    protected String getBespokeType() {
        return getContext().getString(R.string.pf_golden);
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
        // Returns null when no detail has been loaded yet. Otherwise every field below comes from
        // the same PFGolden.
        if(data == null){
            return null;
        }
        int refRecordId = data.getPfGolden().getId();
        ShopOrderGoods shopOrderGoods = new ShopOrderGoods();
        shopOrderGoods.setRefTable("pf_golden");
        shopOrderGoods.setRefRecordId(refRecordId);
        shopOrderGoods.setOptionname(data.getPfGolden().getCategoryName());
        shopOrderGoods.setTitle(data.getPfGolden().getTitle());
        shopOrderGoods.setThumb(data.getPfGolden().getSmallImg());
        // The line always has a quantity of one, and its price is a range: marketing price A is
        // the minimum and B is the maximum.
        shopOrderGoods.setTotal(1);
        shopOrderGoods.setMinPrice(data.getPfGolden().getMarketingPriceA());
        shopOrderGoods.setMaxPrice(data.getPfGolden().getMarketingPriceB());
        // The whole PFGolden is serialized with Gson, so the order carries a copy of the item's
        // fields as they were when the line was built.
        shopOrderGoods.setSnapshot(new Gson().toJson(data.getPfGolden()));
        return shopOrderGoods;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit shopOrderSubmit = new ShopOrderSubmit();
        shopOrderSubmit.setIsSiteService(-1);
        return shopOrderSubmit;
    }
    @Override
    protected WoSubmitDetailComplex loadData(int id, Bundle args, FragmentActivity activity)
            throws AccountsException, IOException {
        return serviceProvider.getService(getActivity()).getPFGoldenSubmitDetail(pageIndex);
    }

    private void bindGoldenItem(PFGolden golden) {
        // display the subject
        WoSubmitContentViewHolder holder = new WoSubmitContentViewHolder(contentView4, null);
        WoItemClickListener listener = null;
        bindGoldenView(holder, golden, listener);
    }

    protected void bindGoldenView(WoSubmitContentViewHolder holder, PFGolden golden,
                                    WoItemClickListener listener) {
        Context context = getContext();

        String thumb = golden.getSmallImg();
        // Any thumbnail that does not start with "http" is treated as a relative path and prefixed
        // with the "admin" image base URL. For example, "a/b.jpg" becomes that base URL followed
        // by "a/b.jpg". A null thumbnail skips this and goes to Picasso unchanged.
        if (thumb != null && !thumb.startsWith("http")) {
            // local path
            thumb = WoUtils.getImagesUrl(context, "admin") + thumb;
        }

        RequestCreator creator = Picasso.get().load(thumb);
        // fit() sizes the request to the ImageView bounds, and centerInside() then scales the
        // image so it is shown whole, without cropping.
        creator.fit();
        creator.centerInside();
        creator.into(holder.iconView);
        holder.iconView.setContentDescription(golden.getTitle());

        holder.titleView.setText(golden.getTitle());
        holder.subTitleLeftView.setText(golden.getCategoryName());
        // The right subtitle fills the price_format_float_range pattern with A as the first value
        // and B as the second.
        holder.subTitleRightView.setText(
            String.format(context.getString(R.string.price_format_float_range),
                golden.getMarketingPriceA(), golden.getMarketingPriceB()));

        holder.itemListener = listener;
    }

}
