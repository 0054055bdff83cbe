/*
 * Loads a community user's profile and follows or unfollows that user. Each method makes one
 * asynchronous request, through the Retrofit service or CommunityManager, and forwards the result
 * to the attached view.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.BbsUserInfo;
import di.com.myapplication.mode.bean.CommunityCollectResultBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommunityUserInfoContract;

import retrofit2.Call;

public class CommunityUserInfoPresenter extends BasePresenter<CommunityUserInfoContract.View> implements CommunityUserInfoContract.Presenter {
    @Override
    public void getCommunityUserInfo(String uid) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getCommunityUserInfo(uid);
        // The response is parsed into BbsUserInfo by HttpHelper, and the view is called only while
        // it is still attached.
        HttpHelper.requestHttp(call, BbsUserInfo.class, new OnResonseListener<BbsUserInfo>() {
            @Override
            public void onSuccess(BbsUserInfo result) {
                if (mView != null && mView.get() != null) {
                    mView.get().showCommunityUserInfo(result);
                }
            }

            // Failures are ignored, so the view keeps whatever it showed before and gets no error
            // callback.
            @Override
            public void onFail(String error_msg) {

            }
        });

    }

    @Override
    public void addFollowUser(String targetUserId) {
        // Following and unfollowing share CommunityManager.userCollect and differ only in the
        // USER_COLLECT or USER_CANCEL_COLLECT flag; the returned result bean is not passed to the
        // view, which gets only a bare notification.
        CommunityManager.getInstance().userCollect(targetUserId, CommunityManager.USER_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean communityCollectResultBean) {
                if(mView != null && mView.get() != null){
                    mView.get().addFollowResult();
                }
            }
        });

    }

    @Override
    public void deleteFollowUser(String targetUserId) {
        CommunityManager.getInstance().userCollect(targetUserId, CommunityManager.USER_CANCEL_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean communityCollectResultBean) {
                if(mView != null && mView.get() != null){
                    mView.get().deleteFollowResult();
                }
            }
        });
    }
}
