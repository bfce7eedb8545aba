/*
 * PagerAdapter that shows each WoContentItem as one page, using the item's type to pick an image
 * or a text layout. instantiateItem returns the added view itself as the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.ui.common.entity.WoContentItem;

import java.util.ArrayList;

/**
 * ViewPager用到适配器
 */
public class WoViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private ArrayList<WoContentItem> items;
    private LayoutInflater inflater;

    public WoViewPagerAdapter(Context context, ArrayList<WoContentItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is made on first use and kept.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        final WoContentItem item = items.get(position);
        // Type 0 shows an image from the item's content URI, type 1 shows text from a string
        // resource id; any other type adds no view and returns null.
        switch (item.type) {
            //图片的Item
            case 0: {
                ImageView view = (ImageView) inflater.inflate(R.layout.slider_item_image, container, false);
                view.setImageURI(item.getContentUri());
                container.addView(view);
                return view;
            }
            //文字的情况
            case 1: {
                TextView view = (TextView) inflater.inflate(R.layout.slider_item_text, container, false);
                view.setText(item.stringResId);
                container.addView(view);
                return view;
            }
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because the page key is the view itself.
        return view == object;
    }
}
