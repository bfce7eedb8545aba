/*
 * Shows content as pages in a ViewPager under a toolbar. onViewCreated binds the toolbar and
 * pager, sets the title from toolbarText and adds a back arrow. The pager is filled only after
 * loading finishes, when setupViewPager takes an adapter from the subclass's onLoadComplete. While
 * localImage is true, selecting a page asks the matching WoContentItem for a share intent and
 * hands it to shareActionProvider, if one is set. Subclasses reach woContentItems and
 * bespokeAttachments through getters and setters, and the binding is released in onDestroyView.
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
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.ui.common.entity.WoContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容区域为简单的ViewPager来展示内容的Fragment。
 *
 * @param <D>
 */
public abstract class WoTVPSimpleFragment<D> extends WoSimpleFragment<D> {

    /**
     * ToolBar
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * ViewPager内容
     */
    @BindView(R.id.wo_view_pager)
    ViewPager vp;
    /**
     * ButterKnife
     */
    private Unbinder unbinder;
    /**
     * ToolBar文字
     */
    private String toolbarText = "";
    /**
     * 监听器
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Runs only for local images. The page index is used directly as an index into
            // woContentItems, so that list must cover every page.
            if (isLocalImage())
                shareContentItem(i, getWoContentItems());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    /**
     * 预约附件列表
     */
    private List<BPAttachment> bespokeAttachments;
    /**
     * 内容Item封装
     */
    private ArrayList<WoContentItem> woContentItems;
    /**
     * ShareActionProvider
     */
    private ShareActionProvider shareActionProvider;
    /**
     * 是否本地图片
     */
    private boolean localImage = true;

    public List<BPAttachment> getBespokeAttachments() {
        return bespokeAttachments;
    }

    public void setBespokeAttachments(List<BPAttachment> bespokeAttachments) {
        this.bespokeAttachments = bespokeAttachments;
    }

    public ArrayList<WoContentItem> getWoContentItems() {
        return woContentItems;
    }

    public void setWoContentItems(ArrayList<WoContentItem> woContentItems) {
        this.woContentItems = woContentItems;
    }

    private boolean isLocalImage() {
        return localImage;
    }

    protected void setLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    private String getToolbarText() {
        return toolbarText;
    }

    /**
     * The title is read once in onViewCreated, so a change made after that does not reach the
     * toolbar.
     */
    protected void setToolbarText(String toolbarText) {
        this.toolbarText = toolbarText;
    }

    /**
     * 加载ViewPager内容
     *
     * @return
     */
    protected abstract PagerAdapter onLoadComplete();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, the usual form for a fragment's view.
        return inflater.inflate(R.layout.fragment_toolbar_viewpager_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept for onDestroyView. toolbar and vp are usable only after this line.
        unbinder = ButterKnife.bind(this, view);
        //设置标题
        toolbar.setTitle(getToolbarText());
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //点击返回
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());
        //设置toolbar title的颜色
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Each call asks the subclass for a new adapter and replaces the pager's listener and adapter,
     * so reloading rebuilds all pages without stacking listeners.
     */
    private void setupViewPager() {
        //创建ViewPager适配器
        //为ViewPager指定适配器
        PagerAdapter adapter = onLoadComplete();
        //监听器
        vp.setOnPageChangeListener(pageChangeListener);
        vp.setAdapter(adapter);
    }

    /**
     * 包装ContentItem，获取分享Intent，并设置给ShareActionProvider。
     *
     * @param position
     * @param woContentItems
     */
    private void shareContentItem(int position, ArrayList<WoContentItem> woContentItems) {
        // refresh the share intent
        if (shareActionProvider != null) {
            // The intent comes from the item at the selected position and replaces the provider's
            // previous one.
            Intent shareIntent = woContentItems.get(position).createShareIntent(getContext());
            // When you want to share set the share intent.
            shareActionProvider.setShareIntent(shareIntent);
        }
    }

    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
        // Pages are built only after the inherited handling of the loaded data has run.
        super.onLoadFinished(loader, data);
        //设置ViewPager适配器
        setupViewPager();
    }

    @Override
    public void onDestroyView() {
        // After unbinding, toolbar and vp are null until a new view is created.
        super.onDestroyView();
        //取消监听，GC
        unbinder.unbind();
    }
}
