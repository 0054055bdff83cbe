/*
 * Holds one user's account figures: id, usable and frozen balances, unread order count and today's
 * earnings. All of them have plain getters and setters and no checks on range or sign.
 */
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
    private double accountUsable;
    //冻结金额
    private double accountFreeze;
    //未读订单数量
    private int unreadOrderCount;
    //今日收益
    private double todaySaveing;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public double getAccountUsable() {
        return accountUsable;
    }

    public void setAccountUsable(double accountUsable) {
        this.accountUsable = accountUsable;
    }

    public double getAccountFreeze() {
        return accountFreeze;
    }

    public void setAccountFreeze(double accountFreeze) {
        this.accountFreeze = accountFreeze;
    }

    public double getTodaySaveing() {
        return todaySaveing;
    }

    public void setTodaySaveing(double todaySaveing) {
        this.todaySaveing = todaySaveing;
    }

    /**
     * The int overload widens to double, which holds every int exactly.
     */
    public void setTodaySaveing(int todaySaveing) {
        // For example, setTodaySaveing(3) binds to this overload and stores 3.0, the same value
        // the double setter would store.
        this.todaySaveing = todaySaveing;
    }

    public int getUnreadOrderCount() {
        return unreadOrderCount;
    }

    public void setUnreadOrderCount(int unreadOrderCount) {
        this.unreadOrderCount = unreadOrderCount;
    }
}
