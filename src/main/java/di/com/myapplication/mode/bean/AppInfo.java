/*
 * Immutable name and value pair for one line of app information, set only through the constructor.
 */
package di.com.myapplication.mode.bean;

/**
 * 应用信息的一行：名称和值
 */
public class AppInfo {
    private String key;
    private String value;

    public AppInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
