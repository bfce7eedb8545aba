/*
 * Base for lists made of an optional header row bound from one header object of type H, a run of
 * content rows from a List<D>, and an optional footer row. The constructor turns each nonzero
 * header or footer layout id into a count of one. getItemCount, getItemViewType and
 * onBindViewHolder all use those counts to map an adapter position to a row kind and an item
 * index. Subclasses supply bindContentViewHolder and may override the holder factories or
 * bindHeader. setupNestedList lets a content row fill an inner RecyclerView with an adapter chosen
 * from the class of its data.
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
import cn.galtalix.hongfuzhubao.model.WoSection;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器，具有header、content、footer三个框
 * 最高使用只有二级嵌套，即section中包含content，content中不会包含section
 * header：用于显示头部信息
 * footer：用于显示尾部信息
 * item：用于显示内容主体
 * section：用于显示嵌套的列表，每个section中的条目也是一个单独的列表。
 */

public abstract class WoComplexRecyclerViewAdapter<H, D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    public WoItemClickListener itemClickListener;

    protected H headerData; //头部数据
    protected List<D> items; //主体内容
    protected int sectionIndex;//部分的索引值

    //section部分，初始化时为空，获取数据时填充
    protected List<WoSection> sections = new ArrayList<>();
    protected List<List> itemLists = new ArrayList<>();

    private int headerLayoutId = 0;
    private int contentLayoutId = 0;
    private int footerLayoutId = 0;

    /**
     * Each is either 0 or 1 and is set only in the constructor; together they offset content
     * positions and place the footer.
     */
    private int headerCount = 0;
    private int footerCount = 0;



    public WoComplexRecyclerViewAdapter(Context context, H h, List<D> d, int headerLayoutId, int contentLayoutId, int footerLayoutId, int sectionIndex) {
        this.context = context;
        this.headerData = h;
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

        // A content layout id of 0 falls back to the default card layout, so content rows always
        // have a layout to inflate.
        if(contentLayoutId == 0) {
            this.contentLayoutId =  R.layout.item_wo_cardview;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a header, three items and a footer give five rows, where position 0 is type 0,
        // positions 1 to 3 are type 1 and position 4 (1 + 3) is type 2. Without a footer the row
        // count stops before headerCount + items.size(), so type 2 is never produced.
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
        return headerCount + items.size() + footerCount;
    }

    //随着数据的加载，动态向adapter中添加数据
    public void setItems(List<D> d) {
        // New data is appended into the existing list in place, so the list given to the
        // constructor grows as well; a new list is adopted only when none was set, and
        // notifyDataSetChanged then redraws every row.
        if(this.items != null) {
            this.items.addAll(this.items.size(), d);
        }else {
            this.items = d;
        }
        notifyDataSetChanged();
    }

    /**
     * 新创建的viewHolder解析其中的数据
     * @param footerHolder
     */
    protected void bindFooter(WoFooterViewHolder footerHolder) {
        // The default footer only shows the app name; subclasses override this to show other text.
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
     * 设置section中的条目
     * @param itemsHolder
     * @param itemsList
     * @param listener
     * @param sectionIndex
     */
    protected void setupNestedList(final RecyclerView itemsHolder, final List itemsList, WoItemClickListener listener, int sectionIndex) {
        // A null or empty list leaves the inner RecyclerView untouched, with neither a layout
        // manager nor an adapter set.
        if(itemsList == null || itemsList.size() == 0) return;
        int columnNums = 2;
        int layoutId = R.layout.item_wo_cardview_hsv_2c;
        WoRecyclerViewAdapter adapter;
        // The two-column grid is set before the type test: the diamond branch replaces it, and an
        // unrecognised type returns with the grid in place but no adapter.
        itemsHolder.setLayoutManager(new GridLayoutManager(this.context, columnNums));
        // The adapter is picked from the class of the first element only, so a mixed list is bound
        // by the adapter that matches its first element.
        if(itemsList.get(0) instanceof DSProduct) {
            adapter = new DSProductRecyclerViewAdapter(this.context, itemsList, 0, layoutId, 0, sectionIndex);
        }else if(itemsList.get(0) instanceof ShopGoods) {
            adapter = new ShopGoodsRecyclerViewAdapter(this.context, itemsList, 0, layoutId, 0, sectionIndex);
        }else if(itemsList.get(0) instanceof BPDesigner) {
            adapter = new BPDesignerRecyclerViewAdapter(this.context, itemsList, 0, layoutId, 0, sectionIndex);
        }else if(itemsList.get(0) instanceof PFGolden) {
            adapter = new PFGoldenRecyclerViewAdapter(this.context, itemsList, 0, layoutId, 0, sectionIndex);
        }else if(itemsList.get(0) instanceof PFProduct) {
            adapter = new PFProductRecyclerViewAdapter(this.context, itemsList, 0, layoutId, 0, sectionIndex);
        }else if(itemsList.get(0) instanceof PFDiamond) {
            // Diamonds use their own item layout in a single vertical column instead of the
            // two-column grid.
            adapter = new PFDiamondRecyclerViewAdapter(this.context, itemsList, 0, R.layout.item_pf_diamond, 0, sectionIndex);
            LinearLayoutManager manager = new LinearLayoutManager(this.context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            itemsHolder.setLayoutManager(manager);
        }else {
            return;
        }
        // Every nested adapter shares the outer listener and has already received sectionIndex
        // through its constructor.
        adapter.itemClickListener = listener;
        adapter.notifyDataSetChanged();
        itemsHolder.setAdapter(adapter);
    }

    /**
     * 包含新的header、content、footer
     * @param parentView
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder /* override */ onCreateViewHolder(final ViewGroup parentView, int viewType) {
        // Types 0 and 2 map to the header and the footer, and every other value, including 1,
        // inflates a content row. Inflating against the parent with attachToRoot false gives
        // correct layout params while leaving the attaching to RecyclerView.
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
        // The header test must come first: WoHeaderViewHolder is assignable to WoViewHolder
        // (WoRecyclerViewAdapter returns it as one), so testing WoViewHolder first would bind the
        // header as content.
        if(holder instanceof WoHeaderViewHolder) {
            bindHeader((WoHeaderViewHolder) holder, this.headerData, this.itemClickListener, position);
        }else if(holder instanceof WoViewHolder) {
            // Subtracting headerCount turns the adapter position into an item index: with a
            // header, position 1 binds item 0.
            bindContentViewHolder((WoViewHolder) holder, position - this.headerCount, this.itemClickListener, this.sectionIndex);
        }else if(holder instanceof WoFooterViewHolder) {
            bindFooter((WoFooterViewHolder) holder);
        }
    }

    /**
     * Both holder factories receive itemClickListener as it stands when the holder is created, so
     * a listener set later reaches only holders created afterwards.
     */
    protected WoHeaderViewHolder createHeaderViewHolder(View v, WoItemClickListener listener) {
        return new WoHeaderViewHolder(v, listener);
    }

    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener listener) {
        return new WoContentViewHolder(v, listener);
    }

    /**
     * 子类根据需要进行编码，此处不作任何处理
     * @param holder
     * @param h
     * @param listener
     * @param sectionIndex
     */
    protected void bindHeader(WoHeaderViewHolder holder, H h, WoItemClickListener listener, int sectionIndex) {
        //部分需要特殊处理
    }
}
