/*
 * Wraps the splash response as a list of items, each holding only a picture URL string.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 启动页图片（整个响应）
 */
public class FlashBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
