/*
 * Shows design products grouped by child category, one horizontally scrolling row per group.
 * loadData fetches products for the category passed in the arguments. createAdapter then calls
 * groupProducts, which sorts the inherited items2 list by CcateName and splits it into parallel
 * lists: sections (one header per group) and productGroups (the products of each group). Both
 * lists are indexed by group, so onItemClick can map a header to its section and an item to
 * productGroups.get(group).get(position). Clicks open either the "more" list for a section or the
 * detail screen for one product.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.DSProductHSVAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 设计样品
 */
public class DSProducFragment extends WoRecyclerViewFragment<DSProduct> implements WoItemClickListener {

    /**
     * Read from the arguments in loadData; only its id and section query are used.
     */
    private Category category;

    /**
     * 数据源二，用于记录分组索引
     */
    protected List<WoSection> sections;
    /**
     * 数据源二: entry i holds the products under sections.get(i). Each entry is a subList view sharing
     * storage with items2, not a copy.
     */
    protected List<List<DSProduct>> productGroups;

    public DSProducFragment() {
        super();

        // Both lists start empty rather than null, so the adapter and click handler have lists to
        // read before any grouping has run.
        sections = new ArrayList<>();
        productGroups = new ArrayList<>();
    }

    //MARK: - 数据处理
    /**
     * 对数据进行分类
     */
    private void groupProducts(){
        //按分组条件对数据进行排序
        Collections.sort(items2, new Comparator<DSProduct>() {
            @Override
            public int compare(DSProduct o1, DSProduct o2) {
                // Sorting puts equal CcateName values next to each other, which the grouping loop
                // below depends on; a product with a null CcateName makes this comparison throw.
                return o1.getCcateName().compareTo(o2.getCcateName());
            }
        });
        //对数据进行分类并生成分类索引
        if (items2 != null && items2.size() > 0){
            // Start index in items2 of the group currently being collected.
            int startIndex = 0;
            // 将数据按'款式类型'分组
            for (int i = 0; i < items2.size(); i++){
                if (i == 0){
                    // The lists are rebuilt at the first element so that calling groupProducts
                    // again does not append to groups from an earlier load.
                    sections = new ArrayList<>();
                    productGroups = new ArrayList<>();
                    WoSection section = new WoSection();
                    // The query is built from the group's first product. For example, PcateName
                    // "A", CcateName "B" and DesignType "C" give
                    // "PcateName:A,CcateName:B,DesignType:C".
                    section.setSectionQuery(
                            String.format(
                                    "PcateName:%1$s,CcateName:%2$s,DesignType:%3$s",
                                    items2.get(i).getPcateName(),
                                    items2.get(i).getCcateName(),
                                    items2.get(i).getDesignType()));
                    section.setSectionTitle(items2.get(i).getCcateName());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType("CcateName");
                    sections.add(section);
                }else {
                    // The last section's title holds the current group's CcateName, so a different
                    // name closes the group. For sorted names [a, a, b], reaching i=2 adds
                    // items2[0,2) as a group and opens section "b" starting at 2.
                    if (!items2.get(i).getCcateName().equals(sections.get(sections.size()-1).getSectionTitle())){
                        productGroups.add(items2.subList(startIndex, i));
                        startIndex = i;
                        WoSection section = new WoSection();
                        section.setSectionQuery(
                                String.format(
                                        "PcateName:%1$s,CcateName:%2$s,DesignType:%3$s",
                                        items2.get(i).getPcateName(),
                                        items2.get(i).getCcateName(),
                                        items2.get(i).getDesignType()));
                        section.setSectionTitle(items2.get(i).getCcateName());
                        section.setSectionMoreButtonText(getString(R.string.section_more));
                        section.setSectionType("CcateName");
                        sections.add(section);
                    }
                }
                // 如果是最后一个元素需要把最后一组添加到数据二中
                if (i == items2.size() -1){
                    // Closes the final group, which no later name change would close. With [a, a,
                    // b] this adds subList(2,3); a single product gives one section and
                    // subList(0,1).
                    productGroups.add(items2.subList(startIndex, items2.size()));
                }
            }
        }
    }

    //MARK: - 接口实现
    /**
     * 加载数据，返回的结果中不要进行复杂的数据处理
     */
    @Override
    protected List<DSProduct> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Stays empty when there are no arguments, no category, or a category whose id is 0.
        String query = "";
        if (args != null){
            category = (Category)args.getSerializable("wo_category");
            if (category != null && category.getId() != 0){
                query = category.getWoSectionQuery();
            }
        }
        return service.getDSProductsByKey(query, 30);
    }

    /**
     * 我们将返回的数据分类并初始化适配器
     *
     * @param dsProducts 列表数据，可以为空，为空则展示空布局
     */
    @Override
    protected WoRecyclerViewAdapter createAdapter(List<DSProduct> dsProducts) {
        // With no products, no adapter is made and the empty text is shown instead; grouping is
        // skipped.
        if (dsProducts == null || dsProducts.size() == 0) {
            setEmptyText(R.string.wo_empty);
            return null;
        }
        // 分类数据
        groupProducts();
        // 初始化布局管理器
        layoutManager = new LinearLayoutManager(getContext());

        // sections and productGroups are passed in the same group order that groupProducts built.
        return new DSProductHSVAdapter(getContext(), sections, productGroups, this);
    }

    /**
     * 执行 loadData() 过程中抛出异常时的错误信息
     */
    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_ds_product);
    }

    /**
     * 响应回调
     *
     * @param position 在适配器中的位置
     * @param view_id 分组的位置
     */
    @Override
    public void onItemClick(View v, int position, int view_id) {

        switch (v.getId()) {
            case R.id.tv_section_more:
                // For a section header, position is the group index into sections.
                WoSection section = sections.get(position);
                Bundle moreArgs = new Bundle();
                // These keys are what DSProductMoreFragment reads to build its query and toolbar
                // title.
                moreArgs.putString("wo_section_query", section.getSectionQuery());
                moreArgs.putString("wo_section_type", section.getSectionType());
                moreArgs.putInt("wo_section_id", section.getId());
                moreArgs.putString("wo_section_title", section.getSectionTitle());
                moreArgs.putString("wo_toolbar_title", section.getSectionTitle());
                moreArgs.putString("inflate", "DSProductMoreFragment");
                startContentActivity(moreArgs);
                break;
            case R.id.iv_more:
                Bundle args = new Bundle();
                DSProduct product = productGroups.get(view_id).get(position);
                break;
            default: {
                Bundle detailArgs = new Bundle();
                // For a product tap, view_id picks the group and position picks the product within
                // it. Its id and title go to the screen named by "inflate".
                detailArgs.putInt("wo_model_id", productGroups.get(view_id).get(position).getId());
                detailArgs.putString("wo_toolbar_title", productGroups.get(view_id).get(position).getTitle());
                detailArgs.putString("inflate", "DSProductDetailFragment");
                startContentActivity(detailArgs);
                break;
            }
        }
    }
}
