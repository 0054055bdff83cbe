/*
 * Models the user's replies. Each ListBean holds the reply text and time, the replier, the topic
 * replied under and an optional parent reply. A single nested UserBean type that carries only a
 * nickname serves all three places. Readers must null-check topic and parentReply before reaching
 * their users.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 我的回复
 */
public class MyReplyPostBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String inTime;
        private UserBean user;
        private TopicBean topic;
        private ParentReplyBean parentReply;

        public String getContent() {
            return content;
        }

        public String getInTime() {
            return inTime;
        }

        public UserBean getUser() {
            return user;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public ParentReplyBean getParentReply() {
            return parentReply;
        }

        public static class UserBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * The topic id is the only numeric key in this file; the reply itself has no id.
         */
        public static class TopicBean {
            private int id;
            private String title;
            private UserBean user;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public UserBean getUser() {
                return user;
            }
        }

        /**
         * Stays null when the data has no parent reply.
         */
        public static class ParentReplyBean {
            private String content;
            private UserBean user;

            public String getContent() {
                return content;
            }

            public UserBean getUser() {
                return user;
            }
        }
    }
}
