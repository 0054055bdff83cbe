/*
 * Wraps the expert class list response as DataBean items, each with a title, labels, an image, a
 * video URL and a code.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 专家课列表（整个响应）
 */
public class ExpertClassList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This is also the base class of FullTextSearchBean.ClasssBean, so removing or renaming a
     * field here changes search results too.
     */
    public static class DataBean {
        private String title;
        private String labels;
        private String videoImg;
        private String videoUrl;
        private String code;

        public String getTitle() {
            return title;
        }

        public String getLabels() {
            return labels;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCode() {
            return code;
        }
    }
}
