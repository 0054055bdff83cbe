/*
 * Holds a reply upload result: a success flag and a score message, as in the sample below.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

public class ReplyUpBean implements Serializable {

    /**
     * result : true
     * scoreMsg : 50 元宵节蛋(+5)
     */

    private boolean result;
    private String scoreMsg;

    public String getScoreMsg() {
        return scoreMsg;
    }

    public void setScoreMsg(String scoreMsg) {
        this.scoreMsg = scoreMsg;
    }

    /**
     * result defaults to false, so a reply missing the field reads as unsuccessful.
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
