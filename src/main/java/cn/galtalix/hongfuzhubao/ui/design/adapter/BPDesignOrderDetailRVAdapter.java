/*
 * Reuses the diamond order detail adapter unchanged for design orders and passes on only the
 * context and the order lines.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;

import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.renovate.adapter.RNValuationDiamondOrderDetailAdapter;

import java.util.List;

/**
 * List of design orders (designer or product bespoke). The diamond order adapter already binds
 * design lines in the design layout (view_order_detail_bp_design), so this one is that adapter;
 * it inflates its own layouts, and the layout ids passed in are not used.
 */
public class BPDesignOrderDetailRVAdapter extends RNValuationDiamondOrderDetailAdapter {

    /**
     * sectionIndex is dropped as well, so nothing in this class depends on any of the four int
     * arguments.
     */
    public BPDesignOrderDetailRVAdapter(Context context, List<ShopOrderGoodsComplex> items, int headerLayout, int contentItemLayout, int footerLayout, int sectionIndex) {
        super(context, items);
    }
}
