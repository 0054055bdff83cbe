/*
 * Read-only share data for a banner as Gson parses it: HTML content, default image, title and
 * content link, each null when absent.
 */
package di.com.myapplication.mode.bean;

/**
 * 轮播图的分享内容
 */
public class BannerShareBean {
    private String contentHtml;
    private String defaultImg;
    private String title;
    private String contentUrl;

    public String getContentHtml() {
        return contentHtml;
    }

    public String getDefaultImg() {
        return defaultImg;
    }

    public String getTitle() {
        return title;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
