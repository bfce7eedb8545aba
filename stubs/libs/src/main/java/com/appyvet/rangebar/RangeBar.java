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
 * Ticks run from tickStart to tickEnd in steps of tickInterval; index i has the value
 * tickStart + i * tickInterval. Layouts give the numbers as the attributes tickStart, tickEnd and
 * tickInterval, read by name (0 to 10 by 1 where one is missing).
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

    private static final int LINE_COLOR = 0xffd6d6d6;
    private static final int SELECTED_COLOR = 0xff2d7fd0;
    private static final int LABEL_COLOR = 0xff555555;

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private float tickStart = 0;
    private float tickEnd = 10;
    private float tickInterval = 1;
    private final int tickCount;
    private int leftIndex;
    private int rightIndex;
    private int pressedPin = NONE;

    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float pinRadius;
    private final float pressedPinRadius;
    private final float tickRadius;
    private final float labelGap;

    /** Used when a layout inflates the bar. */
    public RangeBar(Context context, AttributeSet attrs) {
        // This stub has only the constructor that inflation uses. The library's RangeBar also has
        // the one-argument and three-argument View constructors.
        super(context, attrs);
        pinRadius = dp(8);
        pressedPinRadius = dp(11);
        tickRadius = dp(2);
        labelGap = dp(6);

        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(dp(2));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        selectedPaint.setColor(SELECTED_COLOR);
        selectedPaint.setStrokeWidth(dp(4));
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setColor(LABEL_COLOR);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));

        if (attrs != null) {
            readAttributes(attrs);
        }
        tickCount = tickInterval > 0 ? (int) Math.floor((tickEnd - tickStart) / tickInterval + 1e-4) + 1 : 0;
        if (tickCount < 2) {
            throw new IllegalArgumentException("RangeBar needs at least two ticks: start " + tickStart
                    + ", end " + tickEnd + ", interval " + tickInterval);
        }
        leftIndex = 0;
        rightIndex = tickCount - 1;
    }

    /**
     * This stub matches raw attributes by the name after any prefix, and it reads only the three
     * tick numbers. The library resolves its declared styleable attributes and also applies its
     * colour and size attributes, which this stub ignores.
     */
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
                }
            } catch (NumberFormatException ignored) {
                // A value that is not a plain number keeps the default.
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- ticks and pins ----

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    /**
     * Puts the pins on the given tick indices, which must lie in 0..tickCount-1 with left not
     * past right.
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || rightPinIndex >= tickCount || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pins " + leftPinIndex + ".." + rightPinIndex
                    + " do not fit the ticks 0.." + (tickCount - 1));
        }
        leftIndex = leftPinIndex;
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
        float value = Math.min(tickStart + index * tickInterval, tickEnd);
        int whole = Math.round(value);
        return whole == value ? Integer.toString(whole) : Float.toString(value);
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

    private float labelHeight() {
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) dp(250) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(labelHeight() + labelGap + 2 * pressedPinRadius)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    private float margin() {
        return Math.max(pressedPinRadius, dp(20));
    }

    private float lineLeft() {
        return getPaddingLeft() + margin();
    }

    private float lineRight() {
        return Math.max(lineLeft(), getWidth() - getPaddingRight() - margin());
    }

    private float lineY() {
        return getHeight() - getPaddingBottom() - pressedPinRadius;
    }

    private float xOf(int index) {
        return lineLeft() + index * (lineRight() - lineLeft()) / (tickCount - 1);
    }

    private int nearestIndex(float x) {
        float width = lineRight() - lineLeft();
        if (width <= 0) {
            return 0;
        }
        int index = Math.round((x - lineLeft()) * (tickCount - 1) / width);
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    private String labelAt(int index) {
        String value = valueAt(index);
        return formatter == null ? value : formatter.format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = lineY();
        canvas.drawLine(lineLeft(), y, lineRight(), y, linePaint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(xOf(i), y, tickRadius, linePaint);
        }

        selectedPaint.setColor(isEnabled() ? SELECTED_COLOR : LINE_COLOR);
        float leftX = xOf(leftIndex);
        float rightX = xOf(rightIndex);
        canvas.drawLine(leftX, y, rightX, y, selectedPaint);

        float labelY = y - pressedPinRadius - labelGap - labelPaint.getFontMetrics().descent;
        canvas.drawCircle(leftX, y, pressedPin == LEFT ? pressedPinRadius : pinRadius, selectedPaint);
        if (leftIndex != rightIndex) {
            canvas.drawText(labelAt(leftIndex), leftX, labelY, labelPaint);
        }
        canvas.drawCircle(rightX, y, pressedPin == RIGHT ? pressedPinRadius : pinRadius, selectedPaint);
        canvas.drawText(labelAt(rightIndex), rightX, labelY, labelPaint);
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

    /**
     * The pin nearer the touch; when both sit on one tick, the side of the touch decides, and a
     * touch right on them takes the pin that still has room to move.
     */
    private int pinFor(float x) {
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

    /** The ticks come from the layout again; only the pins are kept. */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putInt("left", leftIndex);
        bundle.putInt("right", rightIndex);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            leftIndex = bundle.getInt("left", 0);
            rightIndex = bundle.getInt("right", tickCount - 1);
            super.onRestoreInstanceState(bundle.getParcelable("superState"));
            invalidate();
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
