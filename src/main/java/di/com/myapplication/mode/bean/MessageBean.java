/*
 * Wraps the scrolling messages response as a list of items, each carrying one content string.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 滚动消息（整个响应）
 */
public class MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
