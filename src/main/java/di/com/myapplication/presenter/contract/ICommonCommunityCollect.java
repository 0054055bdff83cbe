package di.com.myapplication.presenter.contract;

/**
 * Community关于页面收藏相关接口
 */

public interface ICommonCommunityCollect {

    //点击知识文章收藏请求
    void addCircleCollect(String postId);

    //取消知识文章收藏请求
    void cancelCircleCollect(String collectId);

    //点击圈子收藏请求
    void addUserCollect(String postId);

    //取消圈子收藏请求
    void cancelUserCollect(String collectId);
}
