/*
 * Searches foods by diet name and passes the matching list to the view. The raw body from
 * HttpHelper.requestDefaultHttp is parsed twice: first with org.json to check that code is "0",
 * then with GsonHelper into a FoodSearchBean whose data goes to showFootList.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.FoodSearchBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.FoodSearchContract;
import di.com.myapplication.util.GsonHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FoodSearchPresenter extends BasePresenter<FoodSearchContract.View> implements FoodSearchContract.Presenter {
    @Override
    public void getFootList(String dietName) {
        // A null or empty name sends no request, and no callback follows.
        if (!TextUtils.isEmpty(dietName)) {
            Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getSearchFoodList(dietName);
            HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    JSONObject jsonObject;
                    try {
                        // trim removes surrounding whitespace so a blank body is caught by the
                        // empty check and never reaches the JSON parser; I/O and JSON errors are
                        // only printed.
                        String json = result.string().trim();
                        if (!TextUtils.isEmpty(json)) {
                            jsonObject = new JSONObject(json);
                            if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                                FoodSearchBean mFoodSearchBean = GsonHelper.json2Bean(json, FoodSearchBean.class);
                                // Only the bean is null-checked; getData() is passed on as
                                // returned, so the view must cope with a null or empty list.
                                if (mFoodSearchBean != null) {
                                    if (mView != null && mView.get() != null) {
                                        mView.get().showFootList(mFoodSearchBean.getData());
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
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
    }
}
