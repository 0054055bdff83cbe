/*
 * Draws a wide pregnancy weight chart: horizontal grid rows, X labels spaced one day apart, a
 * translucent band for the recommended gain range chosen by BMI, and a polyline of recorded
 * weights marked with layered circles. Callers set the X and Y label lists, the BMI and the record
 * list, then call fresh(), which rebuilds the paints and path, remeasures and redraws. onMeasure
 * sizes the width from the X label count, onLayout derives the pixel height of one grid row, and
 * onDraw uses both. Weights are plotted as their difference from the first Y label, one grid row
 * standing for mType units; duringNormalRangeArea sets mType, so it must run before
 * drawPointAndLine. On the first drawn point the view reports an x position once to an optional
 * listener.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.WeightChangeListBean;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.LogUtil;

import java.util.List;

public class DayContentLineView extends View {


    private static final String TAG = "WeekLineView";
    private int mLineColor;//线条颜色
    private int dividerCount;//分割段数
    private int mLeftInterval;//横坐标数字与左边的距离
    private int mBottomInterval;//纵坐标数字与底边的距离
    private int mTopInterval;//曲线与顶部的距离
    private Paint axisPaint;
    private Paint axisTextPaint;
    private Paint linePaint;
    private Paint innerCirclePaint;//曲线内圆画笔
    private Paint middleCiclePaint;//曲线中圆画笔
    private Paint outterCiclePaint;//曲线外圆画笔
    private int innerCircleRadius;//曲线内圆半径
    private int middleRadius;//曲线中圆半径
    private int outerRadius;//曲线外圆半径
    private float mYAxisFontSize;//坐标数字大小
    private List<String> mYAxis;
    private int myInterval;//纵坐标间距
    private int mxInterval;//横坐标间距
    private List<String> mXAxis;
    private int mWidth;
    private int mHeight;
    private Path mpolylinePath;//连接点的线条路径
    /**
     * Weight records to plot; each needs a gestational-weeks string and a weight, read in
     * drawPointAndLine.
     */
    List<WeightChangeListBean.ListBean> data;
    private int mNormalRangeColor = 0x66FFFFFF;//正常范围颜色
    private float mStrokeWidth = 4;//画笔的默认宽度
    private List<String> mTextYAxis;
    private Paint mXyNormalRangePath;
    private int mWeek;//当前怀孕周
    private int mDay;//当前怀孕天
    private float mWeightSpacing;//当天体重与起始体重的差值
    private double mBMI;
    /**
     * Weight units per grid row: 4 when BMI is above 25, otherwise 5. Written by
     * duringNormalRangeArea and read by drawPointAndLine, which divides by it.
     */
    private int mType;
    private float mDayRemainder;
    private float maxRemainder;//最大值的余数
    private float minRemainder;//最小值的余数
    private int minMultiple; //最小值所在的倍数
    private int maxMultiple; //最大值所在的倍数
    private int mWeekMinMultiple;
    private int mDayMinMultiple;
    private int fristWeight;//第一个Y轴数据
    private int mStartMargin = 24;
    /**
     * Becomes true once the listener has been given the first point's position, so later draws
     * don't report it again.
     */
    private boolean isScrollTo;
    private IScrollToListener mListener;

    public void setListener(IScrollToListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives an x offset in this view's pixels, three day-steps left of the first plotted point,
     * so the host can scroll the chart there.
     */
    public interface IScrollToListener {
        void onScrollTo(float toX);
    }


    public DayContentLineView(Context context) {
        this(context, null);
    }

    public DayContentLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayContentLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Cases use raw indices 0 to 6 of the LineChartView styleable. getIndex only visits
        // attributes actually set, so any left out of the XML keep their field value of zero and
        // the fallbacks passed below are not used.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    mLineColor = a.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    dividerCount = a.getInt(attr, 5);
                    break;
                case 2:
                    mxInterval = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                    getResources().getDisplayMetrics()));
                    break;
                case 3:
                    mLeftInterval = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                    getResources().getDisplayMetrics()));
                    break;
                case 4:
                    mBottomInterval = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                    getResources().getDisplayMetrics()));
                    break;
                case 5:
                    mTopInterval = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                    getResources().getDisplayMetrics()));
                    break;
                case 6:
                    mYAxisFontSize = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                                    getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }
        // The TypedArray goes back to the framework pool here, so it must not be read after this
        // line.
        a.recycle();
        init();
    }

    /**
     * 初始化画笔
     */
    private void init() {
        axisPaint = new Paint();
        axisPaint.setTextSize(mYAxisFontSize);
        axisPaint.setColor(Color.parseColor("#FFFFFF"));
        // Dash pattern of 4 px drawn and 4 px skipped; this paint draws every grid row above the
        // baseline.
        axisPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        axisTextPaint = new Paint();
        axisTextPaint.setTextSize(mYAxisFontSize);
        axisTextPaint.setColor(Color.parseColor("#FFFFFF"));
        linePaint = new Paint();
        linePaint.setColor(mLineColor);
        linePaint.setAntiAlias(true);
        //设置画笔为空心的画笔
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(mStrokeWidth);
        //内层圆
        innerCirclePaint = new Paint();
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setColor(Color.WHITE);
        innerCirclePaint.setStrokeWidth(ConvertUtils.dp2px(2));
        //中层圆
        middleCiclePaint = new Paint();
        middleCiclePaint.setStyle(Paint.Style.STROKE);
        middleCiclePaint.setAntiAlias(true);
        middleCiclePaint.setColor(Color.parseColor("#FB6F82"));
        middleCiclePaint.setStrokeWidth(ConvertUtils.dp2px(2));
        //最外层圆
        outterCiclePaint = new Paint();
        outterCiclePaint.setStyle(Paint.Style.STROKE);
        outterCiclePaint.setAntiAlias(true);
        outterCiclePaint.setColor(Color.WHITE);
        outterCiclePaint.setStrokeWidth(ConvertUtils.dp2px(2));
        mpolylinePath = new Path();

        // Radii of 1, 2 and 4 dp stack a white dot, a pink ring and a white outer ring at each
        // data point.
        innerCircleRadius = ConvertUtils.dp2px(1);
        middleRadius = ConvertUtils.dp2px(2);
        outerRadius = ConvertUtils.dp2px(4);

        mXyNormalRangePath = new Paint();
        mXyNormalRangePath.setColor(mNormalRangeColor);
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Pixel height of one grid row. Example: height 600, bottom and top intervals 48 each,
        // dividerCount 5 gives 504 / 5 = 100 (integer division).
        myInterval = (getHeight() - mBottomInterval - mTopInterval) / dividerCount;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        LogUtil.d(TAG, "widthSize:" + widthSize + ",heightSize:" + heightSize);
        // Height is taken straight from the spec size, whatever the spec mode.
        mHeight = heightSize;
        LogUtil.d(TAG,"View的高度==>"+mHeight);
        if (mXAxis == null) {
            LogUtil.d(TAG, "mWidth:" + mWidth + ",mHeight:" + mHeight + "mXAxis:" + mXAxis);
        } else {
            // One mxInterval per gap between X labels plus mLeftInterval on both sides and a 12 dp
            // margin. Example: 8 labels, mxInterval 16, mLeftInterval 20 gives 16 * 7 + 40 = 152
            // px plus the margin.
            mWidth = mxInterval * (mXAxis.size() - 1) + mLeftInterval * 2+ConvertUtils.dp2px(12);
            LogUtil.d(TAG,"View的宽度==>"+mWidth);
            // Only reached when X labels exist; otherwise the size set by super.onMeasure stands.
            setMeasuredDimension(mWidth, mHeight);
            //mWidth 是折线的宽度
        }

    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        LogUtil.e("dev", "dispatchDraw: 11111111111111111111111111 ");
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.d(TAG,"mHeight============>"+mHeight);
        LogUtil.d(TAG,"mBottomInterval============>"+mBottomInterval);
        LogUtil.d(TAG,"myInterval============>"+myInterval);
        LogUtil.d(TAG,"mxInterval============>"+mxInterval);
        LogUtil.d(TAG,"mLeftInterval============>"+mLeftInterval);

        // Without both label lists nothing is drawn at all, not even the grid.
        if (mXAxis == null || mXAxis.size() == 0 || mYAxis == null || mYAxis.size() == 0) {
            LogUtil.d(TAG, "数据异常");
            return;
        }

        //画坐标
        for (int i = 0; i < mYAxis.size(); i++) {
            String textY = "" + mYAxis.get(i);
            getTextBounds(textY, axisTextPaint);
            // Row i sits i * myInterval above the baseline, so one row is drawn per Y label,
            // counting up from the bottom.
            drawHorizontalLine(canvas, i);
        }
        for (int i = 0; i < mXAxis.size(); i++) {
            float xTextWidth = axisPaint.measureText(mXAxis.get(i)) / 2;
            // Centers each label under its column. Example: i = 3, mxInterval 16, mLeftInterval
            // 20, half text width 6 gives x = 48 + 20 - 6 = 62.
            float xfloat = mxInterval * i + mLeftInterval - xTextWidth;
            canvas.drawText(mXAxis.get(i), xfloat, mHeight - mBottomInterval + mYAxisFontSize + ConvertUtils.dp2px(8), axisTextPaint);
        }
        // The band is drawn before the points and line so they stay on top of it.
        duringNormalRangeArea(canvas);
        drawPointAndLine(canvas);
    }

    /**
     * 绘制正常的BMI的区域
     *
     * @param canvas
     */
    private void duringNormalRangeArea(Canvas canvas) {
        // Exactly 25 takes the 5-unit scale here, while getWeightRegion already puts 25 in the 7.0
        // to 11.5 range.
        if (mBMI > 25) {
            mType = 4;
        } else {
            mType = 5;
        }
        Path path = new Path();
        path.moveTo(mLeftInterval, mHeight - mBottomInterval);
        // x = mLeftInterval + mxInterval * 7 * week, one mxInterval per day, so this point is week
        // 8 on the baseline.
        path.lineTo(mLeftInterval + mxInterval * 7 * 8, mHeight - mBottomInterval);
        // Week 12 at half a unit of gain, since 1/2/mType rows equals 0.5 units.
        path.lineTo(mLeftInterval + mxInterval * 7 * 12, mHeight - 1F / 2F / mType * myInterval - mBottomInterval);
        if (getWeightRegion() != null) {
            double min = getWeightRegion().first;
            double max = getWeightRegion().second;
            // The whole-row count and the remainder together give min / mType rows. Example: BMI
            // 22, mType 5, min 11.5 gives 2 rows plus 1.5 / 5 = 0.3 row, so 2.3 rows above the
            // baseline.
            minMultiple = (int) (min / mType);
            minRemainder = (float) (min % mType);
            maxMultiple = (int) (max / mType);
            maxRemainder = (float) (max % mType);
        }
        // Lower then upper bound at week 40, making the band's right edge vertical.
        path.lineTo(mLeftInterval + mxInterval * 7 * 40, mHeight - minMultiple * myInterval - minRemainder / mType * myInterval - mBottomInterval);
        path.lineTo(mLeftInterval + mxInterval * 7 * 40, mHeight - maxMultiple * myInterval - maxRemainder / mType * myInterval - mBottomInterval);
        // Week 12 at 2 units of gain; closing the path returns to the week 0 baseline point.
        path.lineTo(mLeftInterval + mxInterval * 7 * 12, mHeight - 2F / mType * myInterval - mBottomInterval);
        path.close();
        canvas.drawPath(path, mXyNormalRangePath);
    }

    /**
     * 用来画纵坐标的数字分割线
     *
     * @param canvas
     * @param i
     */
    private void drawHorizontalLine(Canvas canvas, int i) {
        if (i == 0) {
            // The baseline row uses the solid text paint; every higher row uses the dashed axis
            // paint.
            canvas.drawLine(0, mHeight - mBottomInterval - myInterval * i, (mXAxis.size() - 1) * mxInterval + mLeftInterval * 2, mHeight - mBottomInterval - myInterval * i, axisTextPaint);
        } else {
            canvas.drawLine(0, mHeight - mBottomInterval - myInterval * i, (mXAxis.size() - 1) * mxInterval + mLeftInterval * 2, mHeight - mBottomInterval - myInterval * i, axisPaint);
        }
    }

    //获取文字的边界
    private Rect getTextBounds(String text, Paint p) {
        Rect r = new Rect();
        p.getTextBounds(text, 0, text.length(), r);
        return r;
    }

    /**
     * 手动塞纵坐标的数据
     *
     * @param yItems
     */
    public void setYItem(List<String> yItems) {
        // Labels are read from the bottom row up. drawPointAndLine parses the first one as an int
        // and uses it as the zero point for weights.
        mYAxis = yItems;
    }

    /**
     * 手动塞横坐标的数据
     *
     * @param xItems
     */
    public void setXItem(List xItems) {
        // Elements must be Strings, since onDraw passes them to measureText and drawText. The list
        // size sets the view width, so call fresh() afterwards to remeasure.
        mXAxis = xItems;
    }

    /**
     * 手动塞纵坐标的文字数据
     *
     * @param yTextItems
     */
    public void setTextYItem(List yTextItems) {
        mTextYAxis = yTextItems;
    }

    /**
     * 设置BMI
     *
     * @param BMI
     */
    public void setBMI(double BMI) {
        // Used at the next draw to choose mType and the recommended range.
        mBMI = BMI;
    }


    /**
     * 根据BMI获取理想范围区域
     *
     * @return
     */
    private Pair<Double, Double> getWeightRegion() {
        // Only NaN matches no branch and returns null. The band then reuses the previous
        // multiples and remainders, which are 0 before the first match.
        if (mBMI < 18.5) {
            // Each pair is (lower, upper) gain at week 40, in the same units as a weight minus the
            // first Y label.
            return Pair.create(12.5, 18.0);
        } else if (mBMI >= 18.5 && mBMI < 25) {
            return Pair.create(11.5, 16.0);
        } else if (mBMI >= 25 && mBMI < 30) {
            return Pair.create(7.0, 11.5);
        } else if (mBMI >= 30) {
            return Pair.create(5.0, 9.0);
        }
        return null;
    }

    public boolean isScrollTo() {
        return isScrollTo;
    }

    public void setScrollTo(boolean isScrollTo) {
        // Passing false lets the next draw report the first point to the listener again.
        this.isScrollTo = isScrollTo;
    }

    /**
     * 画点
     *
     * @param canvas
     */
    private void drawPointAndLine(Canvas canvas) {
        if (data == null || data.isEmpty() || mYAxis == null || mYAxis.isEmpty()) {
            return;
        }
        // Throws NumberFormatException unless the first Y label is a plain integer string.
        fristWeight = Integer.parseInt(mYAxis.get(0));
        for (int i = 0; i < data.size(); i++) {
            String temp = data.get(i).getGestationalWeeks();
            int position_week = temp.indexOf("周");
            int position_day = temp.indexOf("天");
            // Skips the first character and reads the number up to 周, then the day between 周 and
            // 天. For text reading 12周3天 from index 1, x = mLeftInterval + (12 * 7 + 3) *
            // mxInterval, which is 87 day-steps. A string without 周 makes substring throw.
            mWeek = Integer.parseInt(temp.substring(1, position_week));
            if (temp.contains("天")) {
                mDay = Integer.parseInt(temp.substring(position_week + 1, position_day));
            } else {
                mDay = 0;
            }
            // Example: weight 55.5, first label 50, mType 5, myInterval 100 gives a gap of 5.5
            // units, which is 1.1 rows, so the point sits 110 px above the baseline.
            mWeightSpacing = data.get(i).getWeight() - fristWeight;
            canvas.drawCircle(mLeftInterval + mWeek * 7 * mxInterval + mDay * mxInterval, mHeight - mWeightSpacing / mType * myInterval - mBottomInterval, innerCircleRadius, innerCirclePaint);
            canvas.drawCircle(mLeftInterval + mWeek * 7 * mxInterval + mDay * mxInterval, mHeight - mWeightSpacing / mType * myInterval - mBottomInterval, middleRadius, middleCiclePaint);
            canvas.drawCircle(mLeftInterval + mWeek * 7 * mxInterval + mDay * mxInterval, mHeight - mWeightSpacing / mType * myInterval - mBottomInterval, outerRadius, outterCiclePaint);
            if (i == 0) {
                mpolylinePath.moveTo(mLeftInterval + mWeek * 7 * mxInterval + mDay * mxInterval, mHeight - mWeightSpacing / mType * myInterval - mBottomInterval);
                // Fires once per armed flag; the offset is 3 * mxInterval, three days left of the
                // first point.
                if (mListener != null && !isScrollTo()) {
                    setScrollTo(true);
                    mListener.onScrollTo(mLeftInterval + mWeek * 7 * mxInterval + mDay * mxInterval - 3 * mxInterval);
                }
            }
            // The first point also gets a lineTo onto itself, a zero-length segment that leaves
            // the drawn line unchanged.
            mpolylinePath.lineTo(mLeftInterval + mWeek * 7 * mxInterval + mDay * mxInterval, mHeight - mWeightSpacing / mType * myInterval - mBottomInterval);
        }
        // The path is not reset in this method, so each draw adds to it; only init(), run from
        // fresh(), replaces it with an empty path.
        canvas.drawPath(mpolylinePath, linePaint);
    }


    /**
     * 记录入参数据
     *
     * @param data
     */
    public void setDayChangeData(List<WeightChangeListBean.ListBean> data) {
        this.data = data;
    }

    /**
     * 刷新动作
     */
    public void fresh() {
        // Recreates the paints and an empty polyline path, then remeasures so the width follows
        // the current X labels. postInvalidate allows the call from a non-UI thread.
        init();
        requestLayout();
        postInvalidate();

    }


}
