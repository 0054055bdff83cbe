/*
 * Draws a narrow vertical axis for a weight chart: the constructor reads sizes and colors from
 * LineChartView attributes, then `init` builds paints from them. `setYItem` must supply labels
 * before the layout pass. `onMeasure` fixes the width and records the height, `onLayout` derives
 * the tick spacing, and `onDraw` uses both to place each label and vertical line. A BMI value
 * picks a weight band for a shaded range helper.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.LogUtil;

import java.util.List;

public class YAxisView extends View {
    private static final String TAG = "WeekLineView";

    /**
     * Tick labels, bottom to top; a non-null list also switches `onMeasure` to the fixed 40dp
     * width.
     */
    private List<String> mYAxis;
    private List<String> mXAxis;

    //Y轴文本
    private List<String> mTextYAxis;
    private Paint axisPaint;
    private Paint axisTextPaint;
    /**
     * 曲线与坐标轴边框的上下左右间距
     */
    private int mLeftInterval;
    private int mTopInterval;
    private int mBottomInterval;
    private int mType;
    private float mYAxisFontSize;
    private Path mpolylinePath;
    //y轴刻度个数
    private int dividerCount;
    //View的宽度
    private int mWidth;
    //View的高度
    private int mHeight;

    //Y轴的等分间距
    private int myInterval;
    //X轴的等分间距
    private int mxInterval;

    private Paint linePaint;

    private int mLineColor;

    private Paint innerCirclePaint;
    private Paint middleCiclePaint;
    private Paint outterCiclePaint;

    private int middleRadius;
    private int outerRadius;
    private int innerCircleRadius;

    private float minRemainder;
    private float maxRemainder;
    private int minMultiple;
    private int maxMultiple;

    private int mNormalRangeColor = 0x1AFF0000;
    private Paint mXyNormalRangePath;

    /**
     * Set through `setBMI`; it selects both the band in `getWeightRegion` and the divisor `mType`.
     */
    private double mBMI;

    private float mStrokeWidth = 4;
    private int maxYValue;

    public YAxisView(Context context) {
        this(context, null);
    }

    public YAxisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes actually present in the XML are visited by the loop below, so a field
        // whose attribute is absent keeps its initial Java value.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // Each case number is the attribute's position in the LineChartView styleable array,
            // so reordering that declaration changes which field each value lands in.
            switch (attr) {
                case 0:
                    // 折线颜色
                    mLineColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    // 刻度个数
                    dividerCount = typedArray.getInt(attr, 5);
                    break;
                case 2:
                    // X轴间距
                    mxInterval = typedArray.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    16f, getResources().getDisplayMetrics())
                    );
                    break;
                case 3:
                    // 左边距
                    mLeftInterval = typedArray.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    16f, getResources().getDisplayMetrics())
                    );
                    break;
                case 4:
                    // 下边距
                    mBottomInterval = typedArray.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    16f, getResources().getDisplayMetrics())
                    );
                    break;
                case 5:
                    // 上边距
                    mTopInterval = typedArray.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    16f, getResources().getDisplayMetrics())
                    );
                    break;
                case 6:
                    // Y轴字体大小
                    mYAxisFontSize = typedArray.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                    16f, getResources().getDisplayMetrics())
                    );
                    break;
            }
        }
        typedArray.recycle();//收尾

        // Must come after the attribute loop because the paints copy `mYAxisFontSize` and
        // `mLineColor` at creation time.
        init(context);
    }

    private void init(Context context) {

        axisPaint = new Paint();
        axisPaint.setTextSize(mYAxisFontSize);
        axisPaint.setColor(Color.parseColor("#FFFFFF"));

        axisTextPaint = new Paint();
        axisTextPaint.setTextSize(mYAxisFontSize);
        axisTextPaint.setColor(Color.parseColor("#FFFFFF"));

        linePaint = new Paint();
        linePaint.setColor(mLineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(mStrokeWidth);

        innerCirclePaint = new Paint();
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setColor(Color.WHITE);
        innerCirclePaint.setStrokeWidth(ConvertUtils.dp2px(2));

        middleCiclePaint = new Paint();
        middleCiclePaint.setStyle(Paint.Style.STROKE);
        middleCiclePaint.setAntiAlias(true);
        middleCiclePaint.setColor(Color.parseColor("#FB6F82"));
        middleCiclePaint.setStrokeWidth(ConvertUtils.dp2px(2));

        outterCiclePaint = new Paint();
        outterCiclePaint.setStyle(Paint.Style.STROKE);
        outterCiclePaint.setAntiAlias(true);
        outterCiclePaint.setColor(Color.WHITE);
        outterCiclePaint.setStrokeWidth(ConvertUtils.dp2px(2));

        mpolylinePath = new Path();//创建Path

        innerCircleRadius = ConvertUtils.dp2px(3);
        middleRadius = ConvertUtils.dp2px(4);
        outerRadius = ConvertUtils.dp2px(6);

        mXyNormalRangePath = new Paint();
        mXyNormalRangePath.setColor(mNormalRangeColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 获取有效高度后，根据刻度个数设置相应的高度
        myInterval = (this.getHeight() - mBottomInterval - mTopInterval) / dividerCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        LogUtil.d(TAG, "widthSize:" + widthSize + "," + "heightSize:" + heightSize);
        // The spec size is taken as is, regardless of mode, so the view's drawing height follows
        // whatever the parent offers.
        mHeight = heightSize;
        LogUtil.d(TAG, "View的高度==>" + mHeight);
        // Without labels the size measured by the superclass is kept; with labels the width is
        // forced to 40dp.
        if (mYAxis == null) {
            LogUtil.d(TAG, "mWidth:" + mWidth + "," + "mHeight:" + mHeight + "mXAxis:" + mXAxis);
        } else {

            mWidth = ConvertUtils.dp2px(40);
            LogUtil.d(TAG, "View的宽度==>" + mWidth);

            setMeasuredDimension(mWidth, mHeight);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画Y轴
        LogUtil.d(TAG, "mHeight" + "============>" + mHeight);
        LogUtil.d(TAG, "mBottomInterval" + "============>" + mBottomInterval);
        LogUtil.d(TAG, "myInterval" + "============>" + myInterval);
        LogUtil.d(TAG, "mxInterval" + "============>" + mxInterval);
        LogUtil.d(TAG, "mLeftInterval" + "============>" + mLeftInterval);
        // Nothing is drawn until `setYItem` has supplied a non-empty list; the setter does not
        // invalidate, so the list shows on the next draw pass.
        if (mYAxis == null || mYAxis.size() == 0) {
            LogUtil.d(TAG, "数据异常");
            return;
        }
        for (int i = 0; i < mYAxis.size(); i++) {
            {
                String yAxis = "" + mYAxis.get(i);
                Rect bounds = getTextBounds(yAxis, axisTextPaint);
                drawYAxisText(canvas, yAxis, i, bounds);
                if (i == mYAxis.size() - 1) {
                    // The unit caption goes one step above the topmost label, so it is drawn only
                    // once, alongside the last index.
                    drawYAxisUnit(canvas, i, bounds);
                }
                // Each label index also places one vertical line: with `mxInterval` 48 and
                // `mLeftInterval` 48, index 2 lands at x = 144.
                float xvfloat = mxInterval * (float) (i) + (float) mLeftInterval;
                //画竖线
                canvas.drawLine(
                        xvfloat,
                        mHeight - mBottomInterval,
                        xvfloat,
                        mHeight - mBottomInterval - myInterval * dividerCount,
                        axisPaint);
            }
        }
    }

    /**
     * Builds a closed polygon and fills it with the translucent red paint. Heights map a weight to
     * weight / `mType` tick steps above the baseline. For example, BMI 22 gives `mType` 5 and the
     * band 11.5–16.0. Then 11.5 splits into multiple 2 and remainder 1.5, so its corner sits 2.3
     * steps up. Likewise 16.0 gives 3 and 1.0, which is 3.2 steps up.
     */
    private void duringNormalRangeArea(Canvas canvas) {
        if (mBMI > 25) {
            mType = 4;
        } else {
            mType = 5;
        }
        Path mXyNormalRangePath = new Path();
        mXyNormalRangePath.moveTo(this.mLeftInterval, mHeight - mBottomInterval);
        mXyNormalRangePath.lineTo(this.mLeftInterval + mxInterval * 4 / 5, mHeight - mBottomInterval);
        mXyNormalRangePath.lineTo(mLeftInterval + mxInterval + mxInterval * 1 / 5, mHeight - 0.5f / mType * myInterval - mBottomInterval);

        // When no band matches, the multiples and remainders keep the values left by the previous
        // call.
        if (getWeightRegion() != null) {
            double minWeight = getWeightRegion().first;
            double maxWeight = getWeightRegion().second;

            minMultiple = (int) (minWeight / mType);
            minRemainder = (float) (minWeight % mType);

            maxMultiple = (int) (maxWeight / mType);
            maxRemainder = (float) (maxWeight % mType);
        }

        mXyNormalRangePath.lineTo(mLeftInterval + mxInterval * 4, mHeight - minMultiple * myInterval - minRemainder / mType * myInterval - mBottomInterval);
        mXyNormalRangePath.lineTo(mLeftInterval + mxInterval * 4, mHeight - maxMultiple * myInterval - maxRemainder / mType * myInterval - mBottomInterval);
        mXyNormalRangePath.lineTo(mLeftInterval + mxInterval + mxInterval * 1 / 5, mHeight - 2.0f / mType * myInterval - mBottomInterval);
        mXyNormalRangePath.close();
        canvas.drawPath(mXyNormalRangePath, this.mXyNormalRangePath);
    }

    private void drawYAxisText(Canvas canvas, String yAxis, int i, Rect bounds) {
        canvas.drawText(
                yAxis,
                0,
                yAxis.length(),
                45,
                mHeight - mBottomInterval - myInterval * (float) (i) + bounds.height() / 2,
                axisTextPaint);
    }

    private void drawYAxisUnit(Canvas canvas, int i, Rect bounds) {
        String yUnit = "(kg)";
        canvas.drawText(
                yUnit,
                0,
                yUnit.length(),
                ConvertUtils.dp2px(15),
                mHeight - mBottomInterval - myInterval + myInterval * (float) (-i) + bounds.height() / 2,
                axisTextPaint);
    }

    private void drawHorizontalLine(Canvas canvas, int i) {
        canvas.drawLine(
                mLeftInterval,
                mHeight - mBottomInterval - myInterval * (float) (i),
                ((float) (1) * (float) (mXAxis.size() - 1) * mxInterval) + (float) (mLeftInterval * 2),
                mHeight - mBottomInterval - myInterval * (float) (i),
                axisPaint);
    }

    /**
     * A new Rect is allocated on each call, which happens once per label per draw.
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }


    public void setYItem(List<String> yItem) {
        this.mYAxis = yItem;

    }

    /**
     * Stored unchecked as a raw List; its size is only read by `drawHorizontalLine`.
     */
    public void setXItem(List xItem) {
        this.mXAxis = xItem;


    }

    public void setTextYItem(List yTextItem) {
        mTextYAxis = yTextItem;

    }

    public void setBMI(double BMI) {
        mBMI = BMI;
    }

    /**
     * Ranges are checked in order, with lower bounds inclusive. A BMI from 24.9 up to 25, or from
     * 29.9 up to 30, matches no branch and yields null.
     */
    private Pair<Double, Double> getWeightRegion() {
        if (mBMI < 18.5) {
            return Pair.create(12.5, 18.0);
        } else if (mBMI >= 18.5 && mBMI < 24.9) {
            return Pair.create(11.5, 16.0);
        } else if (mBMI >= 25 && mBMI < 29.9) {
            return Pair.create(7.0, 11.5);
        } else if (mBMI >= 30) {
            return Pair.create(5.0, 9.0);
        }
        return null;
    }
}
