/*
 * Builds a spinner-and-tab screen from product categories: loadData fetches the category records,
 * setWoPagerTabs turns them into Category tabs, and createPagerAdapter builds the pages for the
 * chosen menu entry.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoSpinnerTabLayoutFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFGoldenSTLViewPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PFGoldenSTLFragment extends WoSpinnerTabLayoutFragment<WoCategory> {

    public PFGoldenSTLFragment() {
    }

    @Override
    public WoPagerAdapter createPagerAdapter(long menuId) {
        // categoryMap is inherited; its entry for menuId supplies the categories handed to the
        // pager adapter.
        return new PFGoldenSTLViewPagerAdapter(getChildFragmentManager(), categoryMap.get(menuId));
    }

    @Override
    public List<Category> setWoPagerTabs(List<WoCategory> tabs) {
        // Copies title (from the name), id, parent id, code and parent code from each record,
        // keeping the order the server returned.
        List<Category> categories = new ArrayList<>();

        for (int i = 0; i < tabs.size(); i++) {
            WoCategory tab = tabs.get(i);
            Category category = new Category();
            category.setTitle(tab.getName());
            category.setId(tab.getId());
            category.setParentId(tab.getParentId());
            category.setCode(tab.getCode());
            category.setParentCode(tab.getParentCode());
            categories.add(category);
        }

        setSpinnerOptions(0, true, 0);

        return categories;
    }

    @Override
    protected List<WoCategory> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // One request for up to 1000 records sorted by ParentId and then Displayorder ascending,
        // so siblings sit together in display order.
        return service.getWoCategoryPage("RefTable:pf_golden", null, "ParentId,Displayorder", "asc", 0, 1000);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_golden);
    }
}
