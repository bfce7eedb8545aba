/*
 * Shows a designer's detail screen. A header shows the designer's circular avatar, name, title and
 * resume, and one row per section follows, each holding a horizontal list of products. The
 * constructor stores the single designer as the header item and keeps the section and product
 * lists in inherited fields, which the bind methods below read by position. Each bind of a section
 * row rebuilds its inner product adapter.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.DSProduct;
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

public class DSProductComplexAdapter extends WoComplexRecyclerViewAdapter<BPDesigner, WoSection> {

    public DSProductComplexAdapter(Context context, BPDesigner headerItems, List<WoSection> items, List<List> itemLists, WoItemClickListener itemClickListener) {
        super(context, headerItems, items, R.layout.view_bp_designer_detail, R.layout.view_wo_section_hsv, 0, -1);
        // items and sections reference the same list. itemLists is raw, so its elements are
        // treated as List<DSProduct> only when handed to setupProductList, and each element must
        // be a product list.
        this.items = items;
        this.sections = items;
        this.itemLists = itemLists;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected WoHeaderViewHolder createHeaderViewHolder(View v, WoItemClickListener itemClickListener) {
        return new BPDesignerDetailViewHolder(v, itemClickListener);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return new WoSectionHSVViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder viewHolder, BPDesigner headerItem, WoItemClickListener itemClickListener, int position) {
        if (viewHolder instanceof BPDesignerDetailViewHolder) {

            BPDesignerDetailViewHolder vh = (BPDesignerDetailViewHolder) viewHolder;
            String imagePath = headerItem.getAvatarUrl();

            // Only the "http" prefix is tested, so http and https URLs are both kept as they are;
            // anything else, such as "img/a.png", gets the WoUtils.getImagesUrl base prepended,
            // and a null path stays null.
            if (imagePath != null && !imagePath.startsWith("http")) {
                imagePath = WoUtils.getImagesUrl(context, "admin") + imagePath;
            }

            // A new transformation is made on each bind and applied after fit and centerInside, so
            // the avatar is cut into a circle at its measured size; the stroke colour is white.
            CircleStrokeTransformation transformation = new CircleStrokeTransformation(WoApplication.getInstance(), Color.WHITE, 0);
            RequestCreator creator = Picasso.get().load(imagePath);
            creator.fit();
            creator.centerInside();
            creator.transform(transformation);
            creator.into(vh.avatar);

            vh.name.setText(headerItem.getDesignerName());
            vh.title.setText(headerItem.getDesignerTitle());
            vh.resume.setText(headerItem.getResume());
        }
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (viewHolder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder vh = (WoSectionHSVViewHolder) viewHolder;

            // position indexes both sections and itemLists directly, so the two must be aligned
            // and of equal length: section k shows itemLists.get(k).
            WoSection section = sections.get(position);
            vh.titleView.setText(section.getSectionTitle());
            vh.moreView.setText(context.getString(R.string.section_more));
            vh.itemClickListener = itemClickListener;
            // Passing position as sectionIndex lets each product row report the section it belongs
            // to.
            setupProductList(vh.recyclerView, itemLists.get(position), itemClickListener, position);

        }
    }

    /**
     * Each call creates a new DSProductRecyclerViewAdapter and horizontal LinearLayoutManager and
     * swaps them into the recycled RecyclerView, dropping the previous adapter; the product cards
     * use item_wo_cardview_hsv.
     */
    private void setupProductList(RecyclerView recyclerView, List<DSProduct> dsProducts, WoItemClickListener itemClickListener, int sectionIndex) {
        DSProductRecyclerViewAdapter adapter = new DSProductRecyclerViewAdapter(context, dsProducts, 0, R.layout.item_wo_cardview_hsv, 0, sectionIndex);
        adapter.itemClickListener = itemClickListener;
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

}
