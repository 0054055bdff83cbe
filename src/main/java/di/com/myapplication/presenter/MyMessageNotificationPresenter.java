/*
 * Requests one page of notification messages and passes the list from the parsed MyMessageBean to
 * the attached view.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.MyMessageBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.MyMessageNotiftContract;

import retrofit2.Call;

/**
 * 通知消息
 */
public class MyMessageNotificationPresenter extends BasePresenter<MyMessageNotiftContract.View> implements MyMessageNotiftContract.Presenter {
    @Override
    public void getNotify() {
    }

    @Override
    public void getMessageList(int page) {
        // Here page is the first argument and 8 the second, the reverse of the order in
        // getUserCollects, so each call must follow its own service method's order.
        Call<HttpResponse> call=RetrofitManager.getInstance().getHttpApiService().getNotifyList(page,8);
        HttpHelper.requestHttp(call, MyMessageBean.class,new OnResonseListener<MyMessageBean>() {
            @Override
            public void onSuccess(MyMessageBean result) {
                if (mView!=null && mView.get()!=null){
                    mView.get().showMessageList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

}
