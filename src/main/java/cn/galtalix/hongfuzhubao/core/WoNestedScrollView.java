/*
 * Lets a nested scroll view share touch gestures with a WoWebView. While a webView is held, each
 * move is intercepted and forwarded to it with its cancel event blocked, and the first non-move
 * event ends the hand-off and drops the reference. With no webView, movement since ACTION_DOWN is
 * summed per axis, and the view declines to intercept while the horizontal total leads, leaving
 * the gesture to its children.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class WoNestedScrollView extends NestedScrollView {
    private float lastX;
    private float lastY;
    private float horizontalDistance;
    private float verticalDistance;
    private WoWebView webView;

    public WoNestedScrollView(Context context) {
        super(context);
        initViewConfiguration(context);
    }

    private void initViewConfiguration(Context context) {
        ViewConfiguration.get(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This check runs before the switch, so while a webView is held the accumulated distances
        // play no part and every move goes to it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && webView != null) {
            webView.setBlockCancelEvent(true);
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts both totals from zero.
                horizontalDistance = verticalDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Totals add absolute steps, so back-and-forth motion still counts. For example,
                // steps of (+3, +1) then (-2, +1) give horizontal 5 and vertical 2, so the gesture
                // is not intercepted.
                horizontalDistance += Math.abs(curX - lastX);
                verticalDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // 当横向位移 > 纵向位移时 不拦截事件 优先给webview处理
                if (horizontalDistance > verticalDistance) {
                    return false;
                }
        }
        // Otherwise the view intercepts when the base scroll logic wants to, or when exactly two
        // pointers are down.
        return super.onInterceptTouchEvent(ev) || ev.getPointerCount() == 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (webView != null) {
            // Any action other than a move (up, cancel, down) ends the hand-off: the cancel block
            // is lifted, the event is still delivered, and later gestures go to the base class.
            if (ev.getAction() != MotionEvent.ACTION_MOVE) {
                webView.setBlockCancelEvent(false);
                webView.onTouchEvent(ev);
                webView = null;
            } else {
                webView.onTouchEvent(ev);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public WoNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewConfiguration(context);
    }

    public WoNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewConfiguration(context);
    }

}
