/*
 * Stand-in for the TextDrawable library (com.amulyakhare.textdrawable), written from the app's
 * calls: a letter drawn in the middle of a coloured rectangle or oval, made with a builder.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

import java.util.Locale;

/**
 * The shape fills the bounds in the given colour; the text is centred in white, sized to half the
 * shorter side. It has no intrinsic size, so it takes the size of the view that shows it.
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint;
    private final String text;

    private TextDrawable(Builder builder) {
        super(builder.shape);
        text = builder.toUpperCase ? builder.text.toUpperCase(Locale.getDefault()) : builder.text;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setFakeBoldText(builder.isBold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);

        getPaint().setColor(builder.color);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        int width = r.width();
        int height = r.height();
        textPaint.setTextSize(Math.min(width, height) / 2f);
        canvas.drawText(text, width / 2f, height / 2f - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
        super.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Chooses the shape, or opens the text settings first. */
    public interface IShapeBuilder {

        IConfigBuilder beginConfig();

        IBuilder rect();

        IBuilder round();

        TextDrawable buildRect(String text, int color);

        TextDrawable buildRound(String text, int color);
    }

    /** Text settings; endConfig goes back to choosing the shape. */
    public interface IConfigBuilder {

        IConfigBuilder bold();

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    /** Builds with the shape chosen before. */
    public interface IBuilder {

        TextDrawable build(String text, int color);
    }

    private static class Builder implements IConfigBuilder, IShapeBuilder, IBuilder {

        private String text = "";
        private int color = Color.GRAY;
        private final int textColor = Color.WHITE;
        private final Typeface font = Typeface.create("sans-serif-light", Typeface.NORMAL);
        private RectShape shape = new RectShape();
        private boolean isBold;
        private boolean toUpperCase;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder bold() {
            isBold = true;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public IBuilder rect() {
            shape = new RectShape();
            return this;
        }

        @Override
        public IBuilder round() {
            shape = new OvalShape();
            return this;
        }

        @Override
        public TextDrawable buildRect(String text, int color) {
            rect();
            return build(text, color);
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            round();
            return build(text, color);
        }

        @Override
        public TextDrawable build(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
