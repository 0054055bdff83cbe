/*
 * Requests one page of a user collection list, filtered by the caller's search text, and hands the
 * list to the attached view. HttpHelper.requestHttp maps the response into CommentAtBean, and only
 * its list reaches the view. A failed request is ignored, and the view is not called.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.CommentAtBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommunityCommentAtContract;

import retrofit2.Call;

public class CommunityCommentAtPresenter extends BasePresenter<CommunityCommentAtContract.View>
        implements CommunityCommentAtContract.Presenter{


    @Override
    public void getUserCollectAndSearchList(int page, String searchText) {
        // The first argument is fixed; page and searchText come from the caller unchanged.
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().
                getUserCollectListByUserId(8,page,searchText);
        HttpHelper.requestHttp(responseCall, CommentAtBean.class, new OnResonseListener<CommentAtBean>() {
            @Override
            public void onSuccess(CommentAtBean result) {
                // The view is called only while it is still attached, because the response can
                // arrive after the view has gone away.
                if (mView != null && mView.get() !=null){
                    mView.get().showCollectUserList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });

    }
}
