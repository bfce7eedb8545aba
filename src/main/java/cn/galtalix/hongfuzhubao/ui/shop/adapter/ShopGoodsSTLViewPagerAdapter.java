/*
 * Creates the fragment for each category page of a pager, with the category list kept by the
 * WoPagerAdapter base class.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopGoodsFragment;

import java.util.List;

public class ShopGoodsSTLViewPagerAdapter extends WoPagerAdapter{
    public ShopGoodsSTLViewPagerAdapter(FragmentManager fragmentManager, List<Category> categories) {
        super(fragmentManager, categories);
    }

    @Override
    protected Fragment createFragment(final int position) {
        // parentId 0 marks a top-level category; either way a new ShopGoodsFragment with no
        // arguments is returned, so nothing here tells it which category it shows.
        Fragment shopGoodsFragment;
        // Top-level and child categories currently use the same fragment
        if(categories.get(position).getParentId()==0) {
            shopGoodsFragment = new ShopGoodsFragment();
        }else {
            shopGoodsFragment = new ShopGoodsFragment();
        }
        return shopGoodsFragment;
    }
}
