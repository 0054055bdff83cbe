/*
 * The whole post search response. data lists the matching posts, each with a title, content and an
 * int id, and all of them are read-only after deserialization.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 帖子搜索结果（整个响应）
 */
public class SearchPostBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private int id;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }
    }
}
