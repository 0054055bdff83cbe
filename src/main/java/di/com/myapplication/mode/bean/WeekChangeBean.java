/*
 * The whole weekly weight change response. Each DataBean holds a gestationalWeeks text, a float
 * weight and an int weekNum, and all are read-only.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 每周体重变化（整个响应）
 */
public class WeekChangeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gestationalWeeks;
        private float weight;
        /**
         * weekNum carries the week as an int next to the gestationalWeeks text.
         */
        private int weekNum;

        public String getGestationalWeeks() {
            return gestationalWeeks;
        }

        public float getWeight() {
            return weight;
        }

        public int getWeekNum() {
            return weekNum;
        }
    }
}
