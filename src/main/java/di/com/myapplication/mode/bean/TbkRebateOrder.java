/*
 * Rebate order list: each ListBean is a read-only order with its title, image, outside order id,
 * rebate status, rebate amounts, paid price and four time stamps.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 返利订单
 */
public class TbkRebateOrder {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String imgUrl;
        private String outOrderId;
        private int rebateStatus;//0..4
        /**
         * The actual rebate and the planned rebate are doubles, while payPrice stays a String, so
         * comparing them requires parsing payPrice first.
         */
        private double rebateCash;
        private double rebateCashPlan;
        private String payPrice;
        /**
         * The time fields for created, earned, invalid and protect are kept as unparsed strings,
         * in whatever format the response uses.
         */
        private String createTime;
        private String earningTime;
        private String invalidTime;
        private String protectTime;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOutOrderId() {
            return outOrderId;
        }

        public int getRebateStatus() {
            return rebateStatus;
        }

        public double getRebateCash() {
            return rebateCash;
        }

        public double getRebateCashPlan() {
            return rebateCashPlan;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEarningTime() {
            return earningTime;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public String getProtectTime() {
            return protectTime;
        }
    }
}
