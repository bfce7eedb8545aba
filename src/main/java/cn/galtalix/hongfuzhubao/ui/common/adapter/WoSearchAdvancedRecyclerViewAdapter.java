/*
 * Shows a list made of an optional single header row, one row per element of items, and an
 * optional single footer row. Header and footer exist only when their layout id is non-zero. A
 * content layout id of 0 falls back to the default card layout. getItemViewType maps each position
 * to type 0 (header), 1 (content) or 2 (footer), and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then picks bindHeader, the abstract bindItem or bindFooter by the
 * holder's class. Subclasses call bindNestedAdapter from bindItem to fill a RecyclerView inside a
 * row, choosing the nested adapter from the class of the list's first element.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoFooterViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.design.adapter.BPDesignerRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.DSProductRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFDiamondRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFGoldenRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFProductRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopGoodsRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;

import java.util.List;

/**
 * 搜索 - 高级搜索
 */
public abstract class WoSearchAdvancedRecyclerViewAdapter<H, D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;

    /**
     * Passed unchanged to bindHeader on every bind of the header row.
     */
    protected H headerData;
    /**
     * Never replaced with a copy: setItems appends into this same list object, so the caller's
     * list grows too.
     */
    protected List<D> items;

    /**
     * A value of 0 means no layout, which is how the header and footer are switched off.
     */
    private int headerLayoutId = 0;
    private int itemLayoutId = 0;
    private int footerLayoutId = 0;

    /**
     * Either 0 or 1; used both in the row count and to shift adapter positions to item indexes.
     */
    private int headerCount = 0;
    private int footerCount = 0;

    /**
     * Handed to bindItem as its itemIndex, so nested adapters can report which outer row they sit
     * in.
     */
    protected int extra;

    public WoSearchAdvancedRecyclerViewAdapter(Context context, H headerData, List<D> items, int headerLayoutId, int itemLayoutId, int footerLayoutId, int extra) {
        this.context = context;
        this.headerData = headerData;
        this.items = items;
        this.headerLayoutId = headerLayoutId;
        this.itemLayoutId = itemLayoutId;
        this.footerLayoutId = footerLayoutId;
        this.extra = extra;

        // Only one header row is ever counted, whatever headerData holds.
        if (headerLayoutId != 0) {
            headerCount = 1;
        }

        if (footerLayoutId != 0) {
            footerCount = 1;
        }

        // The default applies only to the content layout; header and footer stay off at 0.
        if (this.itemLayoutId == 0) {
            this.itemLayoutId = R.layout.item_wo_cardview;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With one header and 3 items, position 0 is the header, 1..3 are content and 4 is the
        // footer. With no footer, getItemCount stops at 4 positions, so type 2 is never requested.
        if (position < headerCount) {
            return 0;
        } else if (position == headerCount + items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // For example, header on, 5 items and footer off gives 1 + 5 + 0 = 6 rows.
        return headerCount + items.size() + footerCount;
    }

    /**
     * Appends rather than replaces: 3 existing items plus a page of 2 gives 5. The given list is
     * used directly only when no list is held yet.
     */
    public void setItems(List<D> items) {
        if (this.items != null) {
            this.items.addAll(this.items.size(), items);
        } else {
            this.items = items;
        }

        // Redraws every row, since the appended range is not reported on its own.
        notifyDataSetChanged();
    }

    /**
     * FooterViewHolder
     *
     * @param holder 持有者
     */
    protected void bindFooter(WoFooterViewHolder holder) {
        // Default footer text is the app name; subclasses override this to show something else.
        holder.setText(context.getString(R.string.app_name));
    }

    /**
     * 用于 item 中嵌套其他不同的 list
     *
     * @param recyclerView RecyclerView
     * @param list         数组
     * @param listener     点击事件
     */
    protected void bindNestedAdapter(RecyclerView recyclerView, List list, WoItemClickListener listener, int itemIndex) {
        // A null or empty list clears the nested adapter and sets no layout manager.
        if (list == null || list.size() == 0) {
            recyclerView.setAdapter(null);
            return;
        }

        WoRecyclerViewAdapter adapter;

        // The two-column grid is set first, and it stays for every type except PFDiamond, which
        // replaces it below.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The nested adapter type is decided from element 0 alone, so the list is taken to hold
        // one element type throughout.
        if (list.get(0) instanceof DSProduct) {
            // 设计样板
            adapter = new DSProductRecyclerViewAdapter(context, list, 0, R.layout.item_wo_cardview_hsv_2c, 0, itemIndex);
        } else if (list.get(0) instanceof ShopGoods) {
            // 商品，spu
            adapter = new ShopGoodsRecyclerViewAdapter(context, list, 0, R.layout.item_wo_cardview_hsv_2c, 0, itemIndex);
        } else if (list.get(0) instanceof BPDesigner) {
            // 设计师
            adapter = new BPDesignerRecyclerViewAdapter(context, list, 0, R.layout.item_wo_cardview_hsv_2c, 0, itemIndex);
        } else if (list.get(0) instanceof PFGolden) {
            // 金价
            adapter = new PFGoldenRecyclerViewAdapter(context, list, 0, R.layout.item_wo_cardview_hsv_2c, 0, itemIndex);
        } else if (list.get(0) instanceof PFProduct) {
            // 商品，sku
            adapter = new PFProductRecyclerViewAdapter(context, list, 0, R.layout.item_wo_cardview_hsv_2c, 0, itemIndex);
        } else if (list.get(0) instanceof PFDiamond) {
            // 钻石证书
            adapter = new PFDiamondRecyclerViewAdapter(context, list, 0, R.layout.item_pf_diamond, 0, itemIndex);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Rows are re-bound when they are recycled, so the divider is added only when none
            // exists; otherwise each re-bind would stack another one.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL_LIST));
            }
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            // An unknown element type returns after the grid manager has been set, leaving the
            // view's previous adapter in place.
            return;
        }

        // The listener must be set before the adapter is attached so that nested clicks reach it
        // from the first bind.
        adapter.itemClickListener = listener;
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Holders get the listener current at creation time; bindItem and bindHeader also
                // receive it again on each bind.
                return createHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.headerLayoutId, parent, false), itemClickListener);
            case 2:
                View view = LayoutInflater.from(parent.getContext()).inflate(this.footerLayoutId, parent, false);
                return new WoFooterViewHolder(view);
            default: // 1
                // itemLayoutId is never 0 after the constructor, so the fallback here repeats the
                // constructor's default.
                return createContentViewHolder(LayoutInflater.from(parent.getContext()).inflate((this.itemLayoutId != 0) ? this.itemLayoutId : R.layout.item_wo_cardview, parent, false), itemClickListener);
        }
    }

    public WoItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type, and the header check comes before the
        // content check.
        if (holder instanceof WoHeaderViewHolder) {
            this.bindHeader((WoHeaderViewHolder) holder, headerData, itemClickListener, position);
        } else if (holder instanceof WoViewHolder) {
            // Subtracting headerCount turns adapter position into an index into items: with a
            // header, position 1 becomes item 0.
            this.bindItem((WoViewHolder) holder, (position - headerCount), itemClickListener, extra);
        } else if (holder instanceof WoFooterViewHolder) {
            WoFooterViewHolder footerHolder = (WoFooterViewHolder) holder;
            this.bindFooter(footerHolder);
        }
    }

    /**
     * Override to supply a holder bound to a different content layout.
     */
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener listener) {
        return new WoContentViewHolder(view, listener);
    }

    protected WoHeaderViewHolder createHeaderViewHolder(View view, WoItemClickListener listener) {
        return new WoHeaderViewHolder(view, listener);
    }

    /**
     * WoHeaderViewHolder，传递 headerData 类型为 H
     *
     * @param headerHolder 持有者
     * @param headerData   头数据
     * @param itemIndex    索引
     */
    protected void bindHeader(WoHeaderViewHolder headerHolder, H headerData, WoItemClickListener listener, int itemIndex) {

    }

    /**
     * WoViewHolder，传递 items 类型为 D
     *
     * @param holder    持有者
     * @param position  位置
     * @param listener  WoItemClickListener
     * @param itemIndex 索引
     */
    protected abstract void bindItem(WoViewHolder holder, int position, WoItemClickListener listener, int itemIndex);
}
