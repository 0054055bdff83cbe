package di.com.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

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
    protected void drawBorder(Canvas canvas, float radius) {
        canvas.drawCircle(radius, radius, radius - mBorderWidth / 2f, mBorderPaint);
    }

    /**
     * Includes the border, so Glide caches each width and colour apart.
     */
    @Override
    public String getId() {
        return super.getId() + mBorderWidth + "_" + mBorderColor;
    }
}
