/*
 * Wraps the tips response as a list of DataBean items. Each item has a title, a numeric id and a
 * type string, all read-only; a list that was never assigned is null.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 饮食小贴士列表（整个响应）
 */
public class DietaryTipsInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private int id;
        private String type;

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
