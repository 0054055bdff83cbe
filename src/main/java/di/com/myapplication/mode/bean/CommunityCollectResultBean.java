/*
 * Receives the outcome of a follow or unfollow request: a score message, which CommunityManager
 * toasts when it is non-empty, and an attention count.
 */
package di.com.myapplication.mode.bean;

/**
 * 社区用户关注结果
 */

public class CommunityCollectResultBean {


    /**
     * scoreMsg : 执行20102，新增100积分
     * attentionCount : 0
     * bindPhone : 0
     */

    private String scoreMsg;
    private int attentionCount;

    public String getScoreMsg() {
        return scoreMsg;
    }

    public void setScoreMsg(String scoreMsg) {
        this.scoreMsg = scoreMsg;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }
}
