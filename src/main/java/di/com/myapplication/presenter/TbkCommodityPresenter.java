/*
 * Loads the commodity category tree for the view and wraps the request in a loading indicator.
 * HttpHelper maps the response to TbkBean, and its parent dictionary views are handed to
 * showTbkCommodityData.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.TbkBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.TbkCommodityContract;

import retrofit2.Call;

public class TbkCommodityPresenter extends BasePresenter<TbkCommodityContract.View> implements TbkCommodityContract.Presenter {
    @Override
    public void getTbkCommodityData() {
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getFindGoods();
        // Loading is shown before the request starts. dismissLoading is called from both
        // onSuccess and onFail, so the indicator clears when the request ends.
        if (mView != null && mView.get() != null) mView.get().showLoading();
        // requestHttp maps the body to TbkBean, so onSuccess receives a typed result.
        HttpHelper.requestHttp(responseCall, TbkBean.class, new OnResonseListener<TbkBean>() {
            @Override
            public void onSuccess(TbkBean result) {
                // Data is shown before the loading indicator is dismissed; with no attached view
                // neither call happens.
                if (mView != null && mView.get() != null) {
                    mView.get().showTbkCommodityData(result.getParentDictionaieViews());
                    mView.get().dismissLoading();
                }
            }

            @Override
            public void onFail(String error_msg) {
                if (mView != null && mView.get() != null) {
                    mView.get().dismissLoading();
                }
            }
        });
    }
}
