/*
 * WebView that can swallow touch cancel events when blockCancelEvent is set.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class WoWebView extends WebView {

    boolean blockCancelEvent;

    public WoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加对取消事件的处理
     */
    public void setBlockCancelEvent(boolean blockCancelEvent) {
        this.blockCancelEvent = blockCancelEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes ACTION_CANCEL, so the base WebView never handles it; other
        // events, or every event with the flag off, go through normally.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL && blockCancelEvent) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public WoWebView(Context context) {
        super(context);
    }
}
