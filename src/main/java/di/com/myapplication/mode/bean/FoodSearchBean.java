/*
 * Wraps a food search response as a list of dishes, each with a name, an image URL and a numeric
 * id, all read-only.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 食物搜索结果（整个响应）
 */
public class FoodSearchBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dishName;
        private String defaultImg;
        /**
         * An int here, while FoodIdentificationResult keeps its dietId as a string.
         */
        private int id;

        public String getDishName() {
            return dishName;
        }

        public String getDefaultImg() {
            return defaultImg;
        }

        public int getId() {
            return id;
        }
    }
}
