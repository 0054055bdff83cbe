/*
 * Models the post-list response as nested holders: the root exposes a DataBean, whose list holds
 * ListBean posts. Each ListBean carries the post's counters, flags, timestamps, author and raw
 * image HTML. Its three empty subclasses add no fields, so a list can tell post layouts apart by
 * runtime type alone. Counters and flags have setters so a screen can change them on a loaded
 * post, while imgHtml and most author fields are read-only. ListBean and UserBean are
 * Serializable, so a post and its author can go through Java serialization together.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子列表（整个响应）
 */
public class CommunityPostData {
    /**
     * Stays null until assigned, so callers must check it before reaching the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps the post list. getList returns the stored reference, so changes made through it show
     * up in this object.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 带 1、2、3 张图片的帖子，分别用各自的布局显示
         */
        public static class ContentBean1 extends ListBean {
        }

        /**
         * Two-image variant. Like ContentBean1 it adds nothing, and only its runtime type differs
         * from ListBean.
         */
        public static class ContentBean2 extends ListBean {
        }

        /**
         * Three-image variant. It is identical to ListBean apart from its type.
         */
        public static class ContentBean3 extends ListBean {
        }

        /**
         * One post. Because it is Serializable, every field type must be serializable too;
         * UserBean implements Serializable for this reason, and adding a non-serializable field
         * type would make serialization fail.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String content;
            private String tab;
            private String imgHtml;
            /**
             * Like count, kept separately from the whetherUp flag. Changing one without the other
             * leaves the count and the flag out of step.
             */
            private int up;
            private boolean whetherUp;
            private int view;
            private int replyCount;
            private boolean good;
            private boolean scope;
            private boolean top;
            private boolean topicLock;
            /**
             * All three timestamps are unparsed strings, so any ordering or formatting is left to
             * the reader.
             */
            private String inTime;
            private String lastReplyTime;
            private String modifyTime;
            private int labelId;
            private int sectionId;
            private String upIds;
            private UserBean user;
            private List<String> imageList;//imgHtml 里的图片，只在 ContentBean1..3 中设置

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTab() {
                return tab;
            }

            public void setTab(String tab) {
                this.tab = tab;
            }

            /**
             * No setter exists, so this keeps whatever text was assigned to the field; parsed
             * image URLs are stored in imageList instead.
             */
            public String getImgHtml() {
                return imgHtml;
            }

            public int getUp() {
                return up;
            }

            public void setUp(int up) {
                this.up = up;
            }

            public boolean isWhetherUp() {
                return whetherUp;
            }

            public void setWhetherUp(boolean whetherUp) {
                this.whetherUp = whetherUp;
            }

            public int getView() {
                return view;
            }

            public void setView(int view) {
                this.view = view;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public boolean isGood() {
                return good;
            }

            public void setGood(boolean good) {
                this.good = good;
            }

            public boolean isScope() {
                return scope;
            }

            public void setScope(boolean scope) {
                this.scope = scope;
            }

            public boolean isTop() {
                return top;
            }

            public void setTop(boolean top) {
                this.top = top;
            }

            public boolean isTopicLock() {
                return topicLock;
            }

            public void setTopicLock(boolean topicLock) {
                this.topicLock = topicLock;
            }

            public String getInTime() {
                return inTime;
            }

            public void setInTime(String inTime) {
                this.inTime = inTime;
            }

            public String getLastReplyTime() {
                return lastReplyTime;
            }

            public void setLastReplyTime(String lastReplyTime) {
                this.lastReplyTime = lastReplyTime;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public int getLabelId() {
                return labelId;
            }

            public void setLabelId(int labelId) {
                this.labelId = labelId;
            }

            public int getSectionId() {
                return sectionId;
            }

            public void setSectionId(int sectionId) {
                this.sectionId = sectionId;
            }

            public String getUpIds() {
                return upIds;
            }

            public void setUpIds(String upIds) {
                this.upIds = upIds;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Returns null unless setImageList was called, so code reading a plain ListBean must
             * expect null.
             */
            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            /**
             * Post author. Only id has a setter, and avatar and nickname stay as assigned. It is
             * Serializable because ListBean holds it.
             */
            public static class UserBean implements Serializable {
                private int id;
                private String headimgurl;
                private String nickname;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
