/*
 * Shows the details of an appraisal order by plugging the appraisal row adapter into the shared
 * order detail screen. createGoodsAdapter sets a vertical LinearLayoutManager. It passes
 * view_ap_appraise_order_detail in the adapter's content-layout slot, with 0 for the header and
 * footer layouts and -1 for the error layout. Item clicks are received but do nothing.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.appraise.adapter.APAppraiseOrderDetailAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.OrderDetailFragment;

import java.util.List;

/**
 * 鉴定订单详情
 */
public class APAppraiseOrderDetailFragment extends OrderDetailFragment implements WoItemClickListener {

    @Override
    protected WoRecyclerViewAdapter createGoodsAdapter(List<ShopOrderGoodsComplex> items) {
        layoutManager = new LinearLayoutManager(getContext());
        int headerViewLayout = R.layout.view_ap_appraise_order_detail;
        // The variable named for a header is passed as contentLayoutId, the second layout
        // parameter of the adapter's constructor.
        return new APAppraiseOrderDetailAdapter(getContext(), items, 0, headerViewLayout, 0, -1);
    }

    @Override
    public void onItemClick(View itemView, int position, int viewType) {

    }
}
