/*
 * A base pager adapter that builds one fragment page per Category and titles each tab with that
 * category's title. Subclasses supply the fragment through createFragment. getItem then attaches
 * the category as a serializable argument under "wo_category", so every page fragment can read it.
 */
package cn.galtalix.hongfuzhubao.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.galtalix.hongfuzhubao.model.Category;

import java.util.List;

public abstract class WoPagerAdapter extends FragmentStatePagerAdapter {
    public List<Category> categories;

    public WoPagerAdapter(FragmentManager fm, List<Category> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getCount, this does not guard against a null list. Position must lie within the
        // list.
        Category category = categories.get(position);
        return category.getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = createFragment(position);
        Bundle bundle = new Bundle();
        Category category = categories.get(position);
        bundle.putSerializable("wo_category", category);
        // A null fragment from a subclass is returned as is, and its bundle is discarded.
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    protected abstract Fragment createFragment(int position);
}
