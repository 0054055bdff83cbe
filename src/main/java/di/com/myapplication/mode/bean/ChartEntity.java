/*
 * One chart point: a text label and a float value, with no setters.
 */
package di.com.myapplication.mode.bean;

/**
 * 折线图的一个点
 */
public class ChartEntity {
    private String xLabel;
    private float yValue;

    public String getxLabel() {
        return xLabel;
    }

    public float getyValue() {
        return yValue;
    }
}
