/*
 * View contract that adds showing a list of community posts.
 */
package di.com.myapplication.base;

import di.com.myapplication.mode.bean.CommunityPostData;

import java.util.List;

public interface ICommunityView extends IBaseView {
    void showPostList(List<CommunityPostData.DataBean.ListBean> postList);
}
