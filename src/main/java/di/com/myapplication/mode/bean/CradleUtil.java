/*
 * Pairs two int values for one tool cell. Both are 0 until set, and 0 is never a valid Android
 * resource id.
 */
package di.com.myapplication.mode.bean;

/**
 * 工具格：图标和名称都是资源 id
 */
public class CradleUtil {
    private int iconUrl;
    private int name;

    public int getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(int iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }
}
