/*
 * Stand-in for the material-range-bar library (com.appyvet.rangebar), written from the app's calls:
 * a two-thumb bar over tick values that keeps its left/right index pair, draws itself, moves a
 * thumb by touch and tells its OnRangeBarChangeListener when the pair changes.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Ticks run from tickStart to tickEnd in steps of tickInterval (0 to 5 by 1 unless set). Index i
 * has the value tickStart + i * tickInterval, the last index has tickEnd. Layouts may give the
 * attributes tickStart, tickEnd, tickInterval (numbers) and rangeBar (false keeps the left pin on
 * index 0 and shows only the right one); they are read by name.
 */
public class RangeBar extends View {

    /**
     * Told the index pair and their (unformatted) values whenever either pin moves to another
     * index.
     */
    public interface OnRangeBarChangeListener {

        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private static final float DEFAULT_TICK_START = 0;
    private static final float DEFAULT_TICK_END = 5;
    private static final float DEFAULT_TICK_INTERVAL = 1;

    private static final int BAR_COLOR = 0xffcccccc;
    private static final int ACTIVE_COLOR = 0xff33b5e5;
    private static final int TEXT_COLOR = 0xff666666;

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private float tickStart = DEFAULT_TICK_START;
    private float tickEnd = DEFAULT_TICK_END;
    private float tickInterval = DEFAULT_TICK_INTERVAL;
    private int tickCount;
    private int leftIndex;
    private int rightIndex;
    private boolean isRangeBar = true;
    private int pressedPin = NONE;

    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float pinRadius;
    private float pressedPinRadius;
    private float tickRadius;
    private float textGap;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pinRadius = dp(8);
        pressedPinRadius = dp(11);
        tickRadius = dp(2);
        textGap = dp(6);

        barPaint.setColor(BAR_COLOR);
        barPaint.setStrokeWidth(dp(2));
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setColor(ACTIVE_COLOR);
        activePaint.setStrokeWidth(dp(4));
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));

        if (attrs != null) {
            readAttributes(attrs);
        }
        int count = countTicks(tickStart, tickEnd, tickInterval);
        if (count < 2) {
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
        tickCount = count;
        leftIndex = 0;
        rightIndex = tickCount - 1;
    }

    private void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (name == null || value == null) {
                continue;
            }
            name = name.substring(name.indexOf(':') + 1);
            try {
                if ("tickStart".equals(name)) {
                    tickStart = Float.parseFloat(value);
                } else if ("tickEnd".equals(name)) {
                    tickEnd = Float.parseFloat(value);
                } else if ("tickInterval".equals(name)) {
                    tickInterval = Float.parseFloat(value);
                } else if ("rangeBar".equals(name)) {
                    isRangeBar = Boolean.parseBoolean(value);
                }
            } catch (NumberFormatException ignored) {
                // A value that is not a plain number keeps the default.
            }
        }
    }

    private static int countTicks(float start, float end, float interval) {
        if (interval <= 0) {
            return 0;
        }
        return (int) ((end - start) / interval) + 1;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- ticks ----

    public void setTickStart(float tickStart) {
        applyTicks(tickStart, tickEnd, tickInterval);
    }

    public void setTickEnd(float tickEnd) {
        applyTicks(tickStart, tickEnd, tickInterval);
    }

    public void setTickInterval(float tickInterval) {
        applyTicks(tickStart, tickEnd, tickInterval);
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    /**
     * New ticks select the whole range again and tell the listener.
     */
    private void applyTicks(float start, float end, float interval) {
        int count = countTicks(start, end, interval);
        if (count < 2) {
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
        tickStart = start;
        tickEnd = end;
        tickInterval = interval;
        tickCount = count;
        leftIndex = 0;
        rightIndex = tickCount - 1;
        notifyChange();
        requestLayout();
        invalidate();
    }

    // ---- pins ----

    /**
     * Puts the pins on the given tick indices. In a bar that is not a range bar the left index
     * stays 0.
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || rightPinIndex >= tickCount || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pin index left " + leftPinIndex + ", or right "
                    + rightPinIndex + " is out of bounds. Check that both lie in 0.." + (tickCount - 1)
                    + " and left is not greater than right");
        }
        leftIndex = isRangeBar ? leftPinIndex : 0;
        rightIndex = rightPinIndex;
        notifyChange();
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /**
     * The tick value under the left pin, e.g. "3" (a whole number has no decimals), unformatted.
     */
    public String getLeftPinValue() {
        return valueAt(leftIndex);
    }

    public String getRightPinValue() {
        return valueAt(rightIndex);
    }

    private String valueAt(int index) {
        float value = index == tickCount - 1 ? tickEnd : tickStart + index * tickInterval;
        if (value == Math.ceil(value)) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    public void setFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    // ---- layout and drawing ----

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) dp(250) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(textHeight() + textGap + 2 * pressedPinRadius)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    private float margin() {
        return Math.max(pressedPinRadius, dp(20));
    }

    private float barLeft() {
        return getPaddingLeft() + margin();
    }

    private float barRight() {
        return Math.max(barLeft(), getWidth() - getPaddingRight() - margin());
    }

    private float barY() {
        return getHeight() - getPaddingBottom() - pressedPinRadius;
    }

    private float xOf(int index) {
        return barLeft() + index * (barRight() - barLeft()) / (tickCount - 1);
    }

    private int nearestIndex(float x) {
        float width = barRight() - barLeft();
        if (width <= 0) {
            return 0;
        }
        int index = Math.round((x - barLeft()) * (tickCount - 1) / width);
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    private String labelAt(int index) {
        String value = valueAt(index);
        return formatter == null ? value : formatter.format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = barY();
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(xOf(i), y, tickRadius, barPaint);
        }

        int color = isEnabled() ? ACTIVE_COLOR : BAR_COLOR;
        activePaint.setColor(color);
        float leftX = xOf(leftIndex);
        float rightX = xOf(rightIndex);
        canvas.drawLine(leftX, y, rightX, y, activePaint);

        float textY = y - pressedPinRadius - textGap - textPaint.getFontMetrics().descent;
        if (isRangeBar) {
            canvas.drawCircle(leftX, y, pressedPin == LEFT ? pressedPinRadius : pinRadius, activePaint);
            if (leftIndex != rightIndex) {
                canvas.drawText(labelAt(leftIndex), leftX, textY, textPaint);
            }
        }
        canvas.drawCircle(rightX, y, pressedPin == RIGHT ? pressedPinRadius : pinRadius, activePaint);
        canvas.drawText(labelAt(rightIndex), rightX, textY, textPaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedPin = pinFor(x);
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                moveTo(x);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedPin == NONE) {
                    return false;
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedPin != NONE) {
                    moveTo(x);
                    pressedPin = NONE;
                    invalidate();
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedPin = NONE;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The pin nearer the touch; when both sit on one tick, the side of the touch decides, and a
     * touch right on them takes the pin that still has room to move.
     */
    private int pinFor(float x) {
        if (!isRangeBar) {
            return RIGHT;
        }
        float toLeft = Math.abs(x - xOf(leftIndex));
        float toRight = Math.abs(x - xOf(rightIndex));
        if (toLeft < toRight) {
            return LEFT;
        }
        if (toRight < toLeft) {
            return RIGHT;
        }
        float pinX = xOf(rightIndex);
        if (x < pinX) {
            return LEFT;
        }
        if (x > pinX) {
            return RIGHT;
        }
        return rightIndex == tickCount - 1 ? LEFT : RIGHT;
    }

    private void moveTo(float x) {
        int index = nearestIndex(x);
        if (pressedPin == LEFT) {
            index = Math.min(index, rightIndex);
            if (index != leftIndex) {
                leftIndex = index;
                notifyChange();
                invalidate();
            }
        } else if (pressedPin == RIGHT) {
            index = Math.max(index, leftIndex);
            if (index != rightIndex) {
                rightIndex = index;
                notifyChange();
                invalidate();
            }
        }
    }

    // ---- state ----

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putFloat("tickStart", tickStart);
        bundle.putFloat("tickEnd", tickEnd);
        bundle.putFloat("tickInterval", tickInterval);
        bundle.putInt("leftIndex", leftIndex);
        bundle.putInt("rightIndex", rightIndex);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            tickStart = bundle.getFloat("tickStart", tickStart);
            tickEnd = bundle.getFloat("tickEnd", tickEnd);
            tickInterval = bundle.getFloat("tickInterval", tickInterval);
            tickCount = countTicks(tickStart, tickEnd, tickInterval);
            leftIndex = bundle.getInt("leftIndex", 0);
            rightIndex = bundle.getInt("rightIndex", tickCount - 1);
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            invalidate();
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
