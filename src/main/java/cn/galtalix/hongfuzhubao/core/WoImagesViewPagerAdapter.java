/*
 * Pages a ViewPager through an array of image URLs, making one ImageView per page that Picasso
 * fills, and reports a tap on a page to an item click listener with the page position. Pages are
 * made in instantiateItem and removed in destroyItem. The page object is the ImageView itself,
 * which is why isViewFromObject compares by identity.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class WoImagesViewPagerAdapter extends PagerAdapter {
    /**
     * Public so the owner can replace it after construction; a null listener makes taps do
     * nothing.
     */
    public WoItemClickListener itemClickListener;
    private final Context context;
    private LayoutInflater inflater;
    private String[] imageUrls;

    public WoImagesViewPagerAdapter(Context context, String[] imageUrls, WoItemClickListener itemClickListener) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private Object createImageView(ViewGroup container, final int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        String imageUrl = imageUrls[position];
        // Trimmed before the prefix check so leading spaces do not hide an http start.
        imageUrl = imageUrl.trim();

        ImageView imageView = (ImageView) inflater.inflate(R.layout.slider_item_image, container, false);

        // 相对路径补全为完整地址
        if (!imageUrl.startsWith("http")) {
            imageUrl = WoUtils.getImagesUrl(context, "admin") + imageUrl;
        }

        RequestCreator requestCreator = Picasso.get().load(imageUrl);
        // fit waits for the view's measured size, and centerInside scales the whole image to fit
        // within it.
        requestCreator.fit();
        requestCreator.centerInside();
        requestCreator.into(imageView);

        container.addView(imageView);
        imageView.setOnClickListener((View view) -> {
            if (itemClickListener != null) {
                // View type -1 marks the tap as coming from this pager.
                itemClickListener.onItemClick(view, position, -1);
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages.
        return imageUrls == null || imageUrls.length == 0 ? 0 : imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        return createImageView(view, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
