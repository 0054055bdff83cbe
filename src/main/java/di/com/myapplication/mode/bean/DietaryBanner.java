/*
 * Write-only title and content pair for banner text; with no getters, outside code can only set
 * the values.
 */
package di.com.myapplication.mode.bean;

/**
 * 饮食页轮播文字
 */
public class DietaryBanner {
    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
