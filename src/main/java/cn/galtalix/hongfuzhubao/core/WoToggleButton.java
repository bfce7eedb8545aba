/*
 * Holds the selection mode and an optional listener for button-group subclasses, which call
 * notifyValueChanged after handling a click; the layout behaviour comes from the inherited
 * LinearLayout.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 切换按钮组的基类：保存选择方式和值变化监听器。
 */
public abstract class WoToggleButton extends LinearLayout {

    /**
     * 值变化监听器
     */
    public interface OnValueChangedListener {
        /**
         * @param value 被点击按钮的序号
         */
        void onValueChanged(int value);
    }

    protected OnValueChangedListener listener;

    /**
     * true 时可同时选中多个按钮，false 时只选中一个
     */
    protected boolean multipleChoice = false;

    public WoToggleButton(Context context) {
        super(context);
    }

    public WoToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WoToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        // Changing the mode does not touch existing selections, so switching to single choice can
        // leave several buttons selected until the next click.
        this.multipleChoice = multipleChoice;
    }

    /**
     * 通知监听器，没有监听器时什么也不做
     */
    protected void notifyValueChanged(int value) {
        if (listener != null) {
            listener.onValueChanged(value);
        }
    }
}
