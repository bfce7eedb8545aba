/*
 * Small Android helpers. The first reads an image base URL from preferences by type. The second
 * copies text to the clipboard. The third sizes a ListView to the summed height of all its adapter
 * rows plus dividers, so the whole list shows at once.
 */
package cn.galtalix.hongfuzhubao.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.galtalix.hongfuzhubao.core.WoSharedPreference;

public class WoUtils {

    /**
     * 获取图片地址
     *
     * @param context 上下文
     * @param type    图片地址类型：api 或 admin
     * @return 图片地址
     */
    public static String getImagesUrl(Context context, String type) {
        // Switching on a null type throws NullPointerException; an unknown type returns null,
        // while a known type with nothing stored returns "".
        switch (type) {
            case "api":
                return WoSharedPreference.getString(context, "prefs_app_config_url_api_images", "prefs_app_config_url_api_images", "");
            case "admin":
                return WoSharedPreference.getString(context, "prefs_app_config_url_images", "prefs_app_config_url_images", "");
            default:
                return null;
        }
    }

    /**
     * 复制文本到剪贴板
     *
     * @param context 上下文
     * @param text    复制内容
     */
    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Clip", text);

        // Returns false when the clipboard service is unavailable, and the text is then not
        // copied.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 动态设置ListView的高度
     *
     * @param listView Listview
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // For example, three rows of 100 px each with a 2 px divider give 300 + 2 × 2 = 304 px.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // The view must already have layout params, since their height is overwritten in place.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
        //请求进行布局
        listView.requestLayout();
    }

}
