/*
 * Supplies pages for a category pager: the tab list goes to WoPagerAdapter, and each requested
 * position gets a new WoCategoryFragment created without arguments, so every page starts out the
 * same.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.ui.common.fragment.WoCategoryFragment;

import java.util.List;

public class WoCategoryViewPagerAdapter extends WoPagerAdapter {

    public WoCategoryViewPagerAdapter(FragmentManager fm, List<Category> tabs) {
        super(fm, tabs);
    }

    @Override
    protected Fragment createFragment(int position) {
        return new WoCategoryFragment();
    }
}
