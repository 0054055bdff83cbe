/*
 * Result of sending a post: scoreMsg carries a text message, and result wraps an int id.
 */
package di.com.myapplication.mode.bean;

/**
 * 发帖结果
 */
public class SendPostResult {
    private String scoreMsg;
    private ResultBean result;

    public String getScoreMsg() {
        return scoreMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
