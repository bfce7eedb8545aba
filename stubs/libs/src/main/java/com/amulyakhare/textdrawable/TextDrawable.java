/*
 * Stand-in for the TextDrawable library (com.amulyakhare.textdrawable), written from the app's
 * calls: a letter drawn in the middle of a coloured circle, made with a builder.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * An oval filling the bounds in the given colour, with the text centred on it in white, sized to
 * half the shorter side. It has no intrinsic size, so it takes the size of the view that shows it.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private TextDrawable(String text, int color, boolean bold) {
        this.text = text;
        fillPaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawOval(new RectF(bounds), fillPaint);
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - textBounds.exactCenterY(), textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** beginConfig ... endConfig wrap the text settings; buildRound makes the drawable. */
    public static final class Builder {

        private boolean bold;

        private Builder() {
        }

        public Builder beginConfig() {
            return this;
        }

        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * Only bold is kept here. The library's builder also takes text colour, font size, font,
         * width, height, border and other shapes, and this stub lacks all of these.
         */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color, bold);
        }
    }
}
