/*
 * Draws a weekly weight chart in a custom `View`. It shows Y-axis labels with dashed gridlines,
 * X-axis labels, a translucent band for the normal range chosen by BMI, and the data points joined
 * by a polyline. Callers supply labels, BMI and points through setters that neither invalidate nor
 * request layout, so the data must be set before measuring and drawing, or the caller must trigger
 * a redraw. `onMeasure` sizes the width from the X label count, and `onLayout` divides the height
 * into `dividerCount` rows. `onDraw` then paints the axes, the band and finally the points,
 * because the band step sets `mType`, which the point step divides by.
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
import di.com.myapplication.mode.bean.WeekChangeBean;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.LogUtil;

import java.util.List;

public class WeekLineView extends View {

    private static final String TAG="WeekLineView";
    //轴线画笔
    private Paint axisPaint;

    //轴上文字画笔
    private Paint axisTextPaint;



    //画点和线的画笔
    private Paint linePaint;

    //正常范围区域的画笔
    private Paint mXyNormalRangePath;

    /**
     * 点的内环画笔
     */
    private Paint innerCirclePaint;

    /**
     * 点的中环画笔
     */
    private Paint middleCiclePaint;

    /**
     * 点的外面的环画笔
     */
    private Paint outterCiclePaint;


    //Y轴的数据
    private List<String> mYAxis;

    //X轴的数据
    private List<String> mXAxis;

    /**
     * Stored by `setTextYItem`; no drawing step in this class reads it.
     */
    private List<String> mTextYAxis;


    //测量Veiw的宽度
    private int mWidth;

    //测量View的高度
    private int mHeight;

    //Y轴文字大小
    private float mYAxisFontSize;


    //点之间的倍数
    private int mDayMinMultiple;

    //点之间的余数
    private float mDayRemainder;

    //体重之间的间隔
    private float mWeightSpacing;



    //画笔的颜色
    private int mLineColor;

    //画笔的宽度
    private float mStrokeWidth = 4;

    //正常范围内的颜色
    private int mNormalRangeColor = 0x66ffffff;

    /**
     * Reused for the polyline on every draw and reset before each pass, so points never build up
     * across frames.
     */
    private Path mpolylinePath;

    //X轴坐标之间的间隔
    private int mxInterval;

    //Y轴坐标之间的间隔
    private int myInterval;

    //轴左边预留出来的间隔
    private int mLeftInterval;

    //轴底部预留出来的间隔
    private int mBottomInterval;

    //轴顶部预留出来的间隔
    private int mTopInterval;

    //Y轴刻度的数目
    private int dividerCount;

    //点的内环半径
    private int innerCircleRadius;

    //点的中环半径
    private int middleRadius;

    //点的外环半径
    private int outerRadius;

    //轴之间线预留的开始间距
    private int mStartMargin = 24;

    //第一体重
    private int fristWeight;

    //BMI,区域划分需要
    private double mBMI;

    //生理需要的最小值的倍数几
    private int minMultiple;

    //生理需要的最小值取余
    private float minRemainder;

    //生理需要最大值的倍数几
    private int maxMultiple;

    //生理需要的最大值取余
    private float maxRemainder;


    /**
     * Kilograms per Y gridline step, set to 4 or 5 from the BMI at the start of
     * `duringNormalRangeArea`.
     */
    private int mType;
    private int mWeekMinMultiple;
    private int mWeekRemainder;
    /**
     * Weekly data points; each point's week number sets its X position and its weight sets its Y
     * position.
     */
    private List<WeekChangeBean.DataBean> data;
    private int maxYValue;


    public WeekLineView(Context context) {
        this(context, null);
    }


    public WeekLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read from the `LineChartView` styleable, with the constructor's default
        // style attribute applied.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineChartView, defStyleAttr, 0);
        //获取索引个数
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            // The case values are positions within the `LineChartView` styleable array as returned
            // by `getIndex`, so attributes that are absent keep their field defaults, which are 0
            // for the intervals and `dividerCount`.
            switch (attr) {
                //获取画笔颜色
                case 0:
                    mLineColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                //分割线数
                case 1:
                    // The default of 5 applies only when the attribute is present without a usable
                    // value; `dividerCount` must end up positive because `onLayout` divides by it.
                    dividerCount = typedArray.getInt(attr,5);
                    break;
                //获取X轴坐标之间的间隔
                case 2:
                    // The fallback is 16 dp converted to pixels with the display density.
                    mxInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                //Y轴左侧预留的间隔
                case 3:
                    mLeftInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                //X轴底部预留的间隔
                case 4:
                    mBottomInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                //Y轴顶部预留的间隔
                case 5:
                    mTopInterval = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                //Y轴文字大小
                case 6:
                    // The text size is read as whole pixels, with a fallback of 16 sp scaled by
                    // the display metrics.
                    mYAxisFontSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));

                    break;
                default:
                    break;
            }
        }
        //回收资源
        typedArray.recycle();
        //初始化画笔
        init(context);
    }

    /**
     * 初始化画笔
     */
    private void init(Context context) {
        //初始化轴上刻度线的画笔
        axisPaint = new Paint();
        //设置画笔的字体大小
        axisPaint.setTextSize(mYAxisFontSize);
        //设置画笔的颜色
        axisPaint.setColor(Color.parseColor("#FFFFFF"));
        //设置虚线,先是画实线，后是画空白
        axisPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        //初始化轴上文字的画笔
        axisTextPaint = new Paint();
        //设置画笔的字体大小
        axisTextPaint.setTextSize(mYAxisFontSize);
        //设置画笔的颜色
        axisTextPaint.setColor(Color.parseColor("#FFFFFF"));


        //点和线画笔的属性配置
        //初始化画笔
        linePaint = new Paint();
        //设置画笔的颜色
        linePaint.setColor(mLineColor);
        //设置画笔是否抗锯齿
        linePaint.setAntiAlias(true);
        //设置画笔的风格（空心或者实心）
        linePaint.setStyle(Paint.Style.STROKE);

        //设置画笔的宽度
        linePaint.setStrokeWidth(mStrokeWidth);


        //点画笔的属性设置
        //初始化画笔
        innerCirclePaint = new Paint();
        //设置画笔的风格（空心或者实心）
        innerCirclePaint.setStyle(Paint.Style.FILL);
        //是否抗锯齿
        innerCirclePaint.setAntiAlias(true);
        //设置画笔颜色
        innerCirclePaint.setColor(Color.WHITE);
        //设置画笔的宽度
        innerCirclePaint.setStrokeWidth(ConvertUtils.dp2px(2));

        //初始化画笔
        middleCiclePaint = new Paint();
        //设置画笔的风格（空心或者实心）
        middleCiclePaint.setStyle(Paint.Style.STROKE);
        //是否抗锯齿
        middleCiclePaint.setAntiAlias(true);
        //设置画笔颜色
        middleCiclePaint.setColor(Color.parseColor("#FB6F82"));
        //设置画笔的宽度
        middleCiclePaint.setStrokeWidth(ConvertUtils.dp2px(2));


        //初始化画笔
        outterCiclePaint = new Paint();
        //设置画笔的风格（空心或者实心）
        outterCiclePaint.setStyle(Paint.Style.STROKE);
        //是否抗锯齿
        outterCiclePaint.setAntiAlias(true);
        //设置画笔颜色
        outterCiclePaint.setColor(Color.WHITE);
        //设置画笔的宽度
        outterCiclePaint.setStrokeWidth(ConvertUtils.dp2px(2));


        mpolylinePath = new Path();


        innerCircleRadius = ConvertUtils.dp2px(0.5f);

        middleRadius = ConvertUtils.dp2px(1f);

        outerRadius = ConvertUtils.dp2px(2);



        mXyNormalRangePath = new Paint();
        mXyNormalRangePath.setColor(mNormalRangeColor);


        //使用软件层绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Forces this view onto a software layer on API 11 and above, so the dashed paths and
            // circles are drawn in software rather than with hardware acceleration.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: a height of 400 with 40 reserved at the bottom and top and a `dividerCount` of
        // 8 gives a `myInterval` of 320 / 8 = 40 px per gridline.
        super.onLayout(changed, left, top, right, bottom);
        //得到Y轴文字最小间距=控件高度-Y轴底部留出间隔-Y轴顶部留出间隔/分割段数
        myInterval = (getHeight() - mBottomInterval - mTopInterval) / dividerCount;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        LogUtil.d(TAG, "widthSize:" + widthSpecSize + ",heightSize:" + heightSpecSize);

        // The height always follows the parent's spec size, even in `AT_MOST` or `UNSPECIFIED`
        // modes, and `onDraw` uses it as the chart's bottom reference.
        mHeight = heightSpecSize;
        LogUtil.d(TAG, "View的高度==>" + mHeight);
        // Without X labels the view keeps the size chosen by `super.onMeasure`, so `mWidth` stays
        // at its previous value (0 at first).
        if (mXAxis == null) {
            LogUtil.d(TAG, "mWidth:" + mWidth + ",mHeight:" + mHeight+"mXAxis:"+mXAxis);
        } else {
            //mxInterval 这里View的宽度有多少个刻度，就有多少个间隔
            mWidth = (mxInterval*(mXAxis.size() -1)) + (mLeftInterval*2);
            LogUtil.d(TAG, "View的宽度==>" + mWidth);
            // Example: 9 X labels, `mxInterval` = 48 and `mLeftInterval` = 40 give 48 * 8 + 80 =
            // 464 px, matching the right end of the horizontal gridlines.
            setMeasuredDimension(mWidth, mHeight);
        }

    }

    /**
     * @param canvas 画布对象
     */
    private void drawPointAndLine(Canvas canvas) {
        //数据不为空，并且数据集合大小不为空的时候才去画点和线
        if (data != null && !data.isEmpty() && mYAxis!=null&&!mYAxis.isEmpty()){

            // The first Y label is the weight baseline drawn on the bottom gridline; it must be
            // integer text, or `parseInt` throws.
            fristWeight = Integer.parseInt(mYAxis.get(0));
            mpolylinePath.reset();

        for (int i = 0; i < data.size(); i++) {

            // Each X interval spans 5 week numbers: the quotient picks the tick and the remainder
            // / 5 adds a fraction. For week 12 that is 2 intervals plus 0.4, so 2.4 * `mxInterval`
            // past the start margin.
            mDayMinMultiple = data.get(i).getWeekNum() / 5;
            mDayRemainder = (float) (data.get(i).getWeekNum() % 5);


            //与第一体重的差值
            mWeightSpacing = data.get(i).getWeight() - fristWeight;


            // Three concentric circles are drawn at the same point, with radii of 0.5, 1 and 2 dp,
            // using white fill, pink stroke and white stroke.
            canvas.drawCircle(mStartMargin+mLeftInterval + mDayMinMultiple * mxInterval + (mDayRemainder /5) * mxInterval,
                    mHeight - (mWeightSpacing/mType) * myInterval - mBottomInterval,
                    innerCircleRadius, innerCirclePaint);
            canvas.drawCircle(mStartMargin+mLeftInterval + mDayMinMultiple * mxInterval + (mDayRemainder /5) * mxInterval,
                    mHeight - (mWeightSpacing/mType) * myInterval - mBottomInterval,
                    middleRadius, middleCiclePaint);
            canvas.drawCircle(mStartMargin+mLeftInterval + mDayMinMultiple * mxInterval + (mDayRemainder /5) * mxInterval,
                    mHeight - (mWeightSpacing/mType) * myInterval - mBottomInterval,
                    outerRadius, outterCiclePaint);
            //如果i 循环到 0 moveTo
            if (i==0){
                // The first point starts the path; its `lineTo` below adds a zero-length segment,
                // and each later point extends the line from the previous one.
                mpolylinePath.moveTo(mStartMargin+mLeftInterval + mDayMinMultiple * mxInterval + (mDayRemainder /5) * mxInterval,
                        mHeight - (mWeightSpacing/mType) * myInterval - mBottomInterval);
            }

            //每个点都lineTo
            mpolylinePath.lineTo(mStartMargin+mLeftInterval + mDayMinMultiple * mxInterval + (mDayRemainder/5) * mxInterval,
                    mHeight - (mWeightSpacing/mType) * myInterval - mBottomInterval);
        }
        // The polyline is stroked once after the loop, on top of the circles drawn for every
        // point.
        canvas.drawPath(mpolylinePath, linePaint);
        }

    }













    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.d(TAG,"mHeight============>"+mHeight);
        LogUtil.d(TAG,"mBottomInterval============>"+mBottomInterval);
        LogUtil.d(TAG,"myInterval============>"+myInterval);
        LogUtil.d(TAG,"mxInterval============>"+mxInterval);
        LogUtil.d(TAG,"mLeftInterval============>"+mLeftInterval);





        // Nothing is drawn until both label lists are non-empty.
        if (mXAxis == null || mXAxis.size() == 0 || mYAxis == null || mYAxis.size() == 0) {
            LogUtil.d(TAG, "数据异常");
        } else {
            for (int i = 0; i < mYAxis.size(); i++) {
                //备注 Y轴的单位是kg

                String text = "" + mYAxis.get(i);
                // Get the boundary of the text
                Rect rect = getTextBounds(text, axisTextPaint);

                // Draw the text on the left
                drawYAxisText(canvas, text, i, rect);
                // The unit label goes one interval above the topmost Y label.
                if (i == mYAxis.size() - 1) {
                    // Draw Y-axis unit
                    drawYAxisUnit(canvas, i, rect);
                }

                // Draw auxiliary lines
                drawHorizontalLine(canvas, i);


            }
            for (int i = 0; i < mXAxis.size(); i++) {
                //Measure the width of the text
                //文字宽度的一半
                float xTextWidth = axisPaint.measureText(mXAxis.get(i)) / 2;

                // Half the label width is subtracted to centre the text on its tick, and the tick
                // sits at `mStartMargin` past the left interval, which is the same offset the data
                // points use.
                float xfloat = (i * mxInterval) + mLeftInterval - xTextWidth + mStartMargin;

                //Y轴底部高度 + 字体高度 + 距离
                canvas.drawText(mXAxis.get(i), xfloat,
                        (mHeight - mBottomInterval) + mYAxisFontSize + ConvertUtils.dp2px(8), axisTextPaint);

                if (i == 0) {
                    // The vertical axis is drawn only once, at `mLeftInterval` without the start
                    // margin, and spans `dividerCount` rows up from the bottom axis.
                    float xvfloat = (i * mxInterval) + mLeftInterval;
                    //画Y轴
                    //startX startY stopX stopY
                    canvas.drawLine(xvfloat, (mHeight - mBottomInterval),
                            xvfloat, (mHeight - mBottomInterval) - (myInterval * dividerCount), axisTextPaint);


                }

            }

            //画表示BMI正常范围的区域
            duringNormalRangeArea(canvas);


            //画点和线,在正常范围区域之后画,避免被覆盖
            drawPointAndLine(canvas);

        }


    }


    private void duringNormalRangeArea(Canvas canvas) {

        // `mType` is 4 only when BMI exceeds 25; at 25 or below it is 5.
        if (mBMI > 25) {
            mType = 4;
        } else {
            mType = 5;
        }


        Path path = new Path();
        path.moveTo(mStartMargin + mLeftInterval, mHeight - mBottomInterval);

        // The band runs flat along the bottom axis to 1.8 intervals. The `mxInterval * 4 / 5` term
        // uses integer arithmetic, so with 48 px it becomes 192 / 5 = 38 px.
        path.lineTo(mStartMargin + mLeftInterval + mxInterval + mxInterval * 4 / 5, mHeight - mBottomInterval);


        // At 2.2 intervals the lower edge rises to 0.5 kg above the baseline, converted to rows by
        // dividing by `mType`.
        path.lineTo(mStartMargin + mLeftInterval + mxInterval * 2 + mxInterval * 1 / 5,
                mHeight - 0.5f / mType * myInterval - mBottomInterval);


        //这里根据BMI展示最小值和最大值
        if (getWeightRegion()!=null){
            //The minimum value required for the weight difference
            double minWeight = getWeightRegion().first;
            double maxWeight = getWeightRegion().second;
            // Splitting into a whole part and a remainder still gives `weight / mType` rows in
            // total. Example: with a normal BMI (`mType` 5), 11.5 becomes 2 + 1.5/5 = 2.3 rows and
            // 16 becomes 3 + 1/5 = 3.2 rows.
            minMultiple = (int) (minWeight / mType);
            minRemainder = (float) (minWeight % mType);

            maxMultiple = (int) (maxWeight / mType);
            maxRemainder = (float) (maxWeight % mType);
        }

        // The band's right edge is at 8 intervals, which is week number 40 on the 5-per-interval
        // scale, going from the lower value up to the upper value.
        path.lineTo(mStartMargin + mLeftInterval + mxInterval * 8,
                mHeight - minMultiple * myInterval - (minRemainder / mType) * myInterval - mBottomInterval);

        path.lineTo(mStartMargin + mLeftInterval + mxInterval * 8,
                mHeight - maxMultiple * myInterval - (maxRemainder / mType) * myInterval - mBottomInterval);


        // The upper edge returns to 2 kg above the baseline at 2.2 intervals, and `close()` joins
        // it back to the starting point on the axis.
        path.lineTo(mStartMargin + mLeftInterval + mxInterval * 2 + mxInterval * 1 / 5,
                mHeight - 2.0f / mType * myInterval - mBottomInterval);

        path.close();

        canvas.drawPath(path, mXyNormalRangePath);


    }

    private void drawYAxisText(Canvas canvas, String text, int i, Rect rect) {
        // Y labels start at a fixed x of 45 px. Adding half the text height drops each label so
        // that it sits centred on its gridline.
        canvas.drawText(text, 0, text.length(), 45,
                mHeight - mBottomInterval - myInterval * i + rect.height() / 2,
                axisTextPaint);

    }

    private void drawYAxisUnit(Canvas canvas, int i, Rect rect) {
        String unitText = "(kg)";
        canvas.drawText(unitText, 0, unitText.length(), 45,
                mHeight - mBottomInterval - myInterval - myInterval * i + rect.height() / 2,
                axisTextPaint);

    }

    private void drawHorizontalLine(Canvas canvas, int i) {
        if (i == 0) {
            // The bottom gridline uses the solid text paint and the others use the dashed axis
            // paint; both run to `(n−1) * mxInterval + 2 * mLeftInterval`, the width set in
            // `onMeasure`.
            canvas.drawLine(mLeftInterval,
                    (mHeight - mBottomInterval) - myInterval * i,
                    (mXAxis.size() - 1) * mxInterval + mLeftInterval * 2,
                    (mHeight - mBottomInterval) - myInterval * i, axisTextPaint);

        } else {
            canvas.drawLine(mLeftInterval,
                    (mHeight - mBottomInterval) - myInterval * i,
                    (mXAxis.size() - 1) * mxInterval + mLeftInterval * 2,
                    (mHeight - mBottomInterval) - myInterval * i, axisPaint);
        }

    }

    /**
     * Get the size of the text object
     *
     * @param text  text对象
     * @param paint 画笔
     * @return
     */
    private Rect getTextBounds(String text, Paint paint) {
        // Measures the tight pixel bounds of `text` in `paint`; only the height is used, to centre
        // Y labels vertically.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * 设置Y轴数据
     *
     * @param yItem
     */
    public void setYItem(List<String> yItem) {
        mYAxis = yItem;
    }

    /**
     * 设置X轴的数据
     *
     * @param xItem
     */
    public void setXItem(List xItem) {
        mXAxis = xItem;
    }

    public void setTextYItem(List yTextItem) {
        mTextYAxis = yTextItem;

    }

    public void setBMI(double BMI) {
        mBMI = BMI;
    }


    //分为瘦，正常，重，肥胖四种状态进行划分
    /*
     *
     * 轻体重 min max 12.5 18
     * 正常   min max 11.5 16
     * 重     min max 7 11.5
     * 肥胖   min max 5 9
     *
     *
     * */


    private Pair<Double,Double> getWeightRegion()
    {
        //Lightweight
        if (mBMI < 18.5) {
            //The minimum value required for the weight difference
            double minWeight = 12.5;
            //The maximum value required for the weight difference
            double maxWeight = 18;
            return Pair.create(minWeight,maxWeight);
        }
        //Normal
        else if (mBMI >= 18.5 && mBMI < 25) {
            //The minimum value required for the weight difference
            double minWeight = 11.5;
            //The maximum value required for the weight difference
            double maxWeight = 16;
            return Pair.create(minWeight,maxWeight);
        }

        //Heavy

        else if (mBMI >= 25 && mBMI < 30) {
            //The minimum value required for the weight difference
            double minWeight = 7;
            //The maximum value required for the weight difference
            double maxWeight = 11.5;
            return Pair.create(minWeight,maxWeight);
        }

        else if (mBMI >= 30) {
            //The minimum value required for the weight difference
            double minWeight = 5;
            //The maximum value required for the weight difference
            double maxWeight = 9;
            return Pair.create(minWeight,maxWeight);
        }

        return null;


    }


    public void setWeekChangeData(List<WeekChangeBean.DataBean> data) {
        // The list reference is kept as given and is read only during the next draw.
        this.data=data;


    }
}
