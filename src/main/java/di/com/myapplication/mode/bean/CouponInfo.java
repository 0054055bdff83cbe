/*
 * Holds one new-user coupon offer as read-only values: image, item id string, coupon text, numeric
 * id and jump link. No setters exist.
 */
package di.com.myapplication.mode.bean;

/**
 * 新人礼包优惠券
 */
public class CouponInfo {
    private String picUrl;
    private String numIid;
    private String couponInfo;
    private int id;
    private String jumpUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getNumIid() {
        return numIid;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public int getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
