/*
 * Maps a diamond shape name to its English name by pairing two string array resources by index.
 */
package cn.galtalix.hongfuzhubao.util;

import android.content.Context;

import cn.galtalix.hongfuzhubao.R;

/**
 * 枚举值的中英文转换
 */
public class EnumUtil {

    /**
     * 钻石形状中文名转英文名，如 "圆形" 得 "round"，用于拼接形状图片的资源名。
     * 不在列表中的名称原样返回。
     *
     * @param context 上下文
     * @param name    形状中文名
     * @return 英文名
     */
    public static String toEnglishName(Context context, String name) {
        String[] names = context.getResources().getStringArray(R.array.diamond_shape_names);
        String[] englishNames = context.getResources().getStringArray(R.array.diamond_shape_english_names);
        // The search is linear and uses exact matches, so a repeated name maps to its first
        // English entry, and an unknown or null name comes back unchanged. The English array must
        // be at least as long as the names array, or a match past its end throws.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return englishNames[i];
            }
        }
        return name;
    }
}
