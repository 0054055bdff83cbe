/*
 * Draws stacked bars from the data given to setData. Nothing is measured ahead; the layout is
 * worked out again on every draw from the view's size and padding.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Stacked bar chart. Each bar's values are drawn from the bottom up, value i in colors[i]; the
 * tallest bar fills the plot height. The x unit is written right of the axis, the y unit above it.
 */
public class BarChartView extends View {

    private List<BarChartEntity> mData;
    private int[] mColors;
    private String mXUnit;
    private String mYUnit;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.parseColor("#4A4A4A"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Only stores the data; the chart shows it at the next draw, for example after invalidate().
     * colors must not be empty once any bar has values, since value j takes colors[j % length].
     */
    public void setData(List<BarChartEntity> data, int[] colors, String xUnit, String yUnit) {
        mData = data;
        mColors = colors;
        mXUnit = xUnit;
        mYUnit = yUnit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.isEmpty()) {
            return;
        }
        // One and a half text sizes are reserved above the plot for the y unit and below it for
        // the x labels.
        float textHeight = mTextPaint.getTextSize() * 1.5f;
        float left = getPaddingLeft();
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        // The x unit's width is held back on the right so the unit fits after the last bar.
        float width = getWidth() - getPaddingRight() - left - mTextPaint.measureText(mXUnit == null ? "" : mXUnit);
        float max = 0;
        for (BarChartEntity entity : mData) {
            // max is the tallest stack, and every bar is scaled against it. Nulls and negatives
            // add nothing.
            max = Math.max(max, sum(entity.getyValues()));
        }
        float slot = width / mData.size();
        float barWidth = slot / 2;
        for (int i = 0; i < mData.size(); i++) {
            BarChartEntity entity = mData.get(i);
            // Each bar is half its slot wide and centred in it. Example: 300 px for 3 bars gives
            // 100 px slots, and bar 1 spans 125 to 175 px from left.
            float x = left + slot * i + (slot - barWidth) / 2;
            float y = bottom;
            Float[] values = entity.getyValues();
            for (int j = 0; values != null && j < values.length; j++) {
                float value = values[j] == null ? 0 : Math.max(0, values[j]);
                // Example: in a 200 px plot with max 40, a value of 10 draws 50 px tall. When max
                // is 0, every segment has zero height.
                float h = max > 0 ? (bottom - top) * value / max : 0;
                mBarPaint.setColor(mColors[j % mColors.length]);
                canvas.drawRect(x, y - h, x + barWidth, y, mBarPaint);
                y -= h;
            }
            canvas.drawText(entity.getxLabel() == null ? "" : entity.getxLabel(), x + barWidth / 2, bottom + textHeight, mTextPaint);
        }
        // The paint is shared with the centred x labels, so its alignment is switched for the
        // units and set back for the next draw.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        if (mXUnit != null) {
            canvas.drawText(mXUnit, left + width, bottom + textHeight, mTextPaint);
        }
        if (mYUnit != null) {
            canvas.drawText(mYUnit, left, top - textHeight / 3, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static float sum(Float[] values) {
        float sum = 0;
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] != null && values[i] > 0) {
                sum += values[i];
            }
        }
        return sum;
    }
}
