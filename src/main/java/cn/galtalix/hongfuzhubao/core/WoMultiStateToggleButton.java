/*
 * Keeps the button views and a boolean state array in step, index for index, and after every
 * change repaints each view's selected flag and alpha from that array. Buttons come from the
 * inflated children or from setButtons. Both paths wire each click to its index in setupButtons
 * before the first repaint.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态切换按钮组。布局中写在它里面的子 View（通常是 Button）就是它的按钮，也可以用
 * setButtons 换成代码生成的按钮。点击按钮切换其选中状态：单选时只保留被点击的一个，多选时各自
 * 切换；随后把被点击按钮的序号告诉监听器。
 */
public class WoMultiStateToggleButton extends WoToggleButton {

    private static final float ALPHA_SELECTED = 1f;
    private static final float ALPHA_UNSELECTED = 0.5f;

    private final List<View> buttons = new ArrayList<>();
    /**
     * Always as long as buttons; onButtonClick, refresh and getSelectTexts index both by the same
     * position.
     */
    private boolean[] states = new boolean[0];

    public WoMultiStateToggleButton(Context context) {
        super(context);
    }

    public WoMultiStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WoMultiStateToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children declared in XML become the buttons, all unselected.
        buttons.clear();
        for (int i = 0; i < getChildCount(); i++) {
            buttons.add(getChildAt(i));
        }
        states = new boolean[buttons.size()];
        setupButtons();
    }

    /**
     * 用给定的按钮替换现有按钮。selected 与 buttons 一一对应，为 null 或较短时其余按钮不选中。
     */
    public void setButtons(View[] buttons, boolean[] selected) {
        removeAllViews();
        this.buttons.clear();
        states = new boolean[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            this.buttons.add(buttons[i]);
            addView(buttons[i]);
            // Example: three buttons with selected {true} give states {true, false, false}.
            states[i] = selected != null && i < selected.length && selected[i];
        }
        setupButtons();
    }

    private void setupButtons() {
        for (int i = 0; i < buttons.size(); i++) {
            // Copied into a final local so that each click lambda keeps its own index.
            final int position = i;
            buttons.get(i).setOnClickListener(v -> onButtonClick(position));
        }
        refresh();
    }

    private void onButtonClick(int position) {
        if (multipleChoice) {
            // In multiple-choice mode a click toggles only that button, so clicking a selected
            // button deselects it.
            states[position] = !states[position];
        } else {
            // In single-choice mode, clicking the selected button leaves it selected: states
            // {false, true, false} stay the same after a click on 1, while a click on 2 gives
            // {false, false, true}.
            for (int i = 0; i < states.length; i++) {
                states[i] = i == position;
            }
        }
        refresh();
        // The listener gets the clicked index, not the new state, and is notified even when
        // nothing changed.
        notifyValueChanged(position);
    }

    private void refresh() {
        for (int i = 0; i < buttons.size(); i++) {
            View button = buttons.get(i);
            button.setSelected(states[i]);
            button.setAlpha(states[i] ? ALPHA_SELECTED : ALPHA_UNSELECTED);
        }
    }

    /**
     * 选中或取消选中全部按钮
     */
    public void selectAll(boolean selected) {
        // Ignores the single-choice rule, so selectAll(true) can select several buttons at once;
        // no listener is notified.
        for (int i = 0; i < states.length; i++) {
            states[i] = selected;
        }
        refresh();
    }

    /**
     * 同 selectAll
     */
    public void setAllSelected(boolean selected) {
        selectAll(selected);
    }

    /**
     * 同 setMultipleChoice
     */
    public void setMultiSelect(boolean multiSelect) {
        setMultipleChoice(multiSelect);
    }

    /**
     * 选中按钮的文字，按按钮顺序。不是 TextView 的按钮取其 contentDescription，两者都没有的不计入。
     */
    public ArrayList<CharSequence> getSelectTexts() {
        ArrayList<CharSequence> texts = new ArrayList<>();
        for (int i = 0; i < buttons.size(); i++) {
            if (!states[i]) {
                continue;
            }
            View button = buttons.get(i);
            CharSequence text = button instanceof TextView
                    ? ((TextView) button).getText() : button.getContentDescription();
            if (text != null) {
                texts.add(text);
            }
        }
        return texts;
    }
}
