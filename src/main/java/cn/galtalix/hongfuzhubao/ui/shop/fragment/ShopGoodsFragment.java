/*
 * Lists trade items grouped into horizontal rows, one row per display-order value, with a "more"
 * link per row and a tap on a card opening its detail. loadData fetches either one category's
 * items or a default set, and the base class then calls createAdapter, which sorts items2 and
 * builds the parallel lists sections and sectionGoods that ShopGoodsHSVAdapter and onItemClick
 * both index. Whether rows are labelled by ccate or pcate depends on the category passed in
 * arguments.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopGoodsHSVAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 交易商品分类Fragment
 */

public class ShopGoodsFragment extends WoRecyclerViewFragment<ShopGoods> implements WoItemClickListener {

    /* 商品分类 */
    private Category category;

    /* 分段集合 */
    protected List<WoSection> sections = new ArrayList<>();

    /* 分段商品信息集合 */
    protected List<List<ShopGoods>> sectionGoods = new ArrayList<>();

    /**
     * Id value that means "no category"; a category whose parent id and own id both equal it is
     * grouped by pcate.
     */
    private int noId = 0;

    /**
     * 分段Section
     */
    private void groupSections() {

        //判断商品分类是否为空，若为空或未指定分类，则按大分类分段
        if (category == null || (category.getParentId() == noId && category.getId() == noId)) {

            // No category, or an empty one, groups by pcate; a top-level category (parent 0, id
            // above 0) and a sub-category (both above 0) group by ccate; any other combination
            // builds no sections.
            groupByPcate();
        }else if (category.getParentId() == 0 && category.getId() > 0) {

            groupByCcate();
        }else if (category.getParentId() > 0 && category.getId() > 0){

            groupByCcate();
        }
    }

    /**
     * Ccate:小分类目；
     */
    private void groupByCcate()
    {
        /**
         * 集合排序方法sort(List<T> list,Comparator<?super T> c)：
         * 根据指定比较器产生的顺序对指定列表进行排序，所有列表中的元素必须相互之间可以应用指定的比较器。
         */
        Collections.sort(items2, new Comparator<ShopGoods>() {
            // Sorts by display order, highest first, so items with equal values end up next to
            // each other for the grouping loop.
            @Override
            public int compare(ShopGoods user1, ShopGoods user2) {
                //比较大小方法
                return user1.getDisplayorder() > user2.getDisplayorder() ? -1 : (user1.getDisplayorder() == user2.getDisplayorder() ? 0 : 1);
            }
        });

        //判断集合是否为空方法:表示集合中元素数量
        if (items2 != null && items2.size() > 0) {

            // start marks where the current group begins in items2; each group is stored as a
            // subList view of items2, so the sorted list backs every group.
            int start = 0;
            for (int i = 0; i < items2.size(); i++) {

                //集合下标是否为0
                if (i == 0) {

                    // The first item opens a fresh section list; the section's type field stores
                    // its display order as text and is parsed back below to detect the next group.
                    sections = new ArrayList<>();

                    WoSection section = new WoSection();
                    section.setId(items2.get(i).getCcate());
                    section.setSectionTitle(items2.get(i).getCcategoryName());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType(Integer.toString(items2.get(i).getDisplayorder()));
                    section.setSectionQuery("Ccate:" + items2.get(i).getCcate());

                    sections.add(section);
                }

                //判断当前元素的排序值是否与最后一个分段的排序值不同
                if (items2.get(i).getDisplayorder() != Integer.parseInt(sections.get(sections.size() - 1).getSectionType())) {

                    // When the display order changes, the finished run [start, i) is stored and a
                    // new section begins at i. Example: orders 5, 5, 3 give groups [0,2) and
                    // [2,3).
                    sectionGoods.add(items2.subList(start, i));
                    start = i;

                    WoSection section = new WoSection();
                    section.setId(items2.get(i).getCcate());
                    section.setSectionTitle(items2.get(i).getCcategoryName());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType(Integer.toString(items2.get(i).getDisplayorder()));
                    section.setSectionQuery("Ccate:" + items2.get(i).getCcate());

                    sections.add(section);
                }

                //若集合下标数=最后下标
                if (i == items2.size() - 1) {

                    // The last item closes the open run, including position i, so every section
                    // has a matching goods list at the same index.
                    sectionGoods.add(items2.subList(start, i + 1));
                }
            }
        }
    }

    /**
     * Pcate:大分类目；
     */
    private void groupByPcate()
    {
        /**
         * 集合排序方法sort(List<T> list,Comparator<?super T> c)：
         * 根据指定比较器产生的顺序对指定列表进行排序，所有列表中的元素必须相互之间可以应用指定的比较器。
         */
        Collections.sort(items2, new Comparator<ShopGoods>() {
            // Same descending display-order sort as groupByCcate; only the section ids, titles and
            // "Pcate:" queries differ.
            @Override
            public int compare(ShopGoods user1, ShopGoods user2) {
                //比较大小方法
                return user1.getDisplayorder() > user2.getDisplayorder() ? -1 : (user1.getDisplayorder() == user2.getDisplayorder() ? 0 : 1);
            }
        });

        //判断集合是否为空方法:表示集合中元素数量
        if (items2 != null && items2.size() > 0) {

            int start = 0;
            for (int i = 0; i < items2.size(); i++) {

                //集合下标是否为0
                if (i == 0) {

                    // Works like groupByCcate, but section id, title and query come from the
                    // item's pcate fields.
                    sections = new ArrayList<>();

                    WoSection section = new WoSection();
                    section.setId(items2.get(i).getPcate());
                    section.setSectionTitle(items2.get(i).getPcategoryName());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType(Integer.toString(items2.get(i).getDisplayorder()));
                    section.setSectionQuery("Pcate:" + items2.get(i).getPcate());

                    sections.add(section);
                }

                //判断当前元素的排序值是否与最后一个分段的排序值不同
                if (items2.get(i).getDisplayorder() != Integer.parseInt(sections.get(sections.size() - 1).getSectionType())) {

                    // A change in display order closes run [start, i) and begins a new pcate
                    // section at i.
                    sectionGoods.add(items2.subList(start, i));
                    start = i;

                    WoSection section = new WoSection();
                    section.setId(items2.get(i).getPcate());
                    section.setSectionTitle(items2.get(i).getPcategoryName());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType(Integer.toString(items2.get(i).getDisplayorder()));
                    section.setSectionQuery("Pcate:" + items2.get(i).getPcate());

                    sections.add(section);
                }

                //若集合下标数=最后下标
                if (i == items2.size() - 1) {

                    // Closes the final run so sections and sectionGoods stay the same length.
                    sectionGoods.add(items2.subList(start, i + 1));
                }
            }
        }
    }

    @Override
    protected List<ShopGoods> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {

        // The category is stored in the field for the grouping step in createAdapter; without
        // arguments, a category kept from an earlier load is reused.
        if (args != null) {

            //从参数中获取商品分类
            category = (Category) args.getSerializable("wo_category");
        }

        //调用服务读取分类商品清单
        if (category != null && category.getId() != 0) {

            // A category with a non-zero id fetches that category's items; otherwise the default
            // category list is fetched.
            return service.getHomeWithOffset(category.getId()).getShopGoodss();
        }

        return service.getShopCategoryGoodss1().getShopGoodss();
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<ShopGoods> items) {

        // Grouping has to run before the adapter is built, since the adapter receives the sections
        // and sectionGoods lists.
        groupSections();
        this.layoutManager = new LinearLayoutManager(getContext());

        return new ShopGoodsHSVAdapter(this.getContext(), sections, sectionGoods, this);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_shop_goods);
    }

    /**
     * The "more" link uses position as a section index; any other view treats viewType as the
     * section index and position as the card index.
     */
    @Override
    public void onItemClick(View view, int position, int viewType) {

        Fragment fragment;
        Bundle bundle;
        switch (view.getId()) {

            case R.id.tv_section_more :

                WoSection section = sections.get(position);
                bundle = new Bundle();

                //将事件发生的对应内容也放到请求者的Arguments中
                bundle.putString("wo_section_type", section.getSectionType());
                // The section's type, id, title and "Pcate:"/"Ccate:" query go to
                // ShopGoodsMoreFragment, which loads by the query first.
                bundle.putInt("wo_section_id", section.getId());
                bundle.putString("wo_section_title", section.getSectionTitle());
                bundle.putString("wo_toolbar_title", section.getSectionTitle());
                bundle.putString("wo_section_query", section.getSectionQuery());

                fragment = new ShopGoodsMoreFragment();

                replaceFragment(fragment, bundle);
                break;

            default :

                //将事件发生的对应内容也放到请求者的Arguments中
                bundle = new Bundle();
                // Here viewType is the section index and position the card's index within it.
                bundle.putInt("wo_model_id", sectionGoods.get(viewType).get(position).getId());
                bundle.putString("wo_toolbar_title", sectionGoods.get(viewType).get(position).getTitle());
                // The detail screen reads "wo_model_id" to load the item and "wo_toolbar_title"
                // for its title.
                bundle.putString("inflate", "ShopGoodsDetailFragment");

                fragment = new ShopGoodsDetailFragment();
                // 启动Fragment

                replaceFragment(fragment, bundle);

                break;
        }
    }
}
