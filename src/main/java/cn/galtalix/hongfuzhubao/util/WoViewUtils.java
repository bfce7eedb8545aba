package cn.galtalix.hongfuzhubao.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * html View 工具类
 */
public class WoViewUtils {

    /**
     * 加载 HTML
     *
     * @param html 加载内容
     */
    public static void loadHtml(WebView webView, String html) {
        // Zoom controls are always off through this entry. HTML is loaded against about:blank, so
        // relative links have no server base.
        loadHtml(webView, html, false);
    }

    /**
     * 加载 HTML
     *
     * @param html        加载内容
     * @param zoomControl 是否在 Webview 下显示缩放控制
     */
    private static void loadHtml(WebView webView, String html, boolean zoomControl) {
        //以 about:blank 为基础地址加载 HTML 内容
        webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
        //设置是否启用内置缩放控件
        webView.getSettings().setBuiltInZoomControls(zoomControl);
        //设置HTML文件自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    }

}
