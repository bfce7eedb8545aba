/*
 * Holds one shareable item, either a string resource or an asset path, and turns it into an
 * ACTION_SEND intent: type 0 shares the asset as a content stream, and type 1 shares the resolved
 * string as plain text.
 */
package cn.galtalix.hongfuzhubao.ui.common.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.galtalix.hongfuzhubao.provider.AssetProvider;

public class WoContentItem {

    public final int type;
    public final int stringResId;
    public final String assetPath;

    public WoContentItem(int type, int stringResId) {
        this.type = type;
        this.stringResId = stringResId;
        this.assetPath = null;
    }

    public WoContentItem(int type, String assetPath) {
        this.type = type;
        this.stringResId = 0;
        this.assetPath = assetPath;
    }

    /**
     * Any type other than 0 or 1 returns an intent with no MIME type and no extras. Type 0 on an
     * item built with the string-resource constructor puts a null stream extra.
     */
    public Intent createShareIntent(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        switch (type) {
            case 0:
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_STREAM, getContentUri());
                break;
            case 1:
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, ctx.getString(stringResId));
                break;
        }
        return intent;
    }

    public Uri getContentUri() {
        if (!TextUtils.isEmpty(assetPath)) {
            return Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AssetProvider.authority + "/" + assetPath);
        }
        return null;
    }
}
