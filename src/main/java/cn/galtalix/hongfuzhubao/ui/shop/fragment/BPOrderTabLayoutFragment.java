/*
 * Supplies the tabs for bespoke (OrderType 1) shop orders. It builds a fixed list of status
 * categories, each carrying its own query string, and hands them to ShopOrderTabLayoutViewAdapter,
 * which builds the pages. The tab list does not depend on loaded data, and the toolbar title comes
 * from a string resource.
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

public class BPOrderTabLayoutFragment extends WoTabLayoutFragment<WoCategory> {

    @Override
    protected List<WoCategory> loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        serviceProvider.getService(getActivity());
        return null;
    }

    @Override
    public List< Category > fetchCategories(FragmentActivity activity, List< WoCategory > data) {
        List< Category > categories = new ArrayList<>();
        categories.add(createCategory(-99, "全部订单"));
        categories.add(createCategory(10, "待确认"));
        categories.add(createCategory(11, "待付款"));
        categories.add(createCategory(12, "待寄货"));
        categories.add(createCategory(13, "待商家收货"));
        categories.add(createCategory(14, "处理中"));
        categories.add(createCategory(15, "待收货"));
        categories.add(createCategory(16, "待评论"));
        return categories;
    }

    @Override
    public String setToolbar(FragmentActivity activity) {
        return getString(R.string.title_bp_order_tablayout);
    }


    @Override
    protected String getErrorMessage(Exception exception) {
        return null;
    }

    //生成Category
    public Category createCategory(int id, String title) {
        Category category = new Category();
        category.setId(id);
        //OrderType:1 订做订单
        String woSectionQuery = "Status:" + id + ",OrderType:1";
        category.setWoSectionQuery(woSectionQuery);
        category.setTitle(title);
        return category;
    }

    @Override
    protected WoPagerAdapter createPagerAdapter(FragmentManager fragmentManager, List< Category > categories) {
        return new ShopOrderTabLayoutViewAdapter(fragmentManager, categories);
    }
}
