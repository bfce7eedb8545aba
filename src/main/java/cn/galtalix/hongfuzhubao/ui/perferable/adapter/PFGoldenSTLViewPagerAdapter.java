/*
 * Supplies view-pager pages for a list of Category items, which it hands to WoPagerAdapter.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenFragment;

import java.util.List;

public class PFGoldenSTLViewPagerAdapter extends WoPagerAdapter {

    public PFGoldenSTLViewPagerAdapter(FragmentManager fragmentManager, List<Category> items) {
        super(fragmentManager, items);
    }

    @Override
    protected Fragment createFragment(int position) {
        // Each call returns a new PFGoldenFragment, and no category or arguments are passed to it
        // here.
        return new PFGoldenFragment();
    }

}
