/*
 * Fills message rows from a list of CMMessage: each content row shows a relative creation time,
 * the title and the body. Layout ids for header, content and footer and the column count are
 * passed straight to the shared base adapter. The base adapter asks this class to create a
 * MessageViewHolder for content rows and then to bind one at a given position.
 */
package cn.galtalix.hongfuzhubao.ui.message.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.CMMessage;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.message.viewholder.MessageViewHolder;
import cn.galtalix.hongfuzhubao.util.Strings;

import java.util.List;

public class MessageRecyclerViewAdapter extends WoRecyclerViewAdapter<CMMessage> {

    public MessageRecyclerViewAdapter(Context context, List<CMMessage> items, int headerId, int contentId, int footerId, int columnCount) {
        super(context, items, headerId, contentId, footerId, columnCount);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new MessageViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener,int extra) {
        // The type check skips holders of any other type, so binding never casts a header or
        // footer holder by mistake.
        if (viewHolder instanceof MessageViewHolder) {
            MessageViewHolder holder = ((MessageViewHolder) viewHolder);
            CMMessage item = items.get(position);
            // The creation time is shown relative to now via Strings.formatRelativeTime instead of
            // as a raw timestamp.
            holder.dateView.setText(Strings.formatRelativeTime(item.getCreateTime()));
            holder.titleView.setText(item.getTitle());
            holder.descriptionView.setText(item.getBody());

            // The listener and extra value are stored on the holder at each bind, so a recycled
            // holder reports taps with its current values.
            holder.clickListener = itemClickListener;
            holder.payload = extra;
        }
    }

}
