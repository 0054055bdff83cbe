/*
 * Loads a page of shop goods for a keyword and sort order and hands the result list to the
 * attached view. getMoreShopList optionally shows loading, requests a fixed page size of 8, and
 * dismisses loading on success or failure while a view is attached.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.CommodityMoreBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommodityMoreContract;

import retrofit2.Call;

public class CommodityMorePresenter extends BasePresenter<CommodityMoreContract.View> implements CommodityMoreContract.Presenter {

    String   tbk_key ="YOUR_TBK_APP_KEY";
    @Override
    public void getMoreShopList(String para, int page, String sort, boolean showLoading) {
        // Loading is shown only when showLoading is true, but dismissLoading is called after every
        // response regardless, so a refresh without the indicator still calls it.
        if (mView!=null &&mView.get()!=null){
            if (showLoading){
                mView.get().showLoading();
            }
        }
        Call<HttpResponse> call= RetrofitManager.getInstance().getHttpApiService().getSelectTbkGoodByGJZ(para, page, 8,sort);
        HttpHelper.requestHttp(call, CommodityMoreBean.class, new OnResonseListener<CommodityMoreBean>() {
            @Override
            public void onSuccess(CommodityMoreBean result) {
                if (isViewAttached()) {
                    getView().showMoreShopList(result.getResult_list());
                    mView.get().dismissLoading();
                }
            }

            @Override
            public void onFail(String error_msg) {
                if (isViewAttached()) {
                    mView.get().dismissLoading();
                }
            }
        });
    }

}
