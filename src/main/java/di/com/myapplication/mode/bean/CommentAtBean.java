/*
 * User list for @ mentions, reusing every field of SearchUserBean.ListBean through an empty
 * subclass.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 可 @ 的用户
 */
public class CommentAtBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 用户，成员同 SearchUserBean.ListBean
     */
    public static class ListBean extends SearchUserBean.ListBean {
    }
}
