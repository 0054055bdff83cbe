/*
 * Circles offered when posting: each entry carries a name and an image from the server plus a
 * select flag for the picker.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 发帖时可选的圈子
 */
public class CircleListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String image;
        /**
         * Starts false after parsing unless the JSON carries a select key.
         */
        private boolean select;//本地选中状态

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
