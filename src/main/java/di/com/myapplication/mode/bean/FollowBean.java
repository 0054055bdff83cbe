/*
 * Has no members of its own. Its nested ListBean, with a read-only id and whetherCollect, is the
 * base that FensBean.ListBean extends.
 */
package di.com.myapplication.mode.bean;

/**
 * 关注列表
 */
public class FollowBean {

    public static class ListBean {
        private int id;
        private boolean whetherCollect;

        public int getId() {
            return id;
        }

        public boolean isWhetherCollect() {
            return whetherCollect;
        }
    }
}
