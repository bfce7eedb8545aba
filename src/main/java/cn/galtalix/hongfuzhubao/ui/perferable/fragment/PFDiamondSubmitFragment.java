/*
 * Confirmation page for ordering one preferred-custom diamond. It fills the base submit form's
 * hooks: module and type labels, payments and shop address from the loaded submit detail, the
 * content layout, order type 1, and an order header marked with site service -1. loadData fetches
 * the submit detail for pageIndex. prepareLoad draws the diamond into a view holder over
 * contentView before the base form binds the rest. getShopOrderGoods turns the same diamond into a
 * single order line whose JSON snapshot holds its values.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.ui.perferable.viewholder.PFDiamondViewHolder;
import cn.galtalix.hongfuzhubao.util.Toaster;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.List;

/**
 * 我的优选定制-钻石-确认页面
 */
public class PFDiamondSubmitFragment
        extends WoSubmitFragment<WoSubmitDetailComplex> {

    @Override
    protected boolean shouldStartLoading() {
        // An address id of 0 counts the same as having no address, so loading is refused and a
        // toast asks for a shop address.
        if (shopAddress == null || shopAddress.getId() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_shop_address));
            return false;
        }
        return true;
    }
    @Override
    protected void prepareLoad() {

        PFDiamond pfDiamond = data.getPfDiamond();
        bindPfDiamond(pfDiamond);

        // The diamond is drawn and the image label set before super.prepareLoad runs the base
        // form's own binding.
        tvImage.setText(getContext().getString(R.string.upload_reference_image));

        super.prepareLoad();
    }

    @Override
    protected String getBespokeModule() {
        return getContext().getString(R.string.bespoke_perferable);
    }

    @Override
    protected String getBespokeType() {
        return getContext().getString(R.string.pf_diamond);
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

        // Returns null while the submit detail has not been loaded. When data is set, the diamond
        // inside it must be non-null or getId throws.
        if(data ==null)
            return null;

        int refRecordId = data.getPfDiamond().getId();

        ShopOrderGoods shopOrderGoods = new ShopOrderGoods();
        shopOrderGoods.setRefTable("pf_diamond");
        shopOrderGoods.setRefRecordId(refRecordId);//记录编号
        // The thumb field gets the diamond's shape text, not an image URL.
        shopOrderGoods.setThumb(data.getPfDiamond().getShape());
        shopOrderGoods.setOptionname(getContext().getString(R.string.pf_diamond));//设置钻石为商品规格名称
        shopOrderGoods.setTitle(getContext().getString(R.string.bespoke_perferable));//设置优选订制为商品标题
        shopOrderGoods.setPrice(data.getPfDiamond().getPrice());
        // Quantity is fixed at one, so the line total equals the diamond's price.
        shopOrderGoods.setTotal(1);
        shopOrderGoods.setWeight(data.getPfDiamond().getCaratWeight());
        Gson gson = new Gson();
        // The snapshot stores what gson.toJson returns for the diamond, so the order keeps the values
        // shown at submit time.
        shopOrderGoods.setSnapshot(gson.toJson(data.getPfDiamond()));
        return shopOrderGoods;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit shopOrderSubmit = new ShopOrderSubmit();

        shopOrderSubmit.setIsSiteService(-1);   //驻厂服务

        return shopOrderSubmit;
    }

    @Override
    protected WoSubmitDetailComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The id parameter is ignored; the detail is fetched by the inherited pageIndex.
        return serviceProvider.getService(getActivity()).getSubmitDetail(pageIndex);
    }


    private void bindPfDiamond(PFDiamond data){
        // The holder wraps contentView itself, so the diamond widgets must exist in
        // view_submit_pf_diamond, and no click listener is attached.
        PFDiamondViewHolder viewHolder = new PFDiamondViewHolder(contentView,null);
        bindDiamondViewHolder(viewHolder,data,null);
    }

    protected void bindDiamondViewHolder(PFDiamondViewHolder holder, PFDiamond data, final WoItemClickListener clickListener) {

        Context context =getContext();
        String url = data.getSmallImg();
        // Relative paths get the admin image prefix. For example, "d/1.jpg" becomes prefix +
        // "d/1.jpg". Absolute http or https URLs and null pass through unchanged.
        if(null != url && !url.startsWith("http://") && !url.startsWith("https://")) {
            String urlPrefix = WoUtils.getImagesUrl(context, "admin");
            url = urlPrefix + url;
        }
        RequestCreator requestCreator  = Picasso.get().load(url);
        // fit resizes the image to the ImageView's measured bounds, and centerInside keeps the
        // aspect ratio within them.
        requestCreator.fit();

        requestCreator.centerInside();
        requestCreator.into(holder.shapeIcon);
        // The shape goes into the content description, because the icon is the only place the
        // shape is shown.
        holder.shapeIcon.setContentDescription(data.getShape());
        holder.caratView.setText(Float.toString(data.getCaratWeight()));
        holder.colorView.setText(data.getColor());
        holder.clarityView.setText(data.getClarity());
        holder.cutView.setText(data.getCutCode());

        // The price is formatted with the localized price_format pattern instead of being printed
        // raw.
        holder.priceView.setText(String.format(context.getString(R.string.price_format), data.getPrice()));

        holder.itemListener = clickListener;
    }


    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_pf_diamond;
    }

    @Override
    protected int getOrderType() {
        return 1;
    }
}
