/*
 * Shows ShopAddress records as rows of a list. The base adapter creates each row through
 * createContentViewHolder and fills it through bindContentViewHolder, which reads the address at
 * the row's position from items. Each row shows the full address, the name with the phone number,
 * and a default marker and radio button driven by the same flag.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.shop.viewholder.ShopAddressViewHolder;

import java.util.List;

public class ShopAddressRecyclerViewAdapter extends WoRecyclerViewAdapter<ShopAddress> {

    /**
     * Every argument goes to the base adapter unchanged; what each int means is decided there.
     */
    public ShopAddressRecyclerViewAdapter(Context context, List<ShopAddress> list, int wrap_content, int resId, int viewHolder, int wo_section_hsv) {
        super(context, list, wrap_content, resId, viewHolder, wo_section_hsv);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new ShopAddressViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder WoViewHolder, int position, WoItemClickListener itemClickListener, int i) {
        // Holders of other types, which the base class may create, are left untouched.
        if(WoViewHolder instanceof ShopAddressViewHolder){
            ShopAddressViewHolder holder = (ShopAddressViewHolder) WoViewHolder;
            ShopAddress ShopAddress = items.get(position);
            // The parts are joined with no separator, so province "P", city "C", area "A" and
            // address "X" give "PCAX"; by Java string concatenation a null part shows as the text
            // "null".
            holder.addressText.setText(ShopAddress.getProvince()+ShopAddress.getCity()+ShopAddress.getArea()+ShopAddress.getAddress());
            holder.nameMobileText.setText(ShopAddress.getRealname()+" "+ShopAddress.getMobile());
            // Only the value 1 marks the default; any other value hides the label as INVISIBLE,
            // which keeps its space so rows stay aligned.
            holder.defaultAddressText.setVisibility(ShopAddress.getIsdefault() == 1 ? View.VISIBLE : View.INVISIBLE);
            holder.defaultAddressRadio.setChecked(ShopAddress.getIsdefault() == 1);
            holder.itemClickListener = itemClickListener;
            // Receives the extra int from the base class rather than the row position.
            holder.clickValue = i;
        }
    }
}
