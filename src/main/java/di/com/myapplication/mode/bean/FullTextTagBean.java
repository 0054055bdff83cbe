/*
 * Mutable header row for full-text search groups that holds only a title set by the caller.
 */
package di.com.myapplication.mode.bean;

/**
 * 全文搜索的分组标题行
 */
public class FullTextTagBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
