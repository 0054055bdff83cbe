/*
 * Draws a line chart from two parallel lists: labels along the bottom, and integer values plotted
 * between the top and bottom text bands, each point joined to the previous one and marked with a
 * dot and its number. Callers set the labels, values and maximum through the setters, then call
 * fresh() to redraw, since the setters alone trigger no drawing. onDraw splits the padded width
 * into equal slots, one per entry of the longer list.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import di.com.myapplication.R;

import java.util.ArrayList;

/**
 * Weight line chart: one slot per x label, point i of the y values in slot i, plotted against
 * 0..maxYValue. Each point is labelled with its value.
 */
public class LineChartView extends View {

    /**
     * The setters replace these lists with the caller's own instances, so later changes to them
     * show up at the next draw.
     */
    private ArrayList<String> mXItem = new ArrayList<>();
    private ArrayList<Integer> mYItem = new ArrayList<>();
    private int mMaxYValue;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the line colour (index 0) and the font size (index 6) of the shared styleable apply.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView, 0, 0);
        mLinePaint.setColor(a.getColor(0, Color.parseColor("#FE8085")));
        mTextPaint.setTextSize(a.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics())));
        a.recycle();
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#4A4A4A"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setXItem(ArrayList<String> xItem) {
        mXItem = xItem;
    }

    public void setYItem(ArrayList<Integer> yItem) {
        mYItem = yItem;
    }

    public void setMaxYValue(int maxYValue) {
        mMaxYValue = maxYValue;
    }

    public void fresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lists of unequal length are allowed: slots follow the longer one, and entries past the
        // shorter list's end get only a label or only a point.
        int slots = Math.max(mXItem.size(), mYItem.size());
        if (slots == 0) {
            return;
        }
        // One and a half text sizes are kept free above the plot for value labels and below it for
        // x labels.
        float textHeight = mTextPaint.getTextSize() * 1.5f;
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) slots;
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        float radius = mLinePaint.getStrokeWidth() * 2;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < slots; i++) {
            float x = getPaddingLeft() + slot * i + slot / 2;
            if (i < mXItem.size()) {
                canvas.drawText(mXItem.get(i), x, bottom + textHeight, mTextPaint);
            }
            if (i < mYItem.size()) {
                int value = mYItem.get(i);
                // Maps 0 to bottom and mMaxYValue to top; e.g. top 30, bottom 270, max 100 and
                // value 50 give y = 270 - 240 * 50 / 100 = 150. A max of zero or less puts every
                // point on the bottom.
                float y = mMaxYValue > 0 ? bottom - (bottom - top) * value / mMaxYValue : bottom;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, mLinePaint);
                }
                canvas.drawCircle(x, y, radius, mLinePaint);
                canvas.drawText(String.valueOf(value), x, y - radius * 2, mTextPaint);
                lastX = x;
                lastY = y;
            }
        }
    }
}
