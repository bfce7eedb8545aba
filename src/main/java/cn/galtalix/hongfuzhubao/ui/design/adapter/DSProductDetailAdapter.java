/*
 * Shows a product detail screen built from a DSProductComplex. The header combines the product's
 * own fields with the avatar and title of its designer, and each following section row holds a
 * horizontal nested list. The constructor hands the product to the base as the header item and
 * keeps the whole complex so bindHeader can reach the designer. Section rows pass their inner list
 * to the inherited setupNestedList.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.DSProductComplex;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.DSProductDetailViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class DSProductDetailAdapter extends WoComplexRecyclerViewAdapter<DSProduct, WoSection> {

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * Kept so bindHeader can reach the designer; the header item passed to the base is only the
     * product part.
     */
    protected DSProductComplex productComplex;

    /**
     * productComplex is dereferenced in the super call before anything else, so it must be
     * non-null, and its getDsProduct() becomes the header item.
     */
    public DSProductDetailAdapter(Context context, DSProductComplex productComplex, List<WoSection> items, List<List> itemLists, WoItemClickListener itemClickListener) {
        super(context, productComplex.getDsProduct(), items, R.layout.view_ds_product_detail, R.layout.view_wo_section_hsv, 0, -1);
        this.items = items;
        this.sections = items;
        this.itemLists = itemLists;
        this.itemClickListener = itemClickListener;
        this.productComplex = productComplex;
    }

    @Override
    protected WoHeaderViewHolder createHeaderViewHolder(View v, WoItemClickListener itemClickListener) {
        return new DSProductDetailViewHolder(v, itemClickListener);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return new WoSectionHSVViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder viewHolder, DSProduct headerItem, WoItemClickListener itemClickListener, int position) {
        if (viewHolder instanceof DSProductDetailViewHolder) {

            DSProductDetailViewHolder vh = (DSProductDetailViewHolder) viewHolder;
            // The avatar comes from the designer in the complex, not from the header product, so
            // getBpDesigner() must return non-null.
            String imagePath = productComplex.getBpDesigner().getAvatarUrl();

            // Paths not starting with "http" get the WoUtils.getImagesUrl base prepended, so
            // "d/1.jpg" becomes that base plus "d/1.jpg", while a full URL is kept.
            if (imagePath != null && !imagePath.startsWith("http")) {
                imagePath = WoUtils.getImagesUrl(context, "admin") + imagePath;
            }

            // Created on each bind and applied after fit and centerInside, it crops the loaded
            // avatar to a circle with a white stroke setting.
            CircleStrokeTransformation transformation = new CircleStrokeTransformation(WoApplication.getInstance(), Color.WHITE, 0);
            RequestCreator creator = Picasso.get().load(imagePath);
            creator.fit();
            creator.centerInside();
            creator.transform(transformation);
            creator.into(vh.avatar);

            vh.designerName.setText(headerItem.getDesignerName());
            vh.designerTitle.setText(headerItem.getTitle());
            vh.title.setText(headerItem.getTitle());

            // getDesignType must be non-null, and it is compared with the localized
            // ds_product_designs string, so it must match that text in the current locale.
            if (headerItem.getDesignType().equals(context.getString(R.string.ds_product_designs))) {
                // The price and remark rows are only switched to VISIBLE here; for other types
                // their visibility stays whatever the layout or an earlier bind left.
                vh.priceLayout.setVisibility(View.VISIBLE);
                // The price_format_float_range format string receives the minimum price first,
                // then the maximum.
                vh.price.setText(String.format(context.getString(R.string.price_format_float_range), headerItem.getMinPrice(), headerItem.getMaxPrice()));
                vh.remarkLayout.setVisibility(View.VISIBLE);
                vh.remark.setText(context.getString(R.string.ds_product_remark));
            }

            vh.designType.setText(headerItem.getDesignType());
            // getDesignDate must be non-null and have at least 10 characters (yyyy-MM-dd), or
            // substring throws.
            vh.designDate.setText(headerItem.getDesignDate().substring(0, 10));
            vh.designerName.setText(headerItem.getDesignerName());
            // This replaces the product title written to designerTitle earlier, so the view ends
            // up showing the designer's own title from the complex.
            vh.designerTitle.setText(productComplex.getBpDesigner().getDesignerTitle());
            vh.content.setText(headerItem.getDescription());
        }
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (viewHolder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder vh = (WoSectionHSVViewHolder) viewHolder;

            // position indexes both sections and itemLists directly, so they must be aligned:
            // section 1 pairs with itemLists.get(1).
            WoSection section = sections.get(position);
            vh.titleView.setText(section.getSectionTitle());
            vh.moreView.setText(context.getString(R.string.section_more));
            vh.itemClickListener = itemClickListener;
            // The outer position is passed as the section index for the nested list.
            setupNestedList(vh.recyclerView, itemLists.get(position), itemClickListener, position);

        }
    }

}
