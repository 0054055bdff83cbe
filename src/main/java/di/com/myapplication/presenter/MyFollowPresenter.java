/*
 * Loads a page of the follow list for a user id and follows or unfollows a target user, notifying
 * the attached view of each outcome. The list request is parsed into FensBean by
 * HttpHelper.requestHttp and its list goes to shwoFollowList. Follow and unfollow share
 * CommunityManager.userCollect and differ only in the action constant.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.CommunityCollectResultBean;
import di.com.myapplication.mode.bean.FensBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.MyFollowContract;

import retrofit2.Call;

/**
 * 我的关注
 */
public class MyFollowPresenter extends BasePresenter<MyFollowContract.View> implements MyFollowContract.Presenter {
    @Override
    public void getFollowList(int page,String userId) {
        // userId goes to the request unchecked, unlike getCollectList, which skips empty or "0"
        // ids.
        Call<HttpResponse> call=RetrofitManager.getInstance().getHttpApiService().getFollowListUrl(8,page,userId);
        HttpHelper.requestHttp(call, FensBean.class,new OnResonseListener<FensBean>() {
            @Override
            public void onSuccess(FensBean result) {
                if (mView!=null && mView.get()!=null){
                    mView.get().shwoFollowList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void addFollowUser(final String targetUserId) {
        // The CommunityCollectResultBean is not read; the view is told only that the callback
        // fired, with no target id or result data.
        CommunityManager.getInstance().userCollect(targetUserId, CommunityManager.USER_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean result) {
                if (mView!=null && mView.get()!=null){
                    mView.get().addFollowResult();
                }
            }
        });
    }

    @Override
    public void deleteFollowUser(String targetUserId) {
        CommunityManager.getInstance().userCollect(targetUserId, CommunityManager.USER_CANCEL_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean result) {
                if (mView!=null && mView.get()!=null){
                    mView.get().deleteFollowResult();
                }
            }
        });
    }
}
