/*
 * Fetches the prenatal check details for checkCode and reshapes them into six headed sections for
 * the view. HttpHelper.requestHttp maps the reply onto PrenatalRemindDetail. Each of its six text
 * fields becomes one item with a fixed Chinese heading and an id from 1 to 6, in display order.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.PrenatalRemindDetail;
import di.com.myapplication.mode.bean.PrenatalRemindDetailItem;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.PrenatalRemindDetailContract;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PrenatalRemindDetailPresenter extends BasePresenter<PrenatalRemindDetailContract.View> implements PrenatalRemindDetailContract.Presenter {
    @Override
    public void getPrenatalDetailRemindData(final int checkCode) {

        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getPrenataRemindDetails(checkCode);
        HttpHelper.requestHttp(call,PrenatalRemindDetail.class,new OnResonseListener<PrenatalRemindDetail>() {
            @Override
            public void onSuccess(PrenatalRemindDetail result) {
                // A null result or a failed request leaves the view unchanged.
                if (result != null) {
                    List<PrenatalRemindDetailItem> list = new ArrayList<>();
                    // Order and ids are fixed, with objective first as 1 and remind last as 6;
                    // each field's text is passed as returned, even when empty.
                    list.add(new PrenatalRemindDetailItem("产检目的",result.getObjective(),1));
                    list.add(new PrenatalRemindDetailItem("检查前准备",result.getReady(),2));
                    list.add(new PrenatalRemindDetailItem("常规检查",result.getRoutine(),3));
                    list.add(new PrenatalRemindDetailItem("特殊检查",result.getSpecial(),4));
                    list.add(new PrenatalRemindDetailItem("重点项目",result.getItems(),5));
                    list.add(new PrenatalRemindDetailItem("注意事项",result.getRemind(),6));
                    if (mView != null&&mView.get()!=null) {
                        mView.get().prenatalRemindDetailData(list);
                    }
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }
}
