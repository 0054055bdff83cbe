/*
 * The whole weight record response; each data entry holds only an int weight, unlike the float
 * weight in the list beans.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 体重记录（整个响应）
 */
public class WeightRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int weight;

        public int getWeight() {
            return weight;
        }
    }
}
