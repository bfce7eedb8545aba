/*
 * Feeds a ViewPager one ImageView page per picture entry. Each page is inflated from a layout,
 * loaded through Picasso with relative URLs prefixed by the image base address, and given a click
 * handler that reports the page position. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.ShopGoodsPiclist;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * @Description: ViewPager滑动显示商品图片的适配器
 */
public class WoShopGoodsPiclistViewPagerAdapter extends PagerAdapter {

    private List<ShopGoodsPiclist> piclists;
    private final Context context;
    public WoItemClickListener itemClickListener;
    private LayoutInflater inflater;

    public WoShopGoodsPiclistViewPagerAdapter(Context context, List<ShopGoodsPiclist> piclists, WoItemClickListener itemClickListener) {
        this.piclists = piclists;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    // 销毁方法
    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        container.removeView((View) o);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return piclists == null ? 0 : piclists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (inflater == null) {
            // The inflater is created on the first page request and reused for every later page.
            inflater = LayoutInflater.from(context);
        }
        return createImageView(container, position);
    }

    // 返回图片视图
    private Object createImageView(ViewGroup container, final int position) {
        ShopGoodsPiclist piclist = piclists.get(position);
        ImageView imageView = (ImageView) inflater.inflate(R.layout.slider_item_image, container, false);
        String url = piclist.getPicurl();
        // 相对路径补全为完整地址
        if (url != null && !url.startsWith("http")) {
            // For example, a picurl of 'img/1.jpg' becomes the base returned for "admin" followed
            // by 'img/1.jpg'; any URL starting with http, including https, is kept unchanged.
            url = WoUtils.getImagesUrl(context, "admin") + url;
        }
        RequestCreator rc = Picasso.get().load(url);
        rc.fit();
        rc.centerInside();
        rc.into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, -1);
            }
        });
        return imageView;
    }
}
