/*
 * Requests one page of the replies written by the user with the given id, eight per page, through
 * the typed HttpHelper.requestHttp. The response is parsed into MyReplyPostBean, and its list is
 * passed to the view. Failures are ignored, so the view receives nothing.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.MyReplyPostBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommunityReplyPostContract;

import retrofit2.Call;

public class CommunityReplyPostPresenter extends BasePresenter<CommunityReplyPostContract.View> implements CommunityReplyPostContract.Presenter{

    @Override
    public void getReplyPostList(int page, String uId) {
        // The arguments go in the order user id, page size, page number.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getUserReplies(uId,8,page);
        HttpHelper.requestHttp(call, MyReplyPostBean.class, new OnResonseListener<MyReplyPostBean>() {
            @Override
            public void onSuccess(MyReplyPostBean result) {
                if (mView != null && mView.get() != null) {
                    // The list is passed as it is, with no null check, so the view must handle a
                    // null list.
                    mView.get().showReplyPostList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }
}
