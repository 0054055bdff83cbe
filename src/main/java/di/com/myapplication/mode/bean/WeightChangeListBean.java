/*
 * Weight record list: each ListBean is a read-only entry with an int id, a record date, a
 * gestational age text, a weight and a BMI-and-advice text.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 体重记录列表
 */
public class WeightChangeListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String recordDate;//yyyy-MM-dd
        private String gestationalWeeks;//孕12周3天
        /**
         * A float here, while WeightRecordBean.DataBean keeps weight as an int.
         */
        private float weight;
        /**
         * Returned as one combined string with no splitting here.
         */
        private String bmiAndAdvice;

        public int getId() {
            return id;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public String getGestationalWeeks() {
            return gestationalWeeks;
        }

        public float getWeight() {
            return weight;
        }

        public String getBmiAndAdvice() {
            return bmiAndAdvice;
        }
    }
}
