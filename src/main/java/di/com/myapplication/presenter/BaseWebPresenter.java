/*
 * Loads an article's share data and a banner share result for the web screen. getShareData fetches
 * by id, and HttpHelper.requestHttp converts the response to a ShareBean before the view shows it.
 * onShare takes a ShareBean, such as the one getShareData delivers, sends its type and resource
 * id, and passes the resulting BannerShareBean to the view. Failures never reach the view:
 * getShareData ignores them and onShare only logs.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.BannerShareBean;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.BaseWebContract;
import di.com.myapplication.util.LogUtil;

import retrofit2.Call;

public class BaseWebPresenter extends BasePresenter<BaseWebContract.View> implements BaseWebContract.Presenter {
    @Override
    public void getShareData(String id) {
        Call<HttpResponse> responseCall= RetrofitManager.getInstance().getHttpApiService().getArticleById(id);
        HttpHelper.requestHttp(responseCall, ShareBean.class, new OnResonseListener<ShareBean>() {
            @Override
            public void onSuccess(ShareBean result) {
                if (mView!=null&&mView.get()!=null){
                    mView.get().showSharData(result);
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void onShare(ShareBean bean) {
        // bean must be non-null, and only its type and resource id go into the request.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getBannerShare(bean.getType(),bean.getResourceId());
        HttpHelper.requestHttp(call, BannerShareBean.class, new OnResonseListener<BannerShareBean>() {
            @Override
            public void onSuccess(BannerShareBean result) {
                if (isViewAttached()){
                    getView().showShareResult(result);
                }
            }

            @Override
            public void onFail(String error_msg) {
                LogUtil.e("devlog","onFail: 经纬度获取用户信息失败！");
            }
        });
    }
}
