/*
 * Base adapter for one list of items with an optional header and footer row, extended by the
 * category adapters and the nested list adapters. A nonzero header or footer layout id makes that
 * row present, and getItemCount, getItemViewType and onCreateViewHolder then agree on view types
 * 0, 1 and 2. onBindViewHolder sends each holder to bindHeader, to the subclass's
 * bindContentViewHolder or to bindFooter. Unlike WoComplexRecyclerViewAdapter it carries no header
 * object, and a null item list counts as zero rows.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoFooterViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.List;

public abstract class WoRecyclerViewAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    public WoItemClickListener itemClickListener;
    protected List<D> items; //主体内容
    protected int sectionIndex;//部分的索引值
    private int headerLayoutId = 0;
    private int contentLayoutId = 0;
    private int footerLayoutId = 0;
    /**
     * Each is 0 or 1, depending on whether the matching layout id is nonzero.
     */
    private int headerCount = 0;
    private int footerCount = 0;

    public WoRecyclerViewAdapter(Context context, List<D> d, int headerLayoutId, int contentLayoutId, int footerLayoutId, int sectionIndex) {
        this.context = context;
        this.items = d;
        this.headerLayoutId = headerLayoutId;
        this.contentLayoutId = contentLayoutId;
        this.footerLayoutId = footerLayoutId;
        this.sectionIndex = sectionIndex;

        if(headerLayoutId != 0) {
            this.headerCount = 1;
        }

        if(footerLayoutId != 0) {
            this.footerCount = 1;
        }

        // A content id of 0 falls back to the default card layout.
        if(contentLayoutId == 0) {
            this.contentLayoutId =  R.layout.item_wo_cardview;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no header and no footer every position is type 1, so three items give rows 0 to 2,
        // all content. The footer test lands on getItemCount() - 1 only when a footer exists.
        if (position < headerCount){
            return 0;
        } else if(position == headerCount + items.size()) {
            return 2;
        }else {
            return 1;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as no content rows, so only the header and footer rows remain.
        return headerCount + (items == null? 0: items.size()) + footerCount;
    }

    protected void bindFooter(WoFooterViewHolder footerHolder) {
        String message = context.getString(R.string.app_name);
        footerHolder.setText(message);
    }

    /**
     * 创建content内容解析
     * @param holder
     * @param position
     * @param listener
     * @param sectionIndex
     */
    protected abstract void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int sectionIndex);

    /**
     * 包含新的header、content、footer
     * @param parentView
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder /* override */ onCreateViewHolder(final ViewGroup parentView, int viewType) {
        // Types 0 and 2 give the header and the footer; any other value inflates a content row
        // without attaching it, which is left to RecyclerView.
        switch (viewType) {
            case 0: //header
                View headerView = LayoutInflater.from(parentView.getContext()).inflate(this.headerLayoutId, parentView, false);
                return createHeaderViewHolder(headerView, this.itemClickListener);
            default: //content
                View contentView = LayoutInflater.from(parentView.getContext()).inflate(this.contentLayoutId == 0? R.layout.item_wo_cardview: this.contentLayoutId, parentView, false);
                return createContentViewHolder(contentView, this.itemClickListener);
            case 2: //footer
                View footerView = LayoutInflater.from(parentView.getContext()).inflate(this.footerLayoutId, parentView, false);
                return new WoFooterViewHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header test comes before the WoViewHolder test because createHeaderViewHolder
        // returns the header as a WoViewHolder.
        if(holder instanceof WoHeaderViewHolder) {
            bindHeader((WoHeaderViewHolder) holder, position);
        }else if(holder instanceof WoViewHolder) {
            // The adapter position is passed unchanged; the adapters built in this code all use
            // header id 0, where it equals the item index.
            bindContentViewHolder((WoViewHolder) holder, position, this.itemClickListener, this.sectionIndex);
        }else if(holder instanceof WoFooterViewHolder) {
            bindFooter((WoFooterViewHolder) holder);
        }
    }

    /**
     * Returns the header typed as WoViewHolder; onBindViewHolder still recognises it by its
     * WoHeaderViewHolder class.
     */
    protected WoViewHolder createHeaderViewHolder(View v, WoItemClickListener listener) {
        return new WoHeaderViewHolder(v, listener);
    }

    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener listener) {
        return new WoContentViewHolder(v, listener);
    }

    /**
     * 子类根据需要进行编码，此处不作任何处理
     * @param holder
     * @param sectionIndex
     */
    protected void bindHeader(WoHeaderViewHolder holder, int sectionIndex) {
        //部分需要特殊处理
    }
}
