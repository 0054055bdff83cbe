/*
 * Holds one post's details with its author and circle, and the post and its author are both
 * Serializable. The post's like and collect flags and the author's collect flag have setters, so a
 * screen can change them after an action without fetching again. Everything else is read-only.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * 帖子详情
 */
public class PostDetailsBean implements Serializable {
    private int id;
    private String title;
    private String content;
    /**
     * Raw image HTML, with no parsed list alongside it in this bean.
     */
    private String imgHtml;
    private boolean whetherUp;
    private boolean whetherCollect;//帖子是否已收藏
    private UserBean user;
    private SectionBean section;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgHtml() {
        return imgHtml;
    }

    public boolean isWhetherUp() {
        return whetherUp;
    }

    public void setWhetherUp(boolean whetherUp) {
        this.whetherUp = whetherUp;
    }

    public boolean isWhetherCollect() {
        return whetherCollect;
    }

    public void setWhetherCollect(boolean whetherCollect) {
        this.whetherCollect = whetherCollect;
    }

    public UserBean getUser() {
        return user;
    }

    public SectionBean getSection() {
        return section;
    }

    public static class UserBean implements Serializable {
        private int id;
        private String headimgurl;
        private String nickname;
        /**
         * Kept as an unparsed string.
         */
        private String lastMenstruation;
        private int score;
        private String identity;
        /**
         * Separate from the post's whetherCollect: one belongs to the author and the other to the
         * post, and setting one never updates the other.
         */
        private boolean whetherCollect;

        public int getId() {
            return id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLastMenstruation() {
            return lastMenstruation;
        }

        public int getScore() {
            return score;
        }

        public String getIdentity() {
            return identity;
        }

        public boolean isWhetherCollect() {
            return whetherCollect;
        }

        public void setWhetherCollect(boolean whetherCollect) {
            this.whetherCollect = whetherCollect;
        }
    }

    /**
     * 帖子所在的圈子
     */
    public static class SectionBean extends CircleList.DataBean {
    }
}
