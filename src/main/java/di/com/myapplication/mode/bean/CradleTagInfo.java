/*
 * Mutable row model for a home-screen group header: a name, an int type and two display flags, all
 * set by the caller before use.
 */
package di.com.myapplication.mode.bean;

/**
 * 首页分组标题行
 */
public class CradleTagInfo {
    private String name;
    private int type;//CradleType 的 ordinal
    /**
     * show and showRightText are independent of each other, and both stay false until set.
     */
    private boolean show;
    private boolean showRightText;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShowRightText() {
        return showRightText;
    }

    public void setShowRightText(boolean showRightText) {
        this.showRightText = showRightText;
    }
}
