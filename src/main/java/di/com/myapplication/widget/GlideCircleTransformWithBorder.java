/*
 * Lets the parent crop the circle, then strokes a ring on that same bitmap and returns it. getId
 * keeps results with different borders apart in Glide's cache.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Circle crop with a ring of the given width (px) and colour drawn inside its edge.
 */
public class GlideCircleTransformWithBorder extends GlideCircleTransform {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mBorderWidth;
    private final int mBorderColor;

    public GlideCircleTransformWithBorder(Context context, int borderWidth, int borderColor) {
        super(context);
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderWidth);
        mBorderPaint.setColor(borderColor);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = super.transform(pool, toTransform, outWidth, outHeight);
        // The centre and radius come from the width alone.
        float radius = circle.getWidth() / 2f;
        // A stroke is centred on its path, so the radius is cut by half the border width to keep
        // the whole ring inside. Example: a 100 px circle with a 4 px border is stroked at radius
        // 48, covering 46 to 50.
        new Canvas(circle).drawCircle(radius, radius, radius - mBorderWidth / 2f, mBorderPaint);
        return circle;
    }

    /**
     * Includes the border, so Glide caches each width and colour apart.
     */
    @Override
    public String getId() {
        return "GlideCircleTransformWithBorder(" + mBorderWidth + "," + mBorderColor + ")";
    }
}
