/*
 * Shows a shop order's details by giving the base order detail screen a fresh linear layout
 * manager and an adapter that renders each order goods entry with the detail sub-content layout.
 * Item clicks are accepted and ignored.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopOrderDetailRecyclerViewAdapter;

import java.util.List;

/**
 * Implements the click listener with an empty handler.
 */
public class ShopOrderDetailFragment extends OrderDetailFragment implements WoItemClickListener {
    /*---------------------------------------------------------------------------------------------------------------*/
    @Override
    protected WoRecyclerViewAdapter createGoodsAdapter(List<ShopOrderGoodsComplex> data) {
        // Sets the inherited layoutManager as a side effect of creating the adapter, so a new one
        // is made on each call.
        layoutManager = new LinearLayoutManager(getContext());
        return new ShopOrderDetailRecyclerViewAdapter(getContext(), data, 0,
                R.layout.view_order_detail_sub_content, 0, -1);
    }

    /*---------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onItemClick(View v, int position, int type) {}
}
