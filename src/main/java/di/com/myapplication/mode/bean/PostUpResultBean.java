/*
 * Holds a post upload reply, made up of an int result and a score message, as in the sample below.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

public class PostUpResultBean implements Serializable {
    /**
     * result : 0
     * scoreMsg : string
     */
    private String scoreMsg;
    /**
     * Unlike ReplyUpBean, result here is an int, so callers compare codes rather than test a flag.
     */
    private int result;

    public String getScoreMsg() {
        return scoreMsg;
    }

    public void setScoreMsg(String scoreMsg) {
        this.scoreMsg = scoreMsg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
