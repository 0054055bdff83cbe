/*
 * Commodity search result: list holds one ListBean per item, each filled only by deserialization
 * since no field has a setter.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 商品搜索结果
 */
public class SearchCommodityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String imageUrl;
        /**
         * Both prices are ints here, while StoreCommodityBean keeps its prices as strings, so the
         * two beans cannot be mixed without conversion.
         */
        private int zkFinalPrice;
        private int reservePrice;
        private String couponInfo;
        private String tbkId;
        private int volume;
        /**
         * commissionFee and couponInfo stay strings and are returned exactly as received.
         */
        private String commissionFee;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getZkFinalPrice() {
            return zkFinalPrice;
        }

        public int getReservePrice() {
            return reservePrice;
        }

        public String getCouponInfo() {
            return couponInfo;
        }

        public String getTbkId() {
            return tbkId;
        }

        public int getVolume() {
            return volume;
        }

        public String getCommissionFee() {
            return commissionFee;
        }
    }
}
