/*
 * Binds WoSearch results into card rows showing an image, a title and a price or subtitle line.
 * Diamond results take their image from a bundled shape drawable. Other results load their image
 * through Picasso from an absolute URL, or from a relative path placed after the "admin" image
 * base URL. The price line is chosen from the min, max and single price fields, with zero read as
 * "not set".
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoSearch;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.EnumUtil;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class WoSearchRecyclerViewAdapter extends WoRecyclerViewAdapter<WoSearch> {

    public WoSearchRecyclerViewAdapter(Context context, List<WoSearch> items, int headerLayoutId, int contentLayoutId, int footerLayoutId, int extra) {
        // The contentLayoutId argument is not passed on; rows always use item_wo_cardview_search.
        super(context, items, headerLayoutId, R.layout.item_wo_cardview_search, footerLayoutId, extra);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener listener) {
        return super.createContentViewHolder(view, listener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int itemIndex) {
        if (holder instanceof WoContentViewHolder) {
            final WoContentViewHolder wodataHolder = (WoContentViewHolder) holder;
            WoSearch woSearch = items.get(position);
            String url, smallImage;

            // For diamonds, the small-image field holds a shape name that EnumUtil turns into the
            // suffix of a drawable resource name.
            if ("pf_diamond".equals(woSearch.getModuleCode())) {
                final String shapeName = EnumUtil.toEnglishName(context, woSearch.getSmallImage());
                final String uri = "drawable/realview_shape_" + shapeName;
                // getIdentifier returns 0 when no drawable has that name, which leads to the
                // null-path load below.
                int imageResource = context.getApplicationContext().getResources().getIdentifier(uri, null, context.getPackageName());
                final RequestCreator creator = imageResource != 0 ? Picasso.get().load(imageResource) : Picasso.get().load((String) null);
                creator.fit();
                creator.centerInside();
                creator.into(wodataHolder.icon);
            } else {
                smallImage = woSearch.getSmallImage();
                url = smallImage;
                if (smallImage != null && !smallImage.startsWith("http://") && !smallImage.startsWith("https://")) {
                    url = WoUtils.getImagesUrl(context, "admin") + smallImage;
                }

                final RequestCreator creator = Picasso.get().load(url);
                creator.fit();
                creator.centerInside();
                creator.into(wodataHolder.icon);

                // Only non-diamond rows get a content description; diamond rows keep whatever the
                // recycled view already had.
                wodataHolder.icon.setContentDescription(woSearch.getTitle());
            }

            wodataHolder.title.setText(woSearch.getTitle());

            // Zero means "not set". Min 12 and max 30 give "￥12.00~30.00元", min 12 alone gives
            // "￥12.00元以上", and max 30 alone gives "￥30.00元以下". Then comes the single price, then
            // the subtitle, and otherwise empty text, so a recycled row never keeps stale text.
            if (woSearch.getMinPrice() != 0.00f && woSearch.getMaxPrice() != 0.00f) {
                wodataHolder.subTitleLeft.setText(String.format("￥%.2f~%.2f元", woSearch.getMinPrice(), woSearch.getMaxPrice()));
            } else if (woSearch.getMinPrice() != 0.00f && woSearch.getMaxPrice() == 0.00f) {
                wodataHolder.subTitleLeft.setText(String.format("￥%.2f元以上", woSearch.getMinPrice()));
            } else if (woSearch.getMinPrice() == 0.00f && woSearch.getMaxPrice() != 0.00f) {
                wodataHolder.subTitleLeft.setText(String.format("￥%.2f元以下", woSearch.getMaxPrice()));
            } else if (woSearch.getPrice() != 0.00f) {
                wodataHolder.subTitleLeft.setText(String.format(context.getString(R.string.price_format), woSearch.getPrice()));
            } else if (!woSearch.getSubTitle().isEmpty()) {
                wodataHolder.subTitleLeft.setText(woSearch.getSubTitle());
            } else {
                wodataHolder.subTitleLeft.setText("");
            }

            // The listener and outer index are stored on the holder so that its click handler can
            // report both.
            wodataHolder.listener = listener;
            wodataHolder.itemIndex = itemIndex;
        }
    }
}
