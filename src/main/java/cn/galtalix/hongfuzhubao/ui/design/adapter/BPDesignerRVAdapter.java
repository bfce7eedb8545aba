/*
 * Binds each designer of a vertical list into a row holder, following the same steps as the
 * horizontal strip. A relative avatar path is resolved against the admin image base, the image is
 * loaded through Picasso with fit, centerInside and the stroke transformation, and then the name
 * and title are set. Each bind also refreshes the holder's listener and section index, because
 * holders are recycled between positions.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.BPDesignerRVViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Designer list rows (view_bp_designer): round avatar, name and title. A tap reports the row
 * position, which is the index into items since this list has no header.
 */
public class BPDesignerRVAdapter extends WoRecyclerViewAdapter<BPDesigner> {

    public BPDesignerRVAdapter(Context context, List<BPDesigner> items, int headerResourceID, int contentResourceID, int footerResourceID, int sectionIndex) {
        // The layout ids and sectionIndex are passed through untouched; the base decides which
        // layouts are inflated.
        super(context, items, headerResourceID, contentResourceID, footerResourceID, sectionIndex);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return new BPDesignerRVViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (viewHolder instanceof BPDesignerRVViewHolder) {
            BPDesignerRVViewHolder vh = (BPDesignerRVViewHolder) viewHolder;

            // position indexes items directly; an out-of-range position throws from the list.
            final BPDesigner designer = items.get(position);
            String imagePath = designer.getAvatarUrl();
            // For example "p/1.png" becomes the admin image base plus "p/1.png", while a path
            // beginning with http is loaded as given.
            if (imagePath != null && !imagePath.startsWith("http")) {
                imagePath = WoUtils.getImagesUrl(context, "admin") + imagePath;
            }

            // The same Picasso chain as the strip: measure-then-load with fit, whole image kept
            // inside with centerInside, then the stroke transformation.
            CircleStrokeTransformation transformation = new CircleStrokeTransformation(WoApplication.getInstance(), Color.WHITE, 0);
            RequestCreator creator = Picasso.get().load(imagePath);
            creator.fit();
            creator.centerInside();
            creator.transform(transformation);
            creator.into(vh.icon);

            // Screen readers announce the avatar by the designer's name.
            vh.icon.setContentDescription(designer.getDesignerName());
            vh.title.setText(designer.getDesignerName());
            vh.subTitleLeft.setText(designer.getDesignerTitle());

            // The holder's onClick reports through its own itemClickListener field.
            vh.itemClickListener = itemClickListener;
            // Every row receives the same sectionIndex, so the row position, not itemIndex,
            // identifies the tapped designer.
            vh.itemIndex = sectionIndex;
        }
    }

}
