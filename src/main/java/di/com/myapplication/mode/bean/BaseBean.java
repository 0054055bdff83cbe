/*
 * Mutable row model with a setter for every field, pairing display text and an image URL with the
 * int localActionUrl.
 */
package di.com.myapplication.mode.bean;

/**
 * 列表行：标题、详情、图片与点击动作
 */
public class BaseBean {
    private String title;
    /**
     * Holds an int, which is 0 until setLocalActionUrl is called.
     */
    private int localActionUrl;
    private String imageUrl;
    private String details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLocalActionUrl() {
        return localActionUrl;
    }

    public void setLocalActionUrl(int localActionUrl) {
        this.localActionUrl = localActionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
