/*
 * Circle list as parsed from the server's data array. Each DataBean has a setter for every field
 * and is Serializable, so a single circle can be passed on by itself, but the outer list object
 * cannot.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子列表
 */
public class CircleList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String intro;
        private String image;
        /**
         * false when the JSON lacks it. setWhetherCollect lets the shown state be flipped locally
         * without parsing the list again.
         */
        private boolean whetherCollect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isWhetherCollect() {
            return whetherCollect;
        }

        public void setWhetherCollect(boolean whetherCollect) {
            this.whetherCollect = whetherCollect;
        }
    }
}
