/*
 * Backs a paged list of weight records: it fetches records for the stored uid eight per page,
 * deletes a record by id, and passes the account's uid and last-menstruation value to the view for
 * a web page. Results come back through HttpHelper listener callbacks. Each one reaches the view
 * only while mView is set and its get() still returns a view, so a reply that arrives after the
 * view is gone is dropped.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.WeightChangeListBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.WeightChangeListContract;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class WeightChangeListPresenter extends BasePresenter<WeightChangeListContract.View>
        implements WeightChangeListContract.Presenter {

    @Override
    public void getWeightList(int page) {
        String uid = AccountManager.getInstance().getSpUid();
        // The page size is fixed at 8, and the page number is passed through unchanged, so the
        // caller decides where paging starts and how it advances.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getWeightList(uid, page, 8);
        HttpHelper.requestHttp(call, WeightChangeListBean.class, new OnResonseListener<WeightChangeListBean>() {
            @Override
            public void onSuccess(WeightChangeListBean result) {
                // Both checks are needed: mView may never have been set, and get() may return null
                // once the view has been released.
                if (mView != null && mView.get() != null) {
                    mView.get().showWeightRecordView(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void deleteWeightRecord(int id) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().deleteWeightRecord(id);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // string() reads the whole body. trim() makes a body of only whitespace fail
                    // the empty check instead of reaching the JSON parser.
                    String resultStr = result.string().trim();
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject json = new JSONObject(resultStr);
                        // A code of "0" or "200" counts as success. Any other code, or no code at
                        // all, leaves the view without a callback.
                        if (json != null && json.optString("code").equals("0") || json.optString("code").equals("200")) {
                            if (mView != null && mView.get() != null) {
                                mView.get().deleteSuccess();
                            }
                        }
                    }
                } catch (IOException e) {
                    // A failed body read or malformed JSON is only printed, so the view never
                    // learns that the delete did not go through.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getWeightWebUrl() {
        // The view gets the URL data only when the view is present and both the last-menstruation
        // value and the uid are non-empty. Otherwise the call does nothing.
        if (mView != null && mView.get() != null
                && !TextUtils.isEmpty(AccountManager.getInstance().getAccount().getLastMenstruation())
                && !TextUtils.isEmpty(AccountManager.getInstance().getUid())) {
            mView.get().showWebUrlRecord(AccountManager.getInstance().getUid(), AccountManager.getInstance().getAccount().getLastMenstruation());
        }

    }
}
