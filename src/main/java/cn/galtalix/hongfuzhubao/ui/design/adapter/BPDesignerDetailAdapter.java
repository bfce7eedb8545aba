/*
 * Feeds the generic complex adapter one designer as its single header item and a list of sections
 * as content rows, each row holding a nested horizontal list. The header binds the designer's
 * avatar through Picasso, resolving relative paths against the admin image base, and then the text
 * fields. Each section row binds its title, the more label and the nested list built from the
 * itemLists entry at the same position. Taps on the more button and on the nested items all go to
 * the one listener given at construction.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.BPDesignerComplex;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.BPDesignerDetailViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Designer detail screen: the header shows the designer's avatar, name, title and resume, followed
 * by one strip per section built by the detail fragment.
 */
public class BPDesignerDetailAdapter extends WoComplexRecyclerViewAdapter<BPDesigner, WoSection> {

    protected BPDesignerComplex designerComplex;

    /**
     * designerComplex must be non-null: its designer becomes the header item. itemLists is parallel
     * to items.
     */
    public BPDesignerDetailAdapter(Context context, BPDesignerComplex designerComplex, List<WoSection> items, List<List> itemLists, WoItemClickListener itemClickListener) {
        // A null designerComplex fails on this line, before any field is set.
        super(context, designerComplex.getBpDesigner(), items, R.layout.view_bp_designer_detail, R.layout.view_wo_section_hsv, 0, -1);
        // The same list is stored as both items and sections; bindContentViewHolder reads
        // sections, so the two must remain the same list object.
        this.items = items;
        this.sections = items;
        // These assignments run after super returns, so the fields hold the caller's values
        // whatever the base constructor stored.
        this.itemLists = itemLists;
        this.itemClickListener = itemClickListener;
        this.designerComplex = designerComplex;
    }

    @Override
    protected WoHeaderViewHolder createHeaderViewHolder(View v, WoItemClickListener itemClickListener) {
        // The header layout is view_bp_designer_detail, so the header holder must be the designer
        // detail holder; bindHeader skips any other holder type.
        return new BPDesignerDetailViewHolder(v, itemClickListener);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        // Section rows use the shared section holder, which wires its more button to this
        // listener.
        return new WoSectionHSVViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder viewHolder, BPDesigner headerItem, WoItemClickListener itemClickListener, int position) {
        // The instanceof check makes a mismatched holder bind nothing instead of failing on the
        // cast.
        if (viewHolder instanceof BPDesignerDetailViewHolder) {

            BPDesignerDetailViewHolder vh = (BPDesignerDetailViewHolder) viewHolder;
            String imagePath = headerItem.getAvatarUrl();

            // Paths starting with http are used as given; any other path is prefixed, so "a/b.png"
            // becomes the admin image base followed by "a/b.png". A null path skips the prefix.
            if (imagePath != null && !imagePath.startsWith("http")) {
                imagePath = WoUtils.getImagesUrl(context, "admin") + imagePath;
            }

            // fit with centerInside scales the image into the avatar view and delays the request
            // until that view has been measured; the transformation is given white and a width of
            // 0.
            CircleStrokeTransformation transformation = new CircleStrokeTransformation(WoApplication.getInstance(), Color.WHITE, 0);
            RequestCreator creator = Picasso.get().load(imagePath);
            creator.fit();
            creator.centerInside();
            creator.transform(transformation);
            creator.into(vh.avatar);

            // TextView shows a null value as empty text, so a missing name, title or resume leaves
            // the field blank.
            vh.name.setText(headerItem.getDesignerName());
            vh.title.setText(headerItem.getDesignerTitle());
            vh.resume.setText(headerItem.getResume());
        }
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (viewHolder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder vh = (WoSectionHSVViewHolder) viewHolder;

            // sections and itemLists share the position index, so their sizes must match.
            WoSection section = sections.get(position);
            // titleView and moreView alias the same views as the other names in their groups, so
            // setting them here fills the row.
            vh.titleView.setText(section.getSectionTitle());
            vh.moreView.setText(context.getString(R.string.section_more));
            // onClick reads listener first, so this assignment reaches a tap only while listener
            // and clickListener are null.
            vh.itemClickListener = itemClickListener;
            // The section's position, its item list and the listener are handed to the base's
            // setupNestedList for the horizontal strip.
            setupNestedList(vh.recyclerView, itemLists.get(position), itemClickListener, position);

        }
    }

}
