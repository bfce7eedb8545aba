/*
 * Shows one page per attachment in a ViewPager, each page an ImageView inflated from
 * slider_item_image and filled by Picasso from the attachment URL. The inflated view is both the
 * page and its key, so isViewFromObject compares by identity and destroyItem removes that same
 * view. Taps report the page position to the item click listener.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * @Description: ViewPager滑动显示远程图片的适配器
 */
public class WoNetworkViewPagerAdapter extends PagerAdapter {

    private List<BPAttachment> attachments;
    private final Context context;
    /**
     * This field is public and is read at tap time, so replacing it affects pages that already
     * exist.
     */
    public WoItemClickListener itemClickListener;
    private LayoutInflater inflater;

    public WoNetworkViewPagerAdapter(Context context, List<BPAttachment> attachments, WoItemClickListener itemClickListener) {
        this.attachments = attachments;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works because instantiateItem returns the inflated view itself.
        return view == o;
    }

    // 销毁方法
    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        container.removeView((View) o);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for one.
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater is created lazily on first use.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return createImageView(container, position);
    }

    // 返回图片视图
    private Object createImageView(ViewGroup container, final int position) {
        BPAttachment attachment = attachments.get(position);
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View imageLayout = inflater.inflate(R.layout.slider_item_image, container, false);
        // The cast requires the root of slider_item_image to be an ImageView.
        ImageView imageView = (ImageView) imageLayout;
        String url = attachment.getAttachmentUrl();
        // Relative paths get the image base URL for "admin" as a prefix, while absolute http(s)
        // URLs pass through unchanged. A null URL also passes through to Picasso unchanged.
        if (url != null && !url.startsWith("http")) {
            // path -> admin
            url = WoUtils.getImagesUrl(context, "admin") + url;
        }
        Picasso picasso = Picasso.get();
        RequestCreator rc = picasso.load(url);
        // fit() resizes the image to the view's measured size, so loading waits until layout.
        // centerInside() keeps the whole image visible without cropping.
        rc.fit();
        rc.centerInside();
        rc.into(imageView);
        // The page must be added to the container here, because the pager expects instantiateItem
        // to add it.
        container.addView(imageView);
        imageView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, -1);
            }
        });
        return imageLayout;
    }
}
