/*
 * Loads video lists for the profile: getMyVideoList takes only a page, while getUserVideo also
 * takes a uid. They hit different endpoints and parse into different beans, MyVideoBean and
 * VideoListBean. Both end in showMyVideoList, so that view method receives lists from either
 * source.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.MyVideoBean;
import di.com.myapplication.mode.bean.VideoListBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.MyVideoContract;

import retrofit2.Call;

/**
 * 我的视频
 */
public class MyVideoPresenter extends BasePresenter<MyVideoContract.View> implements MyVideoContract.Presenter {

    @Override
    public void getMyVideoList(int page) {
        Call<HttpResponse> call=RetrofitManager.getInstance().getHttpApiService().getMyVideoList(page,8);
        HttpHelper.requestHttp(call, MyVideoBean.class,new OnResonseListener<MyVideoBean>() {
            @Override
            public void onSuccess(MyVideoBean result) {
                if (mView!=null && mView.get()!=null) {
                    mView.get().showMyVideoList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getUserVideo(int page, String uid) {
        // uid is sent as given with no empty check. The list types of both beans must fit
        // showMyVideoList, since the view cannot tell which request produced the data.
        Call<HttpResponse> call=RetrofitManager.getInstance().getHttpApiService().getVideoList(page,8,uid);
        HttpHelper.requestHttp(call, VideoListBean.class,new OnResonseListener<VideoListBean>() {
            @Override
            public void onSuccess(VideoListBean result) {
                if (mView!=null && mView.get()!=null) {
                    mView.get().showMyVideoList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }
}
