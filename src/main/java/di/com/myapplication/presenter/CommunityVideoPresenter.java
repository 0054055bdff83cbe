/*
 * Fetches one page of the community video list and hands the list inside the parsed VideoListBean
 * to the attached view.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.VideoListBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommunityVideoContract;

import retrofit2.Call;

public class CommunityVideoPresenter extends BasePresenter<CommunityVideoContract.View> implements CommunityVideoContract.Presenter {
    @Override
    public void getVideoList(int pagNum) {
        // Each request asks for 8 items on the given page and passes an empty string as the third
        // argument.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getVideoList(pagNum, 8, "");
        HttpHelper.requestHttp(call, VideoListBean.class, new OnResonseListener<VideoListBean>() {
            @Override
            public void onSuccess(VideoListBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().showVideoList(result.getList());
                }
            }

            // Failures are ignored, so the view gets no callback and the list stays as it was.
            @Override
            public void onFail(String error_msg) {

            }
        });
    }
}
