/*
 * Requests the teacher list for a given id and hands the mapped TeacherInfo to the attached view,
 * with HttpHelper mapping the response before onSuccess runs.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.TeacherInfo;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.TeacherIntroduceContract;

import retrofit2.Call;

public class TeacherIntroducePresenter extends BasePresenter<TeacherIntroduceContract.View> implements TeacherIntroduceContract.Presenter {
    @Override
    public void getTeacherIntroduceList(String id) {
        // The id is passed unchanged to the teacher-list request.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getTeacherList(id);
        HttpHelper.requestHttp(call, TeacherInfo.class, new OnResonseListener<TeacherInfo>() {
            @Override
            public void onSuccess(TeacherInfo result) {
                // Skipped when the view is detached or its reference cleared, so a late response
                // has no effect on the screen.
                if (mView != null && mView.get() != null) {
                    mView.get().teacherIntroduceList(result);
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }
}
