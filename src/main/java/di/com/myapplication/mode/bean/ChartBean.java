/*
 * Bundles the layout settings shared by line and scatter charts: line colour, divider count, an x
 * value, the left, bottom and top margins, and the Y-axis text size. They are passed once through
 * the constructor and can be changed later through setters.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * chart、散点图统一数据
 */
public class ChartBean implements Serializable{
    private int mLineColor;// Y轴颜色
    private int dividerCount;//数据竖线数量
    private int mxInterval;
    private int mLeftInterval;//左侧保留距离
    private int mBottomInterval;//底部保留距离
    private int mTopInterval;// 顶部保留距离
    private float mYAxisFontSize;//Y轴刻度大小

    /**
     * Six ints followed by one float, in the order the fields are declared; swapping two of the
     * int margins still compiles, so callers must keep this order.
     */
    public ChartBean(int mLineColor, int dividerCount, int mxInterval, int mLeftInterval, int mBottomInterval, int mTopInterval, float mYAxisFontSize) {
        this.mLineColor = mLineColor;
        this.dividerCount = dividerCount;
        this.mxInterval = mxInterval;
        this.mLeftInterval = mLeftInterval;
        this.mBottomInterval = mBottomInterval;
        this.mTopInterval = mTopInterval;
        this.mYAxisFontSize = mYAxisFontSize;
    }

    /**
     * Accessor names keep the m prefix of the fields, for example getmLineColor and
     * getmTopInterval, while getMxInterval capitalises it.
     */
    public int getmLineColor() {
        return mLineColor;
    }

    public void setmLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
    }

    public int getDividerCount() {
        return dividerCount;
    }

    public void setDividerCount(int dividerCount) {
        this.dividerCount = dividerCount;
    }

    public int getMxInterval() {
        return mxInterval;
    }

    public void setMxInterval(int mxInterval) {
        this.mxInterval = mxInterval;
    }

    public int getmLeftInterval() {
        return mLeftInterval;
    }

    public void setmLeftInterval(int mLeftInterval) {
        this.mLeftInterval = mLeftInterval;
    }

    public int getmBottomInterval() {
        return mBottomInterval;
    }

    public void setmBottomInterval(int mBottomInterval) {
        this.mBottomInterval = mBottomInterval;
    }

    public int getmTopInterval() {
        return mTopInterval;
    }

    public void setmTopInterval(int mTopInterval) {
        this.mTopInterval = mTopInterval;
    }

    public float getmYAxisFontSize() {
        return mYAxisFontSize;
    }

    public void setmYAxisFontSize(float mYAxisFontSize) {
        this.mYAxisFontSize = mYAxisFontSize;
    }
}
