/*
 * Extra product results parsed by Gson. The fields carry no @SerializedName, so with a default
 * Gson each field reads the JSON key of exactly the same name, underscores included, and renaming
 * a field breaks its mapping. Prices and the coupon text are kept as the strings received. num_iid
 * is a long and volume an int, both 0 when absent.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 更多商品（淘宝客接口，字段为下划线命名）
 */
public class CommodityMoreBean {
    private List<ResultListBean> result_list;

    public List<ResultListBean> getResult_list() {
        return result_list;
    }

    public static class ResultListBean {
        private String title;
        /**
         * The only camelCase name among these fields; it reads the key commissionFee exactly as
         * written.
         */
        private String commissionFee;
        private String pict_url;
        private int user_type;
        private String zk_final_price;
        private String reserve_price;
        private String coupon_info;
        private long num_iid;
        private int volume;

        public String getTitle() {
            return title;
        }

        public String getCommissionFee() {
            return commissionFee;
        }

        public String getPict_url() {
            return pict_url;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public long getNum_iid() {
            return num_iid;
        }

        public int getVolume() {
            return volume;
        }
    }
}
