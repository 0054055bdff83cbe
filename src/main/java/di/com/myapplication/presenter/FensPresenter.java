/*
 * Loads a user's fans list page by page and follows or unfollows a user for the view. The list is
 * requested through HttpHelper with a typed FensBean. Both follow actions go through
 * CommunityManager.userCollect and differ only in the action constant. Each result is passed to
 * the view only if the view reference and its target still exist.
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
import di.com.myapplication.presenter.contract.FensContract;

import retrofit2.Call;

public class FensPresenter extends BasePresenter<FensContract.View> implements FensContract.Presenter {

    @Override
    public void getFensList(int page, String userId) {
        // The first argument is always 8. The page and userId are passed through as the caller
        // gave them.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getFensList(8, page, userId);
        HttpHelper.requestHttp(call, FensBean.class, new OnResonseListener<FensBean>() {
            @Override
            public void onSuccess(FensBean fensBean) {
                if (mView != null && mView.get() != null)
                    mView.get().showFensList(fensBean.getList());
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void addFollowUser(String followedId) {
        // USER_COLLECT selects following. The returned bean is not inspected, so the view is told
        // the follow finished whenever the callback fires.
        CommunityManager.getInstance().userCollect(followedId, CommunityManager.USER_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean bean) {
                if (mView != null && mView.get() != null)
                    mView.get().addFollowResult();
            }
        });
    }

    @Override
    public void deleteFollowUser(String followedId) {
        // The same call with USER_CANCEL_COLLECT removes the follow, and the result bean is again
        // ignored.
        CommunityManager.getInstance().userCollect(followedId, CommunityManager.USER_CANCEL_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean bean) {
                if (mView != null && mView.get() != null)
                    mView.get().deleteFollowResult();
            }
        });
    }
}
