/*
 * Binds each designer in a list to a generic content row. Picasso loads the avatar into the row
 * icon, and the designer's name and title fill the text views. Each row also gets the shared click
 * listener and a section index, so a tap can be traced back to the section the list belongs to.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class BPDesignerRecyclerViewAdapter extends WoRecyclerViewAdapter<BPDesigner> {


    public BPDesignerRecyclerViewAdapter(Context context, List<BPDesigner> items, int headerResourceID, int contentResourceID, int footerResourceID, int sectionIndex) {
        super(context, items, headerResourceID, contentResourceID, footerResourceID, sectionIndex);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return super.createContentViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (viewHolder instanceof WoContentViewHolder) {
            WoContentViewHolder vh = (WoContentViewHolder) viewHolder;

            final BPDesigner designer = items.get(position);
            String imagePath = designer.getAvatarUrl();
            if (imagePath != null && !imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
                imagePath = WoUtils.getImagesUrl(context, "admin") + imagePath;
            }

            // fit() waits until the ImageView is measured and resizes to it, centerInside keeps
            // the whole image inside those bounds, and into() loads asynchronously.
            RequestCreator creator = Picasso.get().load(imagePath);

            creator.fit();
            creator.centerInside();
            creator.into(vh.icon);

            vh.icon.setContentDescription(designer.getDesignerName());
            vh.title.setText(designer.getDesignerName());
            vh.subTitleLeft.setText(designer.getDesignerTitle());

            vh.listener = itemClickListener;
            // This is the sectionIndex passed in by the base adapter, not the row position, so
            // every row of one list reports the same section.
            vh.itemIndex = sectionIndex;
        }
    }

}
