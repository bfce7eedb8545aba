/*
 * Binds plain keyword strings into keyword holders, one string per row. Each holder also receives
 * the itemIndex and the click listener, so a click can report which outer section it came from.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.WoSearchKeywordViewHolder;

import java.util.ArrayList;

/**
 * 搜索关键词列表适配器
 * 使用 WoRecyclerViewAdapter 基类
 */
public class WoSearchKeywordRecyclerViewAdapter extends WoRecyclerViewAdapter<String> {

    /**
     * Header, content and footer layout ids are passed through as given; 0 leaves the header or
     * footer off.
     */
    public WoSearchKeywordRecyclerViewAdapter(Context context, ArrayList<String> items, int headerLayoutId, int contentLayoutId, int footerLayoutId, int extra) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, extra);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener listener) {
        // Rows use WoSearchKeywordViewHolder, which exposes searchKeywordText.
        return (new WoSearchKeywordViewHolder(view, listener));
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int itemIndex) {
        // A holder of any other class is left unbound.
        if (holder instanceof WoSearchKeywordViewHolder) {
            WoSearchKeywordViewHolder searchKeywordViewHolder = (WoSearchKeywordViewHolder) holder;
            // If the layout has no searchKeywordText view, the row keeps its previous text, index
            // and listener.
            if (searchKeywordViewHolder != null && searchKeywordViewHolder.searchKeywordText != null) {
                String keywordText = items.get(position);
                searchKeywordViewHolder.searchKeywordText.setText(keywordText);
                // The row's outer section index is stored so that a click handler can tell which
                // section the keyword belongs to.
                searchKeywordViewHolder.itemIndex = itemIndex;
                searchKeywordViewHolder.itemClickListener = listener;
            }
        }
    }
}
