/*
 * Shows an order's detail screen with the inherited order behaviour; only the goods list is
 * changed, so it uses a vertical linear layout and the valuation-specific adapter and row layout.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.renovate.adapter.RNValuationOrderDetailAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.OrderDetailFragment;

import java.util.List;

/**
 * 回收评估订单详情 Fragment
 */
public class RNValuationOrderDetailFragment extends OrderDetailFragment {
    @Override
    protected WoRecyclerViewAdapter createGoodsAdapter(List<ShopOrderGoodsComplex> goodsList) {
        // Replaces the inherited layoutManager with a vertical linear one each time the adapter is
        // created.
        layoutManager = new LinearLayoutManager(getContext());
        WoRecyclerViewAdapter adapter = new RNValuationOrderDetailAdapter(getContext(), goodsList, 0,
                R.layout.view_order_detail_rn_valuation, 0, -1);
        return adapter;
    }
}
