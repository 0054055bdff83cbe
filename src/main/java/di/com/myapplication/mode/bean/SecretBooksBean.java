/*
 * Article list: each ListBean is a read-only article summary filled by deserialization, with text
 * fields for title, type, author, default image and synopsis.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 文章列表
 */
public class SecretBooksBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String type;
        private String author;
        private String defaultImg;
        private String synopsis;
        /**
         * view is an int count and stays 0 when no value is set.
         */
        private int view;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getAuthor() {
            return author;
        }

        public String getDefaultImg() {
            return defaultImg;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public int getView() {
            return view;
        }
    }
}
