/*
 * Mutable row holding a title and an int type, both set by the list code. type is 0 until set.
 */
package di.com.myapplication.mode.bean;

/**
 * 全文搜索的“查看更多”行
 */
public class FullTextMoreBean {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
