/*
 * Base fragment for a toolbar over tabs and swipeable pages, where subclasses turn the loaded list
 * into categories and build one page per category. onCreateView inflates the layout, sets up the
 * toolbar and finds the tab strip and the pager. When the parent's load finishes, onDataLoaded
 * asks fetchCategories for the categories and wires a new adapter into both views. A tapped tab
 * moves the pager through onTabSelected, and a swiped page moves the selected tab through a
 * TabLayoutOnPageChangeListener, so the two stay in step both ways.
 */
package cn.galtalix.hongfuzhubao.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.Category;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * TabLayout相关的页面都可以继承
 */
public abstract class WoTabLayoutFragment<D> extends WoListFragment<D> implements TabLayout.OnTabSelectedListener {

    /**
     * 各种分类页面
     */
    private ViewPager viewPager;

    /**
     * 各种分类TAB
     */
    private TabLayout tabLayout;

    /**
     * 各种分类Adapter（适配器）
     */
    private void setWoPagerAdapter(List<Category> categories) {
        // The adapter is given the child fragment manager, so the page fragments belong to this
        // fragment; tabs are then built from the adapter's pages, so tab i matches page i.
        WoPagerAdapter adapter = createPagerAdapter(
                getChildFragmentManager(), categories);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setTabsFromPagerAdapter(adapter);
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(
                tabLayout);
        viewPager.addOnPageChangeListener(listener);
        viewPager.setAdapter(adapter);
    }

    /**
     * 创建PagerAdapter
     */
    protected abstract WoPagerAdapter createPagerAdapter(FragmentManager fm, List<Category> categories);

    /**
     * 由加载的数据得到分类
     */
    public abstract List<Category> fetchCategories(FragmentActivity activity, List<D> data);

    @Override
    protected void onDataLoaded() {
        // Requires onCreateView to have run, because tabLayout and viewPager are found there.
        setWoPagerAdapter(fetchCategories(getActivity(), items));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_tab_layout, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The title comes from the subclass; the host activity must be an AppCompatActivity for
        // the casts below, and the up arrow acts as back.
        toolbar.setTitle(setToolbar(getActivity()));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((v) -> {
            getActivity().onBackPressed();
        });
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        tabLayout = (TabLayout) view.findViewById(R.id.tl);
        viewPager = (ViewPager) view.findViewById(R.id.wo_view_pager);
        return view;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the page with the same index as the tapped tab.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public abstract String setToolbar(FragmentActivity activity);

}
