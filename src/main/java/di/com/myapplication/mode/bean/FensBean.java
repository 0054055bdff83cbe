/*
 * Holds a fan or follow list. Its items extend FollowBean.ListBean, adding attention state,
 * nickname and avatar to the inherited id and whetherCollect.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 粉丝/关注列表
 */
public class FensBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 粉丝页把它当作 FollowBean.ListBean 读取，id 也在那里
     */
    public static class ListBean extends FollowBean.ListBean {
        /**
         * An int flag and the only field with a setter, so it can change in place after an action.
         * Nothing here checks which values are allowed.
         */
        private int isAttention;
        private int isChild;
        private String nickname;
        private String avatar;

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getIsChild() {
            return isChild;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
