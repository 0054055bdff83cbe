/*
 * Loads expert class details and teacher details for the web view screen. Each method sends one
 * request through HttpHelper, which maps the response to a bean. The result then goes to that
 * method's own view method while the view is attached.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.ExpertClassDetail;
import di.com.myapplication.mode.bean.ExpertClassDetailBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.WebVContract;

import retrofit2.Call;

public class WebPresenter extends BasePresenter<WebVContract.View> implements WebVContract.Presenter {
    @Override
    public void getExpertClassDetails(String specialId) {
        // specialId is sent as the class code for the detail request.
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getExpertClassByCode(specialId + "");
        HttpHelper.requestHttp(responseCall, ExpertClassDetail.class, new OnResonseListener<ExpertClassDetail>() {
            @Override
            public void onSuccess(ExpertClassDetail result) {
                if (mView != null && mView.get() != null) {
                    // The full detail bean is passed on unchanged.
                    mView.get().showExpertClassDetails(result);
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getTeacherDetails(String teacherId) {
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getClassDetails(teacherId);
        // The teacher request is mapped to ExpertClassDetailBean, and only its teacher view part
        // reaches the view.
        HttpHelper.requestHttp(responseCall, ExpertClassDetailBean.class, new OnResonseListener<ExpertClassDetailBean>() {
            @Override
            public void onSuccess(ExpertClassDetailBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().showExpertTeacherDetails(result.getTeacherView());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }
}
