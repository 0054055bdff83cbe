/*
 * Models meal records: each ListBean is one meal with its foods, and totalEnergy is its only
 * settable field. The caller computes that total from the foods' float energy values, for example
 * 120.5 and 80 give 200.5, and stores the result as a string.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 饮食记录的每一餐
 */
public class DieteticDropsFoodInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String meal;
        private String totalEnergy;//本地计算
        private List<UserFoodViewsBean> userFoodViews;
        private String dietName;
        private String weight;
        private String imgUrl;
        private int id;

        public String getMeal() {
            return meal;
        }

        public String getTotalEnergy() {
            return totalEnergy;
        }

        public void setTotalEnergy(String totalEnergy) {
            this.totalEnergy = totalEnergy;
        }

        /**
         * Null when no food list was assigned, so a summing loop must check before it iterates.
         */
        public List<UserFoodViewsBean> getUserFoodViews() {
            return userFoodViews;
        }

        public String getDietName() {
            return dietName;
        }

        public String getWeight() {
            return weight;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getId() {
            return id;
        }

        /**
         * Only energy is exposed. An unassigned value reads as 0 and adds nothing to the meal
         * total.
         */
        public static class UserFoodViewsBean {
            private float energy;

            public float getEnergy() {
                return energy;
            }
        }
    }
}
