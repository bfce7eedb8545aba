/*
 * Shows a diamond order by reusing OrderDetailFragment and supplying only the goods adapter. That
 * adapter renders each ShopOrderGoodsComplex with the view_submit_pf_diamond layout. Item clicks
 * are accepted and ignored.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFDiamondOrderDetailAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.OrderDetailFragment;

import java.util.List;

public class PFDiamondOrderDetailFragment extends OrderDetailFragment implements WoItemClickListener {

    /**
     * 创建定制商品适配器
     */
    @Override
    protected WoRecyclerViewAdapter createGoodsAdapter(List<ShopOrderGoodsComplex> goods) {
        // The shared layoutManager field is set to a vertical list alongside the adapter returned
        // below.
        layoutManager = new LinearLayoutManager(getContext());
        WoRecyclerViewAdapter adapter = new PFDiamondOrderDetailAdapter(
                getContext(), goods,
                0,
                R.layout.view_submit_pf_diamond,
                0,
                -1
        );
        return adapter;
    }

    /**
     * Item clicks have no effect on this screen.
     */
    @Override
    public void onItemClick(View view, int position, int viewType) {

    }
}
