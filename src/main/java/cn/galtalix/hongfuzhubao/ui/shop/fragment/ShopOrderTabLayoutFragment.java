/*
 * Builds the order screen's tabs: five fixed categories, each carrying a status filter query,
 * handed to ShopOrderTabLayoutViewAdapter for paging.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoTabLayoutFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopOrderTabLayoutViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// 订单TablayoutFragment
public class ShopOrderTabLayoutFragment extends WoTabLayoutFragment<WoCategory> {

    @Override
    public List<Category> fetchCategories(FragmentActivity activity, List<WoCategory> woCategories) {
        List<Category> categories = new ArrayList<Category>();
        categories.add(createCategory(-99, "全部订单"));
        categories.add(createCategory(0, "待付款"));
        categories.add(createCategory(1, "待发货"));
        categories.add(createCategory(2, "待收货"));
        categories.add(createCategory(3, "待评论"));

        return categories;
    }

    @Override
    public String setToolbar(FragmentActivity activity) {
        return getString(R.string.title_shop_order_tablayout);
    }

    public Category createCategory(int id, String name) {

        Category category = new Category();
        category.setId(id);
        category.setTitle(name);
        // Example: id 2 gives "Status:2,OrderType:0", limiting that tab to status 2 and order type
        // 0.
        category.setWoSectionQuery("Status:" + id + ",OrderType:0");
        return category;
    }

    @Override
    protected WoPagerAdapter createPagerAdapter(FragmentManager fragmentManager, List<Category> categories) {
        return new ShopOrderTabLayoutViewAdapter(fragmentManager, categories);
    }

    @Override
    protected List<WoCategory> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The service is fetched but no call is made and null is returned, so this tab host loads
        // no data of its own.
        serviceProvider.getService(getActivity());
        return null;
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return null;
    }
}
