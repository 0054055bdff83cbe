/*
 * Wraps a food recognition response as a list of candidates, each with an image, a Chinese name, a
 * percentage and a dietId, all stored as strings.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 拍照识别食物的结果（整个响应）
 */
public class FoodIdentificationResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String defaultImg;
        private String dietNameCN;
        /**
         * Stored as a string, so sorting or comparing candidates requires parsing first and
         * handling null or non-numeric text.
         */
        private String percentage;
        private String dietId;

        public String getDefaultImg() {
            return defaultImg;
        }

        public String getDietNameCN() {
            return dietNameCN;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getDietId() {
            return dietId;
        }
    }
}
