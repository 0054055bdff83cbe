/*
 * Holds only the server's message text, which is null when absent.
 */
package di.com.myapplication.mode.bean;

/**
 * 关注圈子的结果
 */
public class CircleCollectResultBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
