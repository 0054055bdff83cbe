package di.com.myapplication.manager;

/**
 * 社区方面相关数据处理接口
 */
public interface ICommunityActionInterface {
    /**
     * 贴子、评论、回复点赞
     * @param topicId
     * @param type
     */
    void postUp(int topicId, int type, CommunityManager.IPostHandleResultListener listener);

    /**
     * 用户关注
     * @param targetUid
     * @param type 1.关注 2.取消关注
     */
    void userCollect(String targetUid, int type, CommunityManager.IUserCollectListener listener);

    /**
     * 圈子吧关注
     * @param sectionId
     * @param type 1.关注圈子 2.取消关注圈子
     */
    void circleCollect(String sectionId, int type, CommunityManager.ICircleCollectListener listener);
}
