/*
 * Wraps the pregnancy-essentials response as a list of read-only items, each with a name, a
 * description, an image URL and a parentId.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 孕期必备（整个响应）
 */
public class EssentialPregnancyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String des;
        private String imageUrl;
        /**
         * An int, so it reads as 0 when never assigned.
         */
        private int parentId;

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getParentId() {
            return parentId;
        }
    }
}
