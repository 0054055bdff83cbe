/*
 * Holds a sign-in reply: the server message, which reports the total days signed in as in the
 * sample below, and an int id.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

public class SignInResult implements Serializable {
    /*{"scoreMsg":"系统昵称，您已经累计签到11天","id":17}*/
    private String scoreMsg;
    private int id;

    public String getScoreMsg() {
        return scoreMsg;
    }

    public void setScoreMsg(String scoreMsg) {
        this.scoreMsg = scoreMsg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
