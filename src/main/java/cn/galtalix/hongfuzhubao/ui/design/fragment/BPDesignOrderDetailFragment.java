/*
 * Swaps the goods list of the shop order detail screen for a vertical list whose rows use the BP
 * design order layout. Loading and the rest of the screen stay with OrderDetailFragment.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.BPDesignOrderDetailRVAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.OrderDetailFragment;

import java.util.List;

public class BPDesignOrderDetailFragment extends OrderDetailFragment {

    @Override
    protected WoRecyclerViewAdapter createGoodsAdapter(List<ShopOrderGoodsComplex> shopOrderGoodsComplexes) {
        // Replaces the inherited layoutManager field before the adapter is returned, so this
        // adapter's rows are laid out in a single vertical column.
        layoutManager = new LinearLayoutManager(getContext());
        return new BPDesignOrderDetailRVAdapter(getContext(), shopOrderGoodsComplexes, 0, R.layout.view_order_detail_bp_design, 0, -1);
    }
}
