/*
 * Shows an order's goods through MTServiceOrderDetailAdapter with the maintenance service row
 * layout, and keeps the rest of OrderDetailFragment's behaviour.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.maintaince.adapter.MTServiceOrderDetailAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.OrderDetailFragment;

import java.util.List;

public class MTServiceOrderDetailFragment extends OrderDetailFragment implements WoItemClickListener {

    @Override
    protected WoRecyclerViewAdapter createGoodsAdapter(final List<ShopOrderGoodsComplex> data) {
        layoutManager = new LinearLayoutManager(getContext());
        // Each goods entry is bound with view_mt_service_order_detail; the remaining numeric
        // arguments are fixed.
        return new MTServiceOrderDetailAdapter(getContext(), data, 0,
            R.layout.view_mt_service_order_detail, 0, -1);
    }

    @Override
    public void onItemClick(View itemView, int position, int viewType) {

    }
}
