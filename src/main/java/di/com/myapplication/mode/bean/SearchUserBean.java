/*
 * User search result: each ListBean is a user with an int id, a nickname and a head image URL,
 * plus the whetherCollect flag.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 用户搜索结果
 */
public class SearchUserBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String nickname;
        private String headimgurl;
        private boolean whetherCollect;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public boolean isWhetherCollect() {
            return whetherCollect;
        }

        /**
         * The only setter in this result, so a row's collected flag can change locally after
         * loading while the rest of the row stays fixed.
         */
        public void setWhetherCollect(boolean whetherCollect) {
            this.whetherCollect = whetherCollect;
        }
    }
}
