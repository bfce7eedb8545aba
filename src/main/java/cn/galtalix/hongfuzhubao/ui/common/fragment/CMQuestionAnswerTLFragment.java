/*
 * Builds the tabbed container for the question-and-answer screen, supplying a fixed set of
 * category tabs and a pager adapter that creates one page per tab. Each tab's Category carries a
 * "Module:" query that the page fragment passes to the service. This class fetches no data itself.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoTabLayoutFragment;
import cn.galtalix.hongfuzhubao.model.CMQuestionAnswer;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.ui.common.adapter.CMQuestionAnswerPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CMQuestionAnswerTLFragment extends WoTabLayoutFragment<CMQuestionAnswer> {

    @Override
    public List<Category> fetchCategories(FragmentActivity activity, List<CMQuestionAnswer> result) {
        Category category;
        List<Category> items = new ArrayList<>();
        // Builds a category per result entry, but only the fixed tabs below are returned.
        for (int i = 0; i < result.size(); i++) {
            category = new Category();
            category.setTitle(result.get(i).getModule());
            category.setWoSectionQuery("Module:" + result.get(i).getModule());
            items.add(category);
        }
        // The tabs are always these three, whatever result holds.
        List<Category> tabs = new ArrayList<>();
        tabs.add(setData("服务问题"));
        tabs.add(setData("订单问题"));
        tabs.add(setData("其他问题"));
        return tabs;
    }

    /**
     * The title doubles as the module value in the query, so a tab named X filters on "Module:X".
     */
    public Category setData(String str){
        Category category = new Category();
        category.setTitle(str);
        category.setWoSectionQuery("Module:" + str);
        return category;
    }

    @Override
    public String setToolbar(FragmentActivity activity) {
        return getString(R.string.question_answer);
    }

    @Override
    protected WoPagerAdapter createPagerAdapter(FragmentManager fragmentManager, List<Category> categories) {
        return new CMQuestionAnswerPagerAdapter(fragmentManager, categories);
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return null;
    }

    @Override
    protected List<CMQuestionAnswer> loadData(int pageIndex, Bundle arguments, FragmentActivity activity)
            throws AccountsException, IOException {
        // Returns no data, since each tab page loads its own.
        return null;
    }
}
