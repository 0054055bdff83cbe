/*
 * Holds the home banner list as Gson parses it: a top-level list of slides, each with an image, a
 * link, a title and an id.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 首页广告轮播
 */
public class AdBanner {
    /**
     * Stays null when the JSON has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String image;
        private String url;
        private String title;
        private int id;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }
    }
}
