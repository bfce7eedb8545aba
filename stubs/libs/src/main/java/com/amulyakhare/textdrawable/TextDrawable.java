/*
 * Stand-in for the TextDrawable library (com.amulyakhare.textdrawable), written from the app's
 * calls: a letter drawn in the middle of a coloured oval, made with a builder.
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

/**
 * The shape fills the bounds in the given colour; the text is centred in white, sized to half the
 * shorter side. It has no intrinsic size, so it takes the size of the view that shows it.
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint;
    private final String text;

    private TextDrawable(Builder builder) {
        super(builder.shape);
        text = builder.text;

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

    /** Opens the text settings, or builds the round shape. */
    public interface IShapeBuilder {

        IConfigBuilder beginConfig();

        TextDrawable buildRound(String text, int color);
    }

    /** Text settings; endConfig goes back to building. */
    public interface IConfigBuilder {

        IConfigBuilder bold();

        IShapeBuilder endConfig();
    }

    private static class Builder implements IConfigBuilder, IShapeBuilder {

        private String text = "";
        private int color = Color.GRAY;
        private final int textColor = Color.WHITE;
        private final Typeface font = Typeface.create("sans-serif-light", Typeface.NORMAL);
        private final OvalShape shape = new OvalShape();
        private boolean isBold;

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
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
