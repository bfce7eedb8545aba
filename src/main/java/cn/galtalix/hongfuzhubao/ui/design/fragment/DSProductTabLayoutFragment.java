/*
 * Shows design products in tabs, one per top-level category. loadData fetches the categories under
 * "ds_product" with parent 0. fetchCategories turns each one into a Category tab whose section
 * query pairs the category name with the toolbar-title argument, and DSProductTabLayoutViewAdapter
 * builds the pages from those tabs. The same argument also titles the toolbar.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoTabLayoutFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.design.adapter.DSProductTabLayoutViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 普通设计款标签列表分页视图。
 */

public class DSProductTabLayoutFragment extends WoTabLayoutFragment<WoCategory> {

    @Override
    public List<Category> fetchCategories(FragmentActivity activity, List<WoCategory> data) {
        return this.setWoPagerTabs(data);
    }

    @Override
    public String setToolbar(FragmentActivity activity) {
        Bundle args = this.getArguments();
        if (args != null) {
            // A missing or empty title falls back to the ds_product string.
            String title = args.getString("wo_toolbar_title");
            if (title != null && !title.isEmpty()) {
                return title;
            } else {
                return getString(R.string.ds_product);
            }
        }
        return getString(R.string.ds_product);
    }

    /**
     * Returns null for null input; otherwise one tab per category, keeping the input order.
     */
    public List<Category> setWoPagerTabs(List<WoCategory> shopCategories) {
        if (shopCategories == null)
            return null;

        Bundle args = this.getArguments();
        String query = "";
        if (args != null) {
            // Defaults to an empty string, so the query then ends with an empty DesignType.
            String title = args.getString("wo_toolbar_title", "");
            query = title;
        }

        List<Category> tabs = new ArrayList<>();
        for (int i = 0; i < shopCategories.size(); i++) {
            WoCategory shopCategory = shopCategories.get(i);
            Category category = new Category();
            category.setTitle(shopCategory.getName());
            category.setId(shopCategory.getId());
            category.setParentId(shopCategory.getParentId());
            category.setCode(shopCategory.getCode());
            category.setParentCode(shopCategory.getParentCode());
            // For example, a category named "A" with the toolbar title "B" gives
            // "PcateName:A,DesignType:B".
            category.setWoSectionQuery(String.format("PcateName:%1$s,DesignType:%2$s", shopCategory.getName(), query));
            tabs.add(category);
        }
        return tabs;
    }

    @Override
    protected String getErrorMessage(Exception ex) {
        return null;
    }

    @Override
    protected WoPagerAdapter createPagerAdapter(FragmentManager fm, List<Category> categories) {
        return new DSProductTabLayoutViewAdapter(fm, categories);

    }

    @Override
    protected List<WoCategory> loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // ParentId:0 limits the result to top-level categories.
        String query = "RefTable:ds_product,ParentId:0";
        return service.getChildCategories(query);
    }
}
