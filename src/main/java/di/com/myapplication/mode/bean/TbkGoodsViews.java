/*
 * A TbkGoodsViews item is read-only after deserialization. It holds a title, an image, a storeType
 * code, int prices, a volume, commission and coupon texts and a tbkId.
 */
package di.com.myapplication.mode.bean;

/**
 * 淘宝客商品
 */
public class TbkGoodsViews {
    private String title;
    private String imageUrl;
    private String storeType;//"0" 为淘宝
    /**
     * The fields match SearchCommodityBean.ListBean one for one in name and type, and storeType is
     * the only extra field.
     */
    private int zkFinalPrice;
    private int reservePrice;
    private int volume;
    private String commissionFee;
    private String couponInfo;
    private String tbkId;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStoreType() {
        return storeType;
    }

    public int getZkFinalPrice() {
        return zkFinalPrice;
    }

    public int getReservePrice() {
        return reservePrice;
    }

    public int getVolume() {
        return volume;
    }

    public String getCommissionFee() {
        return commissionFee;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public String getTbkId() {
        return tbkId;
    }
}
