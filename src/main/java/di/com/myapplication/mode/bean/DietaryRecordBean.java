/*
 * Write-only title and content pair; no getters exist, so other classes can set the values but
 * never read them.
 */
package di.com.myapplication.mode.bean;

/**
 * 饮食记录
 */
public class DietaryRecordBean {
    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
