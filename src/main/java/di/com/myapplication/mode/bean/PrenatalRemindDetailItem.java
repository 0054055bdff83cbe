/*
 * One row of prenatal check details. Title, HTML content and an int type are set once in the
 * constructor and only read afterwards, because the class has no setters.
 */
package di.com.myapplication.mode.bean;

/**
 * 产检详情的一行
 */
public class PrenatalRemindDetailItem {
    private String title;
    private String content;//HTML
    private int type;

    public PrenatalRemindDetailItem(String title, String content, int type) {
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
