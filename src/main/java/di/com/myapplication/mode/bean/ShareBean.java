/*
 * Share content for a web page. It is Serializable, and every field except id has a setter, so an
 * instance can be built by hand as well as received from deserialization.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * 网页的分享内容
 */
public class ShareBean implements Serializable {
    /**
     * id has no setter, so an instance built by hand keeps id at 0.
     */
    private int id;
    /**
     * resourceId is a separate string field and is never derived from the int id.
     */
    private String resourceId;
    private String type;
    private String title;
    /**
     * contentHtml and contentUrl are two independent fields; setting one leaves the other
     * untouched.
     */
    private String contentHtml;
    private String defaultImg;
    private String contentUrl;

    public int getId() {
        return id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
