/*
 * Crops a bitmap loaded by Picasso into a disc and draws a coloured ring around its edge. The
 * constructor converts the stroke width from dp to pixels once and sets up a stroke Paint that is
 * kept and reused. transform paints the source through a shader into a new square bitmap, draws
 * the ring inside that square, and recycles the source. key combines the colour and the pixel
 * width, so results with different styles get different cache keys.
 */
package cn.galtalix.hongfuzhubao.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleStrokeTransformation implements Transformation {

    private final int strokeColor;
    private final float strokeWidth;
    private final Paint strokePaint;

    public CircleStrokeTransformation(Context context, int strokeColor, int dpWidth) {
        this.strokeColor = strokeColor;
        // Pixels are dp times the display density. For example, 2 dp at density 3.0 gives a stroke
        // of 6.0 px.
        this.strokeWidth = dpWidth * context.getResources().getDisplayMetrics().density;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(strokeColor);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Only the width is read, so the output is width by width. On a source shorter than it is
        // wide, the CLAMP shader repeats its last row. On a taller source, the lower part falls
        // outside the square.
        int width = source.getWidth();

        Bitmap circleBackground = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBackground);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        RectF rect = new RectF(0, 0, width, width);
        // A rounded rectangle whose corner radius is half its side is a circle, and the shader
        // fills it with the source pixels.
        canvas.drawRoundRect(rect, width / 2f, width / 2f, paint);

        strokePaint.setStrokeWidth(strokeWidth);
        // A stroke is centred on its path, so insetting by half the stroke keeps the whole ring
        // inside the bitmap. For example, width 100 with stroke 6 gives a rect from 3 to 97 with
        // radius 47.
        rect.inset(strokeWidth / 2, strokeWidth / 2);
        canvas.drawRoundRect(rect, width / 2f - strokeWidth / 2, width / 2f - strokeWidth / 2, strokePaint);

        // Picasso requires the source to be recycled whenever a different bitmap is returned.
        source.recycle();
        return circleBackground;
    }

    @Override
    public String key() {
        // The key uses the width in pixels, so the same dp value on screens with different
        // densities gives different keys.
        return "circle_stroke(" + strokeColor + "," + strokeWidth + ")";
    }
}
