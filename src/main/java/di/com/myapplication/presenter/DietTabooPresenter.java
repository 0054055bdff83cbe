/*
 * Fetches one page of articles for a module and type, parses it as SecretBooksBean, and passes the
 * bean's list to the attached view.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.DieTabooContract;

import retrofit2.Call;

public class DietTabooPresenter extends BasePresenter<DieTabooContract.View> implements DieTabooContract.Presenter {
    @Override
    public void getArticleList(int page, int pageSize,String module, String type) {
        // The request passes a fixed 8 first, followed by page, module and type, so the pageSize
        // argument does not reach this call.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getArticleList(8, page,module,type);
        HttpHelper.requestHttp(call, SecretBooksBean.class, new OnResonseListener<SecretBooksBean>() {
            @Override
            public void onSuccess(SecretBooksBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().showArticleList(result.getList());
                }
            }

            // Errors are dropped without notifying the view, so a failed page leaves the
            // previously shown list in place.
            @Override
            public void onFail(String error_msg) {

            }
        });

    }
}
