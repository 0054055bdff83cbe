/*
 * Holds the detail fields of one listed item: title, prices, seller, coupon data, commission
 * figures, category, links and images. Every field is a String, int, double or List of String,
 * reached through plain getters and setters. No method checks or converts any value, so whatever
 * is set is returned unchanged.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 宝贝详情
 */

public class CommodityDetailsBean implements Serializable{

    private String title;
    /**
     * An int, as is reservePrice, so both prices can only hold whole numbers; any fraction must be
     * dropped before reaching the setter.
     */
    private int zkFinalPrice;
    private String nick;
    private String sellerId;
    /**
     * couponType is a bare int; the class defines no constants or checks for its allowed values.
     */
    private int couponType;
    /**
     * The coupon start and end times are kept as the strings they arrive as; nothing here parses
     * or orders them.
     */
    private String couponStartTime;
    private String couponShortUrl;
    /**
     * couponRemainCount and couponTotalCount are separate ints, and nothing here keeps the
     * remaining count at or below the total.
     */
    private int couponRemainCount;
    /**
     * commissionFee and commissionRate are doubles, and the class sets no unit or scale for the
     * rate.
     */
    private double commissionFee;
    private String couponInfo;
    private String pictUrl;
    private int volume;
    private double commissionRate;
    private String catName;
    private String couponEndTime;
    private int reservePrice;
    private int couponTotalCount;
    private String couponClickUrl;
    private String userType;
    /**
     * numIid, sellerId and categoryId are Strings, so their text, including any leading zeros, is
     * kept exactly as given.
     */
    private String numIid;
    private String tbkPwd;
    private String itemUrl;
    private String categoryId;
    private String catLeafName;
    /**
     * Null until setSmallImages is called.
     */
    private List<String> smallImages;

    public String getCatLeafName() {
        return catLeafName;
    }

    public void setCatLeafName(String catLeafName) {
        this.catLeafName = catLeafName;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public int getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(int reservePrice) {
        this.reservePrice = reservePrice;
    }

    public String getNumIid() {
        return numIid;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }

    public String getTbkPwd() {
        return tbkPwd;
    }

    public void setTbkPwd(String tbkPwd) {
        this.tbkPwd = tbkPwd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(int zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponShortUrl() {
        return couponShortUrl;
    }

    public void setCouponShortUrl(String couponShortUrl) {
        this.couponShortUrl = couponShortUrl;
    }

    public int getCouponRemainCount() {
        return couponRemainCount;
    }

    public void setCouponRemainCount(int couponRemainCount) {
        this.couponRemainCount = couponRemainCount;
    }

    public double getCommissionFee() {
        return commissionFee;
    }

    public void setCommissionFee(double commissionFee) {
        this.commissionFee = commissionFee;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public int getCouponTotalCount() {
        return couponTotalCount;
    }

    public void setCouponTotalCount(int couponTotalCount) {
        this.couponTotalCount = couponTotalCount;
    }

    public String getCouponClickUrl() {
        return couponClickUrl;
    }

    public void setCouponClickUrl(String couponClickUrl) {
        this.couponClickUrl = couponClickUrl;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public List<String> getSmallImages() {
        return smallImages;
    }

    /**
     * The setter keeps the caller's list itself and the getter hands back that same list, so
     * changes made through either reference are seen by both.
     */
    public void setSmallImages(List<String> smallImages) {
        this.smallImages = smallImages;
    }
}
