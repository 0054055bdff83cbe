/*
 * Holds a post's comment list. Each ListBean is one comment with its author and an optional parent
 * reply. whetherUp and upDown are the only settable fields, so a loaded comment can be updated in
 * place without reloading. All nested types are Serializable, so a whole comment, including its
 * author and parent, can go through Java serialization.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子的评论列表
 */
public class PostCommentData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private boolean whetherUp;
        /**
         * Kept apart from whetherUp, so changing one never changes the other; callers update both.
         */
        private int upDown;
        private String content;
        private String inTime;
        private UserBean user;
        private ParentReplyBean parentReply;

        public int getId() {
            return id;
        }

        public boolean isWhetherUp() {
            return whetherUp;
        }

        public void setWhetherUp(boolean whetherUp) {
            this.whetherUp = whetherUp;
        }

        public int getUpDown() {
            return upDown;
        }

        public void setUpDown(int upDown) {
            this.upDown = upDown;
        }

        public String getContent() {
            return content;
        }

        public String getInTime() {
            return inTime;
        }

        public UserBean getUser() {
            return user;
        }

        public ParentReplyBean getParentReply() {
            return parentReply;
        }

        /**
         * Serializable so that the comment and its parent reply both serialize; it exposes only
         * nickname and avatar.
         */
        public static class UserBean implements Serializable {
            private String nickname;
            private String headimgurl;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }
        }

        /**
         * Reuses the comment's UserBean, so a parent author has the same fields. It stays null
         * when the data holds no parent reply.
         */
        public static class ParentReplyBean implements Serializable {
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
