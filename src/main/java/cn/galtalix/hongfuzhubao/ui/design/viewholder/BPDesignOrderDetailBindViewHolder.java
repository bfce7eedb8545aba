/*
 * Sorts a list of attachments into two URL lists, manuscript images and stone-carving images, by
 * comparing each attachment's type with string resources. Relative URLs get the API image base
 * from WoUtils put in front first, so both lists hold URLs that can be loaded as they are.
 */
package cn.galtalix.hongfuzhubao.ui.design.viewholder;

import android.content.Context;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import java.util.ArrayList;
import java.util.List;

public class BPDesignOrderDetailBindViewHolder {

    private Context context;

    /**
     * Both lists are only ever appended to, so calling setImageItems twice adds the same URLs
     * again.
     */
    private List<String> stoneImageUrls = new ArrayList<>();
    private List<String> manuscriptImageUrls = new ArrayList<>();

    /**
     * A null list returns at once and leaves the lists as they were. An attachment whose type
     * matches neither resource is skipped.
     */
    private void setImageItems(List<BPAttachment> imageItems) {
        if (imageItems == null) return;
        for (int i = 0; i < imageItems.size(); i++) {
            String imageItem = imageItems.get(i).getAttachmentUrl();
            // A value such as "/img/a.jpg" becomes the base plus "/img/a.jpg". Anything starting
            // with "http" is kept as it is, and that includes "https" URLs. A null URL skips the
            // prefix and is still added to a list.
            if (imageItem != null && !imageItem.startsWith("http")) {
                imageItem = WoUtils.getImagesUrl(context, "api") + imageItem;
            }
            //稿件图
            if (imageItems.get(i).getAttachmentType().equals(context.getString(R.string.bp_attachment_type_manuscript))) {
                manuscriptImageUrls.add(imageItem);
            }
            //石雕图
            if (imageItems.get(i).getAttachmentType().equals(context.getString(R.string.bp_attachment_type_stone))) {
                stoneImageUrls.add(imageItem);
            }
        }
    }

}
