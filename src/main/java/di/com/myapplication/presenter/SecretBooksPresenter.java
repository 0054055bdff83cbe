/*
 * Requests one page of articles for a given module and type and passes the list to the attached
 * view. Failures are ignored.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.SecretBooksContract;

import retrofit2.Call;

public class SecretBooksPresenter extends BasePresenter<SecretBooksContract.View> implements SecretBooksContract.Presenter{

    @Override
    public void getSecretBookList(int page, int pageSize, String module,String type) {
        // The page size is sent as 8 whatever pageSize says. The type is suffixed with "宝典", so
        // "孕期" is requested as "孕期宝典".
        Call<HttpResponse> call= RetrofitManager.getInstance().getHttpApiService().getArticleList(8,page,module,type+"宝典");
        HttpHelper.requestHttp(call, SecretBooksBean.class, new OnResonseListener<SecretBooksBean>() {
            @Override
            public void onSuccess(SecretBooksBean result) {
                // The result is dereferenced only inside this check, once a view is known to be
                // attached.
                if (mView != null && mView.get() != null){
                    mView.get().showSecretBookList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });

    }
}
