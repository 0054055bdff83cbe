/*
 * Holds the user's notification list. Each item has an action string, content and a time string,
 * all read-only.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 我的消息通知
 */
public class MyMessageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String action;//COLLECT_USER、UP_TOPIC
        private String content;
        /**
         * The time is kept as an unparsed string.
         */
        private String inTime;

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }

        public String getInTime() {
            return inTime;
        }
    }
}
