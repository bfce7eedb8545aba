/*
 * A pager adapter over a list of categories, handed to WoPagerAdapter. Each position gets a new
 * DSProducFragment, created with no arguments that would carry the position or the category.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProducFragment;

import java.util.List;

public class DSProductTabLayoutViewAdapter extends WoPagerAdapter {

    public DSProductTabLayoutViewAdapter(FragmentManager fm, List<Category> categories) {
        super(fm, categories);
    }

    @Override
    protected Fragment createFragment(int position) {
        return new DSProducFragment();
    }

}
