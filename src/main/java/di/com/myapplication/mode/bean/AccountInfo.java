package di.com.myapplication.mode.bean;

/**
 * 账户信息
 */
public class AccountInfo {


    /**
     * uid : 1
     * accountUsable : 6017005.2
     * accountFreeze : 0
     * unreadOrderCount:0,
     * todaySaveing:0
     */

    //用户Id
    private int uid;
    //账户可用
    private float accountUsable;
    //冻结金额
    private float accountFreeze;
    //未读订单数量
    private int unreadOrderCount;
    //今日收益
    private float todaySaveing;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * A float keeps about seven significant digits: the sample 6017005.2 is stored as 6017005.0,
     * since floats near six million step by 0.5.
     */
    public float getAccountUsable() {
        return accountUsable;
    }

    public void setAccountUsable(float accountUsable) {
        this.accountUsable = accountUsable;
    }

    public float getAccountFreeze() {
        return accountFreeze;
    }

    public void setAccountFreeze(float accountFreeze) {
        this.accountFreeze = accountFreeze;
    }

    public float getTodaySaveing() {
        return todaySaveing;
    }

    public void setTodaySaveing(float todaySaveing) {
        this.todaySaveing = todaySaveing;
    }

    /**
     * The int overload widens to float, so large values lose precision the same way.
     */
    public void setTodaySaveing(int todaySaveing) {
        this.todaySaveing = todaySaveing;
    }

    public int getUnreadOrderCount() {
        return unreadOrderCount;
    }

    public void setUnreadOrderCount(int unreadOrderCount) {
        this.unreadOrderCount = unreadOrderCount;
    }
}
