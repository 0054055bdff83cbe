/*
 * Wraps the whole prenatal reminder response. Each DataBean pairs a pregnancy text with an
 * objective text, and neither class has setters, so values come only from deserialization.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 产检提醒（整个响应）
 */
public class PrenatalRemindData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pregnancy;
        private String objective;

        public String getPregnancy() {
            return pregnancy;
        }

        public String getObjective() {
            return objective;
        }
    }
}
