/*
 * Base fragment for a toolbar above a ViewPager that is filled after a Loader finishes.
 * onCreateView inflates the layout, onViewCreated binds the toolbar and pager with ButterKnife and
 * sets the toolbar up, and onLoadFinished then calls setupViewPager, which asks the subclass for a
 * new adapter each time. Subclasses supply the title, content items and attachments through the
 * setters. When a page is selected and localImage is on, the share target is updated from the
 * content item at that page.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.BespokeAttachment;
import cn.galtalix.hongfuzhubao.ui.common.entity.WoContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ToolBar+RecyclerView会使用到的页面可以继承
 */
public abstract class WoToolbarViewPagerFragment<D> extends WoRecyclerViewFragment<D> {

    /**
     * 设置了pageChangeListener之后，我们可以副值一个ViewPager，而pagerAdapter对ViewPager进行适配
     * 如果不适用ViewPager而采用其它，如ListView就不需要设置了
     */
    private PagerAdapter pagerAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wo_view_pager)
    ViewPager vp;

    /**
     * 可以关联本地的照片和Bespoke的照片
     */
    private ArrayList<WoContentItem> woContentItems;
    private List<BespokeAttachment> bespokeAttachments;
    private ShareActionProvider shareActionProvider;
    /**
     * Read once in onViewCreated, so it must be set before then; later changes don't reach the
     * toolbar.
     */
    private String toolbarText = "";

    /**
     * 是否显示本地图片
     */
    private boolean localImage = true;

    /**
     * 页面切换时更新分享内容
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Assumes woContentItems is set and has an item at every page index whenever
            // localImage is true.
            if (isLocalImage()) {
                shareContentItem(position, getWoContentItems());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }
    };

    public boolean isLocalImage() {
        return localImage;
    }

    public void setupViewPager() {
        // Needs vp bound, so it must run after onViewCreated; the new adapter and listener replace
        // any earlier ones.
        pagerAdapter = createPagerAdapter();
        vp.setOnPageChangeListener(pageChangeListener);
        vp.setAdapter(pagerAdapter);
    }

    public List<BespokeAttachment> getBespokeAttachments() {
        return bespokeAttachments;
    }

    protected String getToolbarText() {
        return toolbarText;
    }

    public ArrayList<WoContentItem> getWoContentItems() {
        return woContentItems;
    }

    public void setBespokeAttachments(List<BespokeAttachment> bespokeAttachments) {
        this.bespokeAttachments = bespokeAttachments;
    }

    public void setLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    protected void setToolbarText(String toolbarText) {
        this.toolbarText = toolbarText;
    }

    public void setWoContentItems(ArrayList<WoContentItem> woContentItems) {
        this.woContentItems = woContentItems;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills toolbar and vp, which are null until this runs.
        ButterKnife.bind(this, view);
        //加载Toolbar内容
        toolbar.setTitle(getToolbarText());
        //加载ToolBar到ActionActivity上
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((v) -> {
            getActivity().onBackPressed();
        });
        //设置ToolBar的标题文本颜色
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent's view is not used; this layout replaces it, and its toolbar and pager are
        // bound later in onViewCreated.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_toolbar_viewpager_recyclerview, container, false);
    }

    /**
     * 创建PageAdapter
     */
    protected abstract PagerAdapter createPagerAdapter();


    @Override
    public void onLoadFinished(Loader<List<D>> loader, List<D> data) {
        // The parent's handling runs first, then the pager is set up; every finished load rebuilds
        // the adapter.
        super.onLoadFinished(loader, data);
        //加载完成后设置ViewPager
        setupViewPager();
    }

    private void shareContentItem(int pos, ArrayList<WoContentItem> contentItems) {
        // Does nothing until a share provider is set; otherwise the item at pos supplies the share
        // intent.
        if (shareActionProvider != null) {
            Intent shareIntent = contentItems.get(pos).createShareIntent(getContext());
            shareActionProvider.setShareIntent(shareIntent);
        }
    }
}
