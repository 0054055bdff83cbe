/*
 * Holds the whole store home response. data carries three separate lists, one each for the banner,
 * special and seckill sections, and each list is mapped to its own nested bean. No field has a
 * setter, so every value comes from deserialization.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 商城首页（整个响应）
 */
public class StoreBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each of the three lists is null unless the response fills it, so callers must check it
         * before iterating.
         */
        private List<BannerListBean> bannerList;
        private List<SpecialListBean> specialList;
        private List<SeckillListBean> seckillList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<SpecialListBean> getSpecialList() {
            return specialList;
        }

        public List<SeckillListBean> getSeckillList() {
            return seckillList;
        }

        /**
         * 轮播图，成员同 AdBanner.ListBean
         */
        public static class BannerListBean extends AdBanner.ListBean {
        }

        /**
         * A special entry: image, url and title as plain strings.
         */
        public static class SpecialListBean {
            private String image;
            private String url;
            private String title;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A seckill entry: image URL, title, price and coupon text, all as strings.
         */
        public static class SeckillListBean {
            private String imageUrl;
            private String title;
            /**
             * The price is a String here, unlike the int zkFinalPrice in SearchCommodityBean and
             * TbkGoodsViews, so it is kept exactly as sent.
             */
            private String zkFinalPrice;
            private String couponInfo;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getZkFinalPrice() {
                return zkFinalPrice;
            }

            public String getCouponInfo() {
                return couponInfo;
            }
        }
    }
}
