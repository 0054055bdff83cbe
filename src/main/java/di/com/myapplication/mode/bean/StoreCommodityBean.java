/*
 * Store commodity list: each ListBean is a read-only item with a thumbnail, prices, sales volume,
 * commission, coupon text, an outside item id and a mallType code.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 商城商品列表
 */
public class StoreCommodityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String itemThumbnail;
        private int mallType;//1 为淘宝
        /**
         * price and originPrice are strings, so no arithmetic is done on them here, and callers
         * must parse them before comparing.
         */
        private String price;
        private String originPrice;
        /**
         * volume is the only numeric count besides mallType.
         */
        private int volume;
        private String commissionFee;
        private String couponInfo;
        /**
         * outItemId is text, unlike the int id fields used in other beans.
         */
        private String outItemId;

        public String getTitle() {
            return title;
        }

        public String getItemThumbnail() {
            return itemThumbnail;
        }

        public int getMallType() {
            return mallType;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginPrice() {
            return originPrice;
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

        public String getOutItemId() {
            return outItemId;
        }
    }
}
