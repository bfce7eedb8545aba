/*
 * Loads product categories sorted by parent id and then display order, and turns each one into a
 * Category tab for the spinner and tab base class. The pager adapter for a tab is built from the
 * categoryMap entry with that tab's id.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoSpinnerTabLayoutFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoCategoryViewPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WoCategoryManageFragment extends WoSpinnerTabLayoutFragment<WoCategory> {
    @Override
    public WoPagerAdapter createPagerAdapter(long id) {
        // categoryMap is looked up by the tab's id; the adapter receives whatever that entry
        // holds.
        return new WoCategoryViewPagerAdapter(getFragmentManager(), categoryMap.get(id));
    }

    @Override
    public List<Category> setWoPagerTabs(List<WoCategory> items) {
        // Copies title, id, parent id, code and parent code one to one, keeping the server's
        // order.
        List<Category> categoryList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            WoCategory item = items.get(i);
            Category category = new Category();
            category.setTitle(item.getName());
            category.setId(item.getId());
            category.setParentId(item.getParentId());
            category.setCode(item.getCode());
            category.setParentCode(item.getParentCode());
            categoryList.add(category);
        }

        setSpinnerOptions(0, true , 0);

        return categoryList;
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_wo_category);
    }

    @Override
    public List<WoCategory> loadData(int page,
                                     Bundle args,
                                     FragmentActivity activity)
            throws AccountsException, IOException {
        // The filter uses the same "Column:value" form as the category list, and the sort columns
        // are given as a comma-separated list.
        String filter = "RefTable:ds_product";
        String sortColumn = "ParentId,Displayorder";
        String orderType = "asc";
        return service.getWoCategoryPage(filter, null, sortColumn, orderType, 0, 1000);
    }
}
