/*
 * Builds the home screen list: an advertisement header followed by one row per section, and each
 * row holds its own horizontal list of goods. The constructor takes the sections and a parallel
 * list of goods lists, where the goods list at index i belongs to the section at index i; binding
 * looks both up by the same position. The header binds the advertisement attachments into a paging
 * view with a circle indicator and loads fixed drawables into the shortcut icons. One click
 * listener is passed down to the header pager, to each section row and to each nested goods
 * adapter.
 */
package cn.galtalix.hongfuzhubao.ui.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoNetworkViewPagerAdapter;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopGoodsRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.viewholder.ShopAdvsViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The first type argument is the header data (the advertisement attachments) and the second is the
 * row item type.
 */
public class HomeHSVAdapter extends WoComplexRecyclerViewAdapter<List<BPAttachment>, WoSection> {
    protected List<WoSection> sections3 = new ArrayList<>();
    protected List<List<ShopGoods>> goodsLists = new ArrayList<>();

    public HomeHSVAdapter(Context context, List<BPAttachment> advAttachments, List<WoSection> sections, List<List<ShopGoods>> goods, WoItemClickListener clickListener) {
        // Passes the advertisement header layout and the section row layout to the base adapter.
        super(context, advAttachments, sections, R.layout.view_shop_advs, R.layout.view_wo_section_hsv, 0, -1);
        this.items = sections;
        // sections3 and items refer to the same list object that the caller passed in, so changes
        // the caller makes to that list show up when rows are bound.
        sections3 = sections;
        this.goodsLists = goods;
        this.itemClickListener = clickListener;
    }

    @Override
    protected WoHeaderViewHolder createHeaderViewHolder(View view, WoItemClickListener clickListener) {
        return new ShopAdvsViewHolder(view, clickListener);
    }

    // Fills a section's horizontal list with its goods.
    private void setupGoodsRecyclerView(RecyclerView recyclerView, List<ShopGoods> shopGoods, WoItemClickListener clickListener, int parentId) {
        ShopGoodsRecyclerViewAdapter adapter;
        // The section's position is handed on as parentId, and HomeFragment.onItemClick uses
        // parentId as an index into goodsLists to find the clicked goods.
        adapter = new ShopGoodsRecyclerViewAdapter(context, shopGoods, 0, R.layout.item_wo_cardview_hsv, 0, parentId);
        adapter.itemClickListener = clickListener;
        adapter.notifyDataSetChanged();
        // A new horizontal layout manager and a new adapter are attached on every bind, so a
        // recycled row shows the goods of its new position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener clickListener) {
        return new WoSectionHSVViewHolder(view, clickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener clickListener, int apaterPostion) {
        if ((viewHolder instanceof WoSectionHSVViewHolder)) {
            WoSectionHSVViewHolder contentViewHolder = (WoSectionHSVViewHolder) viewHolder;
            // sections3 and goodsLists must both have an entry at this position, or get throws
            // IndexOutOfBoundsException.
            WoSection section = sections3.get(position);
            contentViewHolder.sectionTitle.setText(section.getSectionTitle());
            contentViewHolder.sectionMore.setText(context.getString(R.string.section_more));
            contentViewHolder.clickListener = clickListener;
            setupGoodsRecyclerView(contentViewHolder.recyclerView, goodsLists.get(position), clickListener, position);
        }
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder headerViewHolder, List<BPAttachment> advAttachments, WoItemClickListener clickListener, int position) {
        if ((headerViewHolder instanceof ShopAdvsViewHolder)) {
            ShopAdvsViewHolder contentViewHolder = (ShopAdvsViewHolder) headerViewHolder;
            final ViewPager advsViewPager = contentViewHolder.advsViewPager;
            final CirclePageIndicator advsCIndicator = contentViewHolder.advsIndicator;
            // A fresh pager adapter is created on each bind, and the indicator is attached after
            // it so that it reads the new page count.
            advsViewPager.setAdapter(new WoNetworkViewPagerAdapter(context, advAttachments, clickListener));
            advsCIndicator.setViewPager(advsViewPager);
            // fit() defers loading until the ImageView is measured and resizes the image to it,
            // and centerInside() scales the image to lie fully inside the view without cropping.
            RequestCreator rc = Picasso.get().load(R.drawable.index_jb_renovate);
            rc.fit().centerInside().into(contentViewHolder.ivRenovate);
            RequestCreator rc2 = Picasso.get().load( R.drawable.index_jb_appraise);
            rc2.fit().centerInside().into(contentViewHolder.ivAppraise);
            RequestCreator rc3 = Picasso.get().load(R.drawable.index_jb_setting_design);
            rc3.fit().centerInside().into(contentViewHolder.ivDesign);
            RequestCreator rc4 = Picasso.get().load(R.drawable.index_jb_jewelry_seek_perferably);
            rc4.fit().centerInside().into(contentViewHolder.ivPerferable);
            RequestCreator rc5 = Picasso.get().load(R.drawable.index_jb_jewelry_buy_back);
            rc5.fit().centerInside().into(contentViewHolder.ivBuyBack);
            RequestCreator rc6 = Picasso.get().load(R.drawable.index_jb_renovate);
            rc6.fit().centerInside().into(contentViewHolder.ivRenovate);
            RequestCreator rc8 = Picasso.get().load(R.drawable.index_jp_jewelry_material);
            rc8.fit().centerInside().into(contentViewHolder.ivMaterial);
        }
    }
}
