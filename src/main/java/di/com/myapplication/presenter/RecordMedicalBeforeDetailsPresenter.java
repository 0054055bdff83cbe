/*
 * Requests the pre-pregnancy medical record for the current account and only logs the parsed
 * result. No view method is called, and failures are ignored.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.MedicalRecordData;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.MedicalRecordsBeforeDetailsContract;
import di.com.myapplication.util.LogUtil;

import retrofit2.Call;

public class RecordMedicalBeforeDetailsPresenter extends BasePresenter<MedicalRecordsBeforeDetailsContract.View> implements MedicalRecordsBeforeDetailsContract.Presenter {

    @Override
    public void getPreMedicalRecordList() {
        // The stored uid must be a decimal integer string. Otherwise Integer.valueOf throws
        // NumberFormatException and the request is never sent.
        String uid = AccountManager.getInstance().getSpUid();
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getNearpregnancyRecordinfo(Integer.valueOf(uid));
        HttpHelper.requestHttp(call, MedicalRecordData.class, new OnResonseListener<MedicalRecordData>() {
            @Override
            public void onSuccess(MedicalRecordData result) {
                LogUtil.e("logtag","onSuccess: "+result.toString());
            }

            @Override
            public void onFail(String error_msg) {

            }
        });

    }
}
