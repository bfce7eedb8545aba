/*
 * Shows the details of a diamond-valuation order by reusing OrderDetailFragment and swapping only
 * the goods list. The override installs a vertical linear layout manager and an adapter specific
 * to this order type.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.renovate.adapter.RNValuationDiamondOrderDetailAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.OrderDetailFragment;

import java.util.List;

/**
 * @desc 改款定单详情
 */
public class RNValuationDiamondOrderDetailFragment extends OrderDetailFragment {
    @Override
    protected WoRecyclerViewAdapter createGoodsAdapter(List<ShopOrderGoodsComplex> goods) {
        layoutManager = new LinearLayoutManager(getContext());
        return new RNValuationDiamondOrderDetailAdapter(getContext(), goods);
    }
}
