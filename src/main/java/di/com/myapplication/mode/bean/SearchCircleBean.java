/*
 * Circle search result whose entries reuse every member of CircleList.DataBean through an empty
 * subclass.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/**
 * 圈子搜索结果
 */
public class SearchCircleBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 圈子，成员同 CircleList.DataBean
     */
    public static class ListBean extends CircleList.DataBean {
    }
}
