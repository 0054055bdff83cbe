/*
 * Holds one bar's label and its array of stacked values. The array is kept as given, and null
 * entries in it draw with zero height.
 */
package di.com.myapplication.widget;

/**
 * One bar of BarChartView: its x label and the values stacked from the bottom up.
 */
public class BarChartEntity {

    private String xLabel;
    private Float[] yValues;

    public BarChartEntity(String xLabel, Float[] yValues) {
        this.xLabel = xLabel;
        this.yValues = yValues;
    }

    public String getxLabel() {
        return xLabel;
    }

    public Float[] getyValues() {
        return yValues;
    }
}
