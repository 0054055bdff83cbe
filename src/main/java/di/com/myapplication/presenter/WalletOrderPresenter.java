/*
 * Loads pages of rebate orders for the wallet order screen through two request variants and sends
 * each page's list to the same showOrderList view method. HttpHelper maps the responses to
 * TbkRebateOrder.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.WalletOrderContract;
import di.com.myapplication.util.LogUtil;

import retrofit2.Call;

public class WalletOrderPresenter extends BasePresenter<WalletOrderContract.View> implements WalletOrderContract.Presenter {

    /**
     * Static, so every instance shares it; set to the wall-clock time in milliseconds at the start
     * of each getOrderList call.
     */
    private static long time;

    @Override
    public void getOrderList(String relationId, Integer SpecialId, int page) {
        LogUtil.e("logtag", "getOrderList: 请求订单=====》00000000000");
        time = System.currentTimeMillis();
        LogUtil.e("logtag", "getOrderList: 请求订单=====》111111111");
        // Type "A" and page size 8 are fixed; SpecialId is the tab's rebate status (null: all).
        // relationId takes no part in this request.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getTbkEbateordetPage("A", SpecialId, page, 8);
        HttpHelper.requestHttp(call, TbkRebateOrder.class, new OnResonseListener<TbkRebateOrder>() {
            @Override
            public void onSuccess(TbkRebateOrder bean) {
                // Only the list part of the page goes to the view.
                if (mView != null && mView.get() != null) mView.get().showOrderList(bean.getList());
            }

            @Override
            public void onFail(String error_msg) {

            }
        });

    }

    @Override
    public void getOrderListB(String relationId, Integer SpecialId, int page) {
        // This variant does send relationId, and it passes the page size 8 before the page number,
        // the reverse of the order in the getOrderList call.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getTbkEbateordetPageParentOrder(relationId, SpecialId, 8, page);
        HttpHelper.requestHttp(call, TbkRebateOrder.class, new OnResonseListener<TbkRebateOrder>() {
            @Override
            public void onSuccess(TbkRebateOrder result) {
                if (mView != null && mView.get() != null) mView.get().showOrderList(result.getList());
            }

            @Override
            public void onFail(String error_msg) {

            }
        });

    }
}
