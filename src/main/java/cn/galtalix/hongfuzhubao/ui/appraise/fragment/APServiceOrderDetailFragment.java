/*
 * Shows appraisal service order details inside the shared order detail screen by reusing the
 * maintenance service order adapter. createGoodsAdapter passes view_mt_service_order_detail in the
 * adapter's content-layout slot, with 0 for the header and footer layouts and -1 for the error
 * layout. getOrderType supplies the bespoke_appraise label for this screen, and item clicks do
 * nothing.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.maintaince.adapter.MTServiceOrderDetailAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.OrderDetailFragment;

import java.util.List;

/**
 * 鉴定服务订单详情
 */
public class APServiceOrderDetailFragment extends OrderDetailFragment implements WoItemClickListener {
    @Override
    protected WoRecyclerViewAdapter createGoodsAdapter(List<ShopOrderGoodsComplex> items) {
        layoutManager = new LinearLayoutManager(getContext());
        int headerViewLayout = R.layout.view_mt_service_order_detail;
        return new MTServiceOrderDetailAdapter(getContext(), items, 0, headerViewLayout, 0, -1);
    }

    @Override
    protected String getOrderType () {
        // The order type here is a localized label read from resources through the current
        // context.
        return getContext().getString(R.string.bespoke_appraise);
    }

    @Override
    public void onItemClick(View itemView, int position, int viewType) {

    }

}
