/*
 * Supplies the pages of the order tabs: the category list goes to the base pager adapter, and
 * createFragment returns a new ShopOrderFragment for every position, without passing it any
 * position or category arguments.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopOrderFragment;

import java.util.List;

public class ShopOrderTabLayoutViewAdapter extends WoPagerAdapter {

    public ShopOrderTabLayoutViewAdapter(FragmentManager fragmentManager, List<Category> categories) {
        super(fragmentManager, categories);
    }

    @Override
    protected Fragment createFragment(int position) {
        return new ShopOrderFragment();
    }
}
