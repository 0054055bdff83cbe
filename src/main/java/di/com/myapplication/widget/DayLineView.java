/*
 * Draws a horizontally scrollable chart of ChartEntity y-values as a polyline or smoothed curve,
 * with five grid lines, axis labels, dots on the visible points and a shaded normal-range band
 * chosen from a BMI value. setData finds the largest value, rounds it up to a scale top and sizes
 * the left label column. onSizeChanged and onLayout record the sizes that onDraw uses to place
 * everything. Each onDraw recomputes the scroll limits, clamps the shared offset leftMoving,
 * rebuilds linePath and linePoints, then paints layers in order. Dragging changes leftMoving
 * directly, and on release a Scroller fling keeps changing it through computeScroll. setXItem must
 * be called before the first draw with data, because getArea reads the size of the x-label list.
 */
package di.com.myapplication.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.ChartEntity;
import di.com.myapplication.util.CalculateUtil;
import di.com.myapplication.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲线图
 */
public class DayLineView extends View {
    //    点半径
    private static final float RADIUS = 8f;
    //    背景色
    private static final int BG_COLOR = Color.WHITE;
    private Paint bgPaint; //背景paint
    private Paint axisPaint;//坐标轴画笔
    private Paint textPaint;//文字画笔
    private Paint linePaint;//直线画笔
    private Paint pointPaint;
    private int topMargin;
    private int bottomMargin;
    private int rightMargin;
    private int leftMargin;
    /**
     * Horizontal pixel step between neighbouring points and between x labels.
     */
    private int space;    //int类型的间距
    private String leftAxisUnit = "(kg)";//左边Y轴单位
    private Context mContext;
    /**
     * Plot height between the margins; a value equal to maxYDivisionValue is drawn this far above
     * the x-axis.
     */
    private float maxHeight;//最大高度
    /**
     * X of the y-axis: the width of the widest division label plus 10px, set in getRange.
     */
    private float mStartX;
    /**
     * Baseline y of the x-axis, recomputed in getArea on each draw.
     */
    private float mStartY;
    private float maxYValue;
    /**
     * Rounded-up top of the y scale, used as the divisor when values are turned into heights.
     */
    private float maxYDivisionValue;//y最大值
    private int paddingBottom;//底部padding
    private int paddingTop;//顶部padding
    private int paddingRight;//右边padding
    /**
     * Screen positions of the points from the latest drawLines call, rebuilt each frame and read
     * by drawCircles, clickAction and drawHint.
     */
    private List<Point> linePoints = new ArrayList<>();//折线点
    private int mTotalWidth;
    private int mTotalHeight;
    private Scroller scroller;
    /**
     * Horizontal scroll offset in px, subtracted from every point's x; onDraw clamps it to the
     * range 0 to maxRight - minRight.
     */
    private float leftMoving;//左移位移总量
    /**
     * Last x of the finger, or of the scroller during a fling, used to turn positions into
     * per-event deltas.
     */
    private float lastPointX;//上次点击位置
    private float movingThisTime = 0;//每次移动X
    //    滑速器
    private VelocityTracker velocityTracker;
    private int maxVelocity;
    private List<ChartEntity> mData;

    private List<String> mXAxis;//x轴集合
    private List<String> mYAxis;//Y轴集合
    private List<String> mTextYAxis;//Y轴文本数字集合(8, 10, 12, 14)
    /**
     * Right end of the content; minRight is the visible width, and their difference is the scroll
     * range.
     */
    private int maxRight;//最大可滑动值
    private int minRight;//最小可滑动值

    private RectF mDrawArea;
    private RectF mHintArea;//hint区域

    private boolean isCurv = false;//是否曲线图
    private boolean isDrawHint = false;//是否画选中点信息
    private int hintColor = Color.RED;
    private int selectIndex;

    private Paint mXyNormalRangePath;
    /**
     * ARGB colour for the range fill; its high byte is the alpha.
     */
    private int mNormalRangeColor = 0x1aff0000;
    /**
     * Divisor set to 4 or 5 from the BMI, so a range value v is drawn v / mType grid intervals
     * above the axis.
     */
    private int mType;

    private Paint hintPaint;
    private double mBMI;
    private int maxMultiple;
    private float maxRemainder;
    private int minMultiple;
    private float minRemainder;
    /**
     * One fifth of the view height minus the top and bottom margins, set in onLayout and used only
     * by the range band.
     */
    private int myInterval;

    public DayLineView(Context context) {
        super(context);
        init(context);
    }

    public DayLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DayLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor, so all paints, sizes and the path exist before the first layout
     * or draw.
     */
    private void init(Context context) {
        // 设置true以允许我们的区域，以便在OnDraw（）绘制
        setWillNotDraw(false);
        this.mContext = context;
        this.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
        space = ConvertUtils.dp2px(30);
        bottomMargin = ConvertUtils.dp2px(30);
        topMargin = ConvertUtils.dp2px(30);
        rightMargin = ConvertUtils.dp2px(20);
        leftMargin = ConvertUtils.dp2px(0);
        scroller = new Scroller(context);
        // Upper bound passed to computeCurrentVelocity when a fling starts.
        maxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.app_theme_color));
        axisPaint = new Paint();
        axisPaint.setStrokeWidth(ConvertUtils.dp2px(0.2f));
        axisPaint.setColor(getResources().getColor(R.color.white));
        textPaint = new Paint();
        textPaint.setTextSize(ConvertUtils.dp2px(12));
        textPaint.setColor(Color.parseColor("#FF0000"));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ConvertUtils.dp2px(1));
        linePaint.setColor(Color.BLUE);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        // 12sp converted to pixels for the hint text.
        float txtSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        hintPaint = new Paint();

        hintPaint.setAntiAlias(true);
        hintPaint.setTextSize(txtSize);
        hintPaint.setStyle(Paint.Style.FILL);
        hintPaint.setAlpha(100);
        hintPaint.setStrokeWidth(2);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setColor(hintColor);
        // Created once and reset in each onDraw, not reallocated per frame.
        linePath = new Path();

        mXyNormalRangePath = new Paint();
        mXyNormalRangePath.setColor(mNormalRangeColor);
    }

    /*
      设置数据，并刷新view
       @param isCurv 是否是曲线,默认直线
     */
    public void setData(List<ChartEntity> data, boolean isCurv) {
        this.mData = data;
        this.isCurv = isCurv;
        // An empty list keeps the previous scale; onDraw then returns before drawing anything.
        if (data.size() > 0) {
            maxYValue = data.get(0).getyValue();
            // calculateMax recomputes from the first element, so the value set just above is
            // replaced; getRange then derives the scale top and mStartX.
            maxYValue = calculateMax(data);
            getRange(maxYValue);
        }
    }

    /**
     * Linear scan seeded with the first element, so negative values compare correctly; the list
     * must not be empty. For 60.2, 65.8 and 63 it returns 65.8.
     */
    private float calculateMax(List<ChartEntity> itemList) {
        float max = itemList.get(0).getyValue();
        for (ChartEntity item : itemList) {
            if (item.getyValue() > max) {
                max = item.getyValue();
            }
        }
        return max;
    }

    /**
     * Splits the maximum into a mantissa and a power of ten, rounds the mantissa up with
     * getRangeTop and scales it back; if getScale gave 1 for 65.8, the mantissa would be 6.58 and
     * the top getRangeTop(6.58) * 10.
     */
    private void getRange(float maxValueInItems) {
        int scale = CalculateUtil.getScale(maxValueInItems);
        float unScaleValue = (float) (maxValueInItems / Math.pow(10.0, scale));
        maxYDivisionValue = (float) (CalculateUtil.getRangeTop(unScaleValue) * Math.pow(10.0, scale));
        mStartX = CalculateUtil.getDivisionTextMaxWidth(maxYDivisionValue, mContext) + 10f;
        Log.e("LineChartNew", "mStartX ======》" + mStartX);
    }

    /**
     * 获取测量
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Content width and height exclude padding; margins are taken off later in getArea and the
        // draw methods.
        mTotalWidth = w - getPaddingLeft() - getPaddingRight();//减掉paddingLeft和paddingRight剩下的内容总宽度
        Log.e("LineChartNew", "mTotalWidth ======》" + mTotalWidth);
        mTotalHeight = h - getPaddingTop() - getPaddingBottom();//减掉paddingTop和paddingBottom剩下的内容总高
        Log.e("LineChartNew", "mTotalHeight ======》" + mTotalHeight);
        // Example: h = 600px, no padding and 90px top and bottom margins give maxHeight 420.
        maxHeight = h - getPaddingTop() - getPaddingBottom() - bottomMargin - topMargin;
        Log.e("LineChartNew", "maxHeight ======》" + maxHeight);
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
        getPaddingLeft();
        paddingRight = getPaddingRight();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 获取view总尺寸
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, so wrap_content fills the
        // space the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    //初始化起始点坐标
    private void getArea() {
        // Example: mStartX 100, space 90 and 20 labels give maxRight 1900; a width of 1080 with
        // rightMargin 60 gives minRight 1020, so the scroll range is 880px.
        if (mData != null) {
            maxRight = (int) (mStartX + space * mXAxis.size());
            minRight = mTotalWidth - leftMargin - rightMargin;

            // The x-axis sits one bottom margin above the content bottom, minus bottom padding.
            mStartY = mTotalHeight - bottomMargin - paddingBottom;
            Log.e("LineChartNew", "mStartY======>" + mStartY);

        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer division, so any remainder below five pixels is dropped.
        myInterval = (getHeight() - bottomMargin - topMargin) / 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("LineChartNew", "======>onDraw");
        // With no data even the axes are skipped.
        if (mData == null || mData.isEmpty()) return;
        // Must run before the clamp, which reads maxRight and minRight.
        getArea();
        // Clearing the points and path here keeps them in step with the current leftMoving.
        linePoints.clear();
        linePath.reset();
        linePath.incReserve(mData.size());

        // Clamping before any drawing keeps every layer at the same offset.
        checkTheLeftMoving();//校验移动距离

        // Grid lines first, so the axes, line and dots paint over them.
        drawWhiteLine(canvas);
//        画坐标轴
        //Y轴
        canvas.drawLine(mStartX, mStartY, mStartX, topMargin / 2, axisPaint);
        canvas.drawText(leftAxisUnit, mStartX, topMargin / 2 - 14, textPaint);
        //X轴
        canvas.drawLine(mStartX, mStartY, mTotalWidth - leftMargin * 2, mStartY, axisPaint);

        // drawLines fills linePoints, so it must run before drawCircles.
        drawLines(canvas);

        drawLeftYAxis(canvas);
        drawCircles(canvas);
        drawXAxisText(canvas);
//        标准体重区间
        duringNormalRangeArea(canvas);
    }

    /*
       画X轴文本
     */
    private void drawXAxisText(Canvas mCanvas) {
        if (mXAxis == null || mXAxis.isEmpty()) return;
        //X轴文字
        int size = mXAxis.size();
        for (int i = 0; i < size; i++) {
            float xTextWidth = axisPaint.measureText(mXAxis.get(i)) / 2;
            // Label i is centred on space * (i + 1) minus the scroll offset, using half its width
            // from axisPaint; with space 90, i = 2, leftMoving 30 and half width 20, x is 220.
            float xfloat = space + (space) * (i) - leftMoving - xTextWidth;
            // Baseline two thirds of the bottom margin above the content bottom, using integer
            // arithmetic.
            mCanvas.drawText(mXAxis.get(i), xfloat, mTotalHeight - (bottomMargin * 2 / 3), textPaint);
        }
    }

    /*
        画白色横向框框
     */
    private void drawWhiteLine(Canvas mCanvas) {
        // The colour is set again on every call before axisPaint draws.
        axisPaint.setColor(getResources().getColor(R.color.white));
        float eachHeight = maxHeight / 5;
        // Five lines at fifths of maxHeight above the axis; with maxHeight 420 they sit 84, 168,
        // 252, 336 and 420px up, stopping early at any that would rise above half the top margin.
        for (int i = 1; i <= 5; i++) {
            float startY = mStartY - i * eachHeight;
            if (startY < topMargin / 2) {
                break;
            }
            mCanvas.drawLine(mStartX, startY, mTotalWidth - leftMargin * 2, startY, axisPaint);
        }
    }

    /**
     * Length of the line path measured in the last drawLines, read by the draw animation.
     */
    private float pathLength;
    /**
     * Multiplies every drawn y; the animator's listener declares its own local percent, so
     * startAnimation does not change this field.
     */
    private float percent = 1;

    private TimeInterpolator pointInterpolator = new DecelerateInterpolator();

    /**
     * Reveals the line with a dash of length L followed by a gap of L: phase L at 0 shows only the
     * gap, and phase 0 at 1 shows the whole line. L comes from the last draw, so with no earlier
     * draw it is 0.
     */
    public void startAnimation(int duration) {
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(pointInterpolator);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                // A new effect is built each frame because DashPathEffect cannot be changed once
                // created.
                linePaint.setPathEffect(new DashPathEffect(new float[]{pathLength, pathLength}, pathLength - (pathLength * percent)));
                invalidate();
            }
        });
        mAnimator.start();
    }

    Path linePath;

    //    画线段
    private void drawLines(Canvas mCanvas) {
        // Point i sits at mStartX + space * i - leftMoving, and its height is value * maxHeight /
        // maxYDivisionValue; 65.8 on a scale top of 80 with maxHeight 420 rises about 345px.
        float lineStart = mStartX;
        Log.e("lineChartNew", "lineStart =====>  " + lineStart);
        for (int i = 0; i < mData.size(); i++) {
            float distance = space * i - leftMoving;
            Log.e("lineChartNew", "distance =====>  " + distance);
            float lineHeight = mData.get(i).getyValue() * maxHeight / maxYDivisionValue;
            if (i == 0) {
                linePath.moveTo(lineStart + distance, (mStartY - lineHeight) * percent);
            } else {
                // Straight segments by default; the curve branch uses the cubic below.
                if (!isCurv) {
                    linePath.lineTo(lineStart + distance, (mStartY - lineHeight) * percent);
                } else {
                    // Both control points share the midpoint x between the two points, one at the
                    // previous height and one at the current height, so the curve is flat at every
                    // data point.
                    float lineHeightPre = mData.get(i - 1).getyValue() * maxHeight / maxYDivisionValue;
                    //两个控制点  arg1横坐标都为上一个点的横坐标加上间隔的一半  arg2 arg3 分别纵坐标为上个点、本身  arg5点不用说了就是本身
                    linePath.cubicTo(lineStart + distance - space / 2, (mStartY - lineHeightPre) * percent, lineStart + distance - space / 2, (mStartY - lineHeight) * percent, lineStart + distance, (mStartY - lineHeight) * percent);
                }
            }
            // Stores y without the percent factor, truncated to int; drawCircles applies percent
            // itself.
            linePoints.add(new Point((int) (lineStart + distance), (int) (mStartY - lineHeight)));
        }
        //获取线的长度
        PathMeasure measure = new PathMeasure(linePath, false);
        pathLength = measure.getLength();
        Log.e("lineChartNew", "pathLength =====>  " + pathLength);
        mCanvas.drawPath(linePath, linePaint);
    }

    //画点
    private void drawCircles(Canvas mCanvas) {
        for (int i = 0; i < mData.size(); i++) {
            pointPaint.setColor(Color.parseColor("#EF6868"));
            //原点
            if (linePoints.get(i).x >= mStartX && linePoints.get(i).x < mTotalWidth - leftMargin * 2) {
                //画外层圆
                mCanvas.drawCircle(linePoints.get(i).x, linePoints.get(i).y * percent, RADIUS, pointPaint);
            }
        }
    }

    /*
        绘制Y轴文本(左边)
     */
    private void drawLeftYAxis(Canvas mCanvas) {
        if (mYAxis == null || mYAxis.isEmpty()) return;
        float eachHeight = maxHeight / 5;
        // Label i sits on grid line i above the axis, right-aligned 5px left of it; the width of
        // "0" is added to the baseline to lower the text onto the line.
        for (int i = 0; i < mYAxis.size(); i++) {
            float startY = mStartY - i * eachHeight;
            //Y轴文字
            mCanvas.drawText(mYAxis.get(i), mStartX - textPaint.measureText(mYAxis.get(i)) - 5, textPaint.measureText("0") + startY, textPaint);
            // One step above the last label, the unit string is drawn as well.
            if (i == mYAxis.size() - 1) {
                //Y轴单位
                mCanvas.drawText(leftAxisUnit, mStartX - textPaint.measureText(mYAxis.get(i)) - 5, startY - eachHeight, textPaint);
            }
        }
    }

    /**
     * One tracker is reused per gesture: obtained on first use, otherwise cleared.
     */
    private void initOrResetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * Returns the tracker to the platform pool; the next ACTION_DOWN obtains a new one.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each scroller step's x change is added to leftMoving; postInvalidate
        // leads to another draw and another computeScroll until the fling ends.
        if (scroller.computeScrollOffset()) {
            movingThisTime = (float) (scroller.getCurrX() - lastPointX);
            leftMoving = (float) (leftMoving + movingThisTime);
            lastPointX = scroller.getCurrX();
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float movex;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手按下
                //记录按下的位置
                lastPointX = event.getX();
                Log.e("LineChartNew", "onTouchEvent======>lastPointX====》" + lastPointX);
                //当手指按下的时候停止惯性滑动的动画
                scroller.abortAnimation();
                //获取velocityTracker实例
                initOrResetVelocityTracker();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE://手移动
                movex = event.getX();
                Log.e("LineChartNew", "onTouchEvent======>movex====》" + movex);
                // Dragging left gives a positive delta: from 500 to 470, leftMoving grows by 30
                // and the content shifts 30px left. Clamping waits for onDraw.
                movingThisTime = (float) (lastPointX - movex);
                leftMoving = (float) (leftMoving + movingThisTime);
                Log.e("LineChartNew", "onTouchEvent======>leftMoving====》" + leftMoving);
                //记录此次手指的位置作为下次的参考位置
                lastPointX = movex;
                invalidate();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel is handled like up, so an interrupted drag still flings.
            case MotionEvent.ACTION_UP:
                //获取当前的速率（px/s）
                //求得[0,maxVelocity],maxVelocity表示as允许的最大速度
                velocityTracker.addMovement(event);
                // Units of 1000 give px per second, capped at maxVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                int initialVelocity = (int) velocityTracker.getXVelocity();
                velocityTracker.clear();
                // Starts at the finger x with the negated, halved velocity, so the fling keeps the
                // drag direction: a leftward finger gives a rising currX and a growing leftMoving.
                // The wide bounds leave limits to the onDraw clamp, and y is fixed at 0.
                scroller.fling((int) event.getX(), (int) event.getY(), -initialVelocity / 2, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                invalidate();
                // Equals the fling's start x, so the first computeScroll delta is measured from
                // where the fling began.
                lastPointX = (float) event.getX();
                Log.e("LineChartNew", "onTouchEvent======>ACTION_UP==lastPointX====》" + lastPointX);
                recycleVelocityTracker();
                break;
            default:
                // Handled actions return true so the view keeps receiving the rest of the gesture.
                return super.onTouchEvent(event);
        }
        return true;
    }

    /*
       初始化hint
     */
    private void drawHint(Canvas mCanvas) {
        //重绘选中的点
        mCanvas.drawLine(linePoints.get(selectIndex).x, mStartY, linePoints.get(selectIndex).x, topMargin / 2, hintPaint);
        mCanvas.drawLine(mStartX, linePoints.get(selectIndex).y, mTotalWidth - leftMargin * 2, linePoints.get(selectIndex).y, hintPaint);
//        绘制信息框
        hintPaint.setAlpha(60);
        mCanvas.drawRect(mHintArea, hintPaint);
//        绘制信息内容
        hintPaint.setColor(Color.WHITE);
        // The two text lines are centred on the box and sit above and below its middle.
        mCanvas.drawText("x : " + mData.get(selectIndex).getxLabel(), mHintArea.centerX(), mHintArea.centerY() - 12, hintPaint);
        mCanvas.drawText("y : " + mData.get(selectIndex).getyValue(), mHintArea.centerX(), mHintArea.centerY() + 12 - hintPaint.ascent() - hintPaint.descent(), hintPaint);
        // Restores the hint colour after the white text, so the next crosshair draws in red.
        hintPaint.setColor(hintColor);
        // Hides the hint again after 800ms by way of mRunnable.
        postDelayed(mRunnable, 800L);
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // postInvalidate lets the redraw be requested from the posted callback.
            isDrawHint = false;
            postInvalidate();
        }
    };

    /**
     * 点击显示值
     */
    private void clickAction(MotionEvent e) {
        // The hit box is a square of half-side dp2px(8) around each point; for a point at (300,
        // 200) and a half-side of 24, taps with x in 276..324 and y in 176..224 match. The first
        // match wins.
        int checkRadio = ConvertUtils.dp2px(RADIUS);//触摸点半径
        float x_e = e.getX();
        float y_e = e.getY();
        int size = linePoints.size();
        for (int i = 0; i < size; i++) {
            int x = linePoints.get(i).x;
            int y = linePoints.get(i).y;
//            检查点击范围是否滑动点
            boolean b = x_e >= (x - checkRadio) && x_e <= (x + checkRadio) && y_e >= (y - checkRadio) && y_e <= (y + checkRadio);
            if (b) {
                selectIndex = i;
                isDrawHint = true;
                // Cancels a pending hide so an earlier timer cannot clear the new selection.
                removeCallbacks(mRunnable);
                invalidate();
                break;
            }
        }
    }

    /**
     * 校验左滑坐标，以免过度滑动
     */
    private void checkTheLeftMoving() {
        // The upper bound is applied first and the lower last, so when the content is narrower
        // than the view the negative range still leaves leftMoving at 0.
        if (leftMoving > maxRight - minRight) {//右滑动左移过界
            leftMoving = maxRight - minRight;
        }
        Log.e("zhongp", "checkTheLeftMoving: " + leftMoving);
        if (leftMoving < 0) {//左滑动右移过界
            leftMoving = 0;
        }
    }

    /**
     * 开启/关闭硬件加速
     */
    public void setHardwareAccelerationEnabled(boolean enable) {
        // Layer types exist only from API 11; lower levels just log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (enable) {
                setLayerType(LAYER_TYPE_HARDWARE, null);
            } else {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
        } else {
            Log.e("error", "Cannot enable/disable hardware acceleration for devices below API level 11.");
        }
    }

    /**
     * 获取文本宽高
     */
    private Rect getTextBounds(String text, Paint paint) {
        // A new Rect is returned on each call.
        Rect mBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), mBounds);
        return mBounds;
    }

    /**
     * Setters only store the list; the view redraws on its next invalidate.
     */
    public void setYItem(List<String> yItem) {
        this.mYAxis = yItem;
    }

    public void setXItem(List xItem) {
        this.mXAxis = xItem;
    }

    public void setTextYItem(List yTextItem) {
        this.mTextYAxis = yTextItem;
    }

    public void setBMI(double bmi) {
        this.mBMI = bmi;
    }


    /**
     * Maps BMI bands to lower and upper range values. Values from 24.9 up to 25, from 29.9 up to
     * 30, and NaN match no band and give null.
     */
    private Pair<Double, Double> getWeightRegion() {
        if (mBMI < 18.5) {
            return Pair.create(12.5, 18d);
        } else if (mBMI >= 18.5 && mBMI < 24.9) {
            return Pair.create(11.5, 16d);
        } else if (mBMI >= 25 && mBMI < 29.9) {
            return Pair.create(7d, 11.5);
        } else if (mBMI >= 30) {
            return Pair.create(5d, 9d);
        } else {
            return null;
        }
    }

    private void duringNormalRangeArea(Canvas canvas) {
        // BMI 25 itself gives 5.
        if (mBMI > 25) {
            mType = 4;
        } else {
            mType = 5;
        }
        //标准体重区间显示
        Path path = new Path();
        path.moveTo(mStartX, mStartY);
        path.lineTo(mStartX + space * 4 / 5, mStartY);
        path.lineTo(mStartX + space + space * 1 / 5, mStartY - 0.5f / mType * myInterval);

        // When there is no band, the multiples and remainders keep their values from the last
        // call, or 0 on the first.
        if (getWeightRegion() != null) {
            Double lower = getWeightRegion().first;
            Double upper = getWeightRegion().second;
            // Splits each bound into whole intervals and a fraction: with BMI 22, mType 5 and a
            // range of 11.5 to 16, the lower edge is 2 + 1.5/5 = 2.3 intervals and the upper 3 +
            // 1/5 = 3.2 intervals above the axis.
            minMultiple = (int) (lower / mType);
            minRemainder = (float) (lower % mType);
            maxMultiple = (int) (upper / mType);
            maxRemainder = (float) (upper % mType);
        }
        path.lineTo((mStartX + space * 4) * 5, (float) (mStartY - (minMultiple * myInterval) - ((minRemainder / mType) * myInterval)));
        path.lineTo((mStartX + space * 4) * 5, (float) (mStartY - (maxMultiple * myInterval) - ((maxRemainder / mType) * myInterval)));
        path.lineTo(mStartX + space + space * 1 / 5, mStartY - 2.0f / mType * myInterval);
        path.close();
        canvas.drawPath(path, mXyNormalRangePath);
    }
}
