/*
 * ButterKnife binding that fills WoWebViewFragment's webview field from the view tree, failing if
 * the view is missing or not a WoWebView.
 */
package cn.galtalix.hongfuzhubao.core;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

/**
 * 网页加载 ButterKnife
 */
public class WoWebViewFragment_ViewBinding implements Unbinder {
    private WoWebViewFragment target;

    public WoWebViewFragment_ViewBinding(WoWebViewFragment target, View source) {
        this.target = target;
        target.webview = Utils.findRequiredViewAsType(source, R.id.wo_webview, "field 'webview'", WoWebView.class);
    }

    @Override
    public void unbind() {
        WoWebViewFragment target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webview = null;
    }
}
