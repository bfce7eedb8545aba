/*
 * Supplies the pages of the FAQ pager: the base WoPagerAdapter gets the category list, and this
 * class only creates the fragment for a page.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.galtalix.hongfuzhubao.core.WoPagerAdapter;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.ui.common.fragment.CMQuestionAnswerFragment;

import java.util.List;

/**
 * 常见问题-问题解答-PagerAdapter
 */
public class CMQuestionAnswerPagerAdapter extends WoPagerAdapter {

    public CMQuestionAnswerPagerAdapter(FragmentManager fm, List<Category> categories) {
        super(fm, categories);
    }

    @Override
    protected Fragment createFragment(int position) {
        // Each page gets a new CMQuestionAnswerFragment, and no position-specific arguments are
        // set on it here.
        return new CMQuestionAnswerFragment();
    }
}
