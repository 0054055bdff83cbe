/*
 * Builds a horizontal LinearLayout for a daily line chart, reading the LineChartView styleable
 * attributes (line color, divider count, x, left, bottom and top spacing, y-axis font size) into a
 * ChartBean. init sets the orientation and creates a YAxisView held in a field. setYItem stores
 * the y-axis labels, and onDraw only calls super and logs.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.ChartBean;
import di.com.myapplication.util.LogUtil;

import java.util.List;

public class NewDayLineView extends LinearLayout{

  private List<String> mYAxis;
    private static final String TAG = "WeekLineView";
    private int mLineColor ;
    private int dividerCount ;
    private int mxInterval ;
    private int mLeftInterval;
    private ChartBean mChartBean;
    /**
     * ARGB value: alpha 0x1a (26 of 255, about 10% opacity) over pure red.
     */
    private int mNormalRangeColor = 0x1aff0000;//正常范围区间的颜色
    private int myInterval;
    private int mBottomInterval;    //x轴图表距离底部高度
    private int mTopInterval;       //图表距离顶部高度
    private float mYAxisFontSize;

    public NewDayLineView(Context context) {
        this(context,null);
    }

    public NewDayLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewDayLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes come from the XML first, then from the style named by defStyle.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable
                .LineChartView, defStyle, 0);
        // getIndexCount counts only the attributes actually set, so a field whose attribute is
        // missing keeps its Java default (0) rather than the fallback given below, for example a
        // line color of 0, which is transparent.
        int the_count=typedArray.getIndexCount();

        for (int i = 0; i <the_count ; i++) {
            int attr = typedArray.getIndex(i);
            // The literal cases 0 to 6 are positions in the LineChartView styleable array;
            // reordering that declaration would send values to the wrong fields.
            switch (attr) {
                case 0:
                    mLineColor=typedArray.getColor(attr,Color.BLACK);
                    break;
                case 1:
                    dividerCount=typedArray.getInt(attr,5);
                    break;
                case 2:
                    // The fallback is 16dp in pixels; for example, at density 2.0 it is 32 px.
                    mxInterval=typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension
                            (TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                case 3:
                    mLeftInterval=typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension
                            (TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                case 4:
                    mBottomInterval=typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension
                            (TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;

                case 5:
                    mTopInterval=typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension
                            (TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    break;
                case 6:
                    // The fallback is in sp, so it follows the user's font scale as well as
                    // density.
                    mYAxisFontSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension
                            (TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }

        // recycle must come after every read from the TypedArray.
        typedArray.recycle();

        // Built after the loop so the bean holds the parsed values; missing attributes reach it as
        // 0.
        mChartBean = new ChartBean(mLineColor, dividerCount,
                mxInterval,mLeftInterval,mBottomInterval,mTopInterval,mYAxisFontSize);
        init(context);
    }

    YAxisView yAxesView;

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        yAxesView = new YAxisView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.e("chart","onDraw: "+"11111111");

    }

    public void setYItem(List<String> yItem) {
        // The list is stored as given, so later changes by the caller are seen here.
        this.mYAxis = yItem;
    }
}
