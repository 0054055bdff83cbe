/*
 * Group header row: title can be set in code, while details only arrives through deserialization.
 */
package di.com.myapplication.mode.bean;

/**
 * 记录页的分组标题行
 */
public class RecordTag {
    private String title;
    private String details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }
}
