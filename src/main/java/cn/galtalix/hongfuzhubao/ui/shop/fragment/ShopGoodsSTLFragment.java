/*
 * Builds a tabbed screen of shop goods categories. loadData fetches enabled, non-deleted
 * categories from the service, and setWoPagerTabs turns each one into a Category tab that keeps
 * its title, id and parent id. createPagerAdapter then builds each page's adapter from the
 * inherited categoryMap entry for that page id.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoSpinnerTabLayoutFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.ShopCategory;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopGoodsSTLViewPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**********************************************************************************************************************
 * 说明: 商品分类选项卡布局
 *********************************************************************************************************************/
public class ShopGoodsSTLFragment extends WoSpinnerTabLayoutFragment<ShopCategory> {

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public List<ShopCategory> loadData(int position, Bundle argsFromMainActivity,/* In params. */
                                       FragmentActivity fragmentActivity/* In params. */) throws AccountsException, IOException {
        // The filter asks for Deleted 0 and Enabled 1, sorted descending by parent id and display
        // order, from offset 0 with a page size of 1000, so categories past the first 1000 are not
        // loaded.
        List<ShopCategory> shopCategories = service.getShopCategoryPage("Deleted:0,Enabled:1", null, "ParentId,Displayorder", "desc", 0, 1000);
        return shopCategories;
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public List<Category> setWoPagerTabs(List<ShopCategory> data) {
        List<Category> tabs = new ArrayList<>();
        // Tabs keep the order of the loaded categories; an empty list gives no tabs.
        for (int i = 0, len = data.size(); i < len; i++) {
            ShopCategory category = data.get(i);
            Category tab = new Category();
            tab.setTitle(category.getName());
            tab.setId(category.getId());
            tab.setParentId(category.getParentid());
            tabs.add(tab);
        }
        // Spinner options are set once, after every tab has been built.
        setSpinnerOptions(0, true, 0);
        return tabs;
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public WoPagerAdapter createPagerAdapter(long pageId) {
        // The adapter gets whatever the inherited categoryMap holds for pageId.
        return new ShopGoodsSTLViewPagerAdapter(getChildFragmentManager(), categoryMap.get(pageId));
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    protected String getErrorMessage(Exception ex) {
        // The exception is ignored, so every load failure shows the same shop goods error text.
        return getString(R.string.error_shop_goods);
    }
}
