/*
 * Drives a weight chart screen. It builds y-axis labels from the account's height and weight,
 * supplies one of two x-axis label sets, and loads weekly change data, every daily record in one
 * request, or daily records eight per page. It can also delete a record. Y labels start at the
 * current weight and step by 4 or 5, depending on whether the rounded BMI reaches
 * mbiDemarcationLine. Every view call is guarded by isViewAttached, so replies that arrive after
 * detachment are dropped.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.WeekChangeBean;
import di.com.myapplication.mode.bean.WeightChangeListBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.WeightRecordContract;
import di.com.myapplication.util.AppUtils;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class WeightRecordPresenter extends BasePresenter<WeightRecordContract.View>
        implements WeightRecordContract.Presenter {

    // BMI分界值，决定纵坐标的步长
    private double mbiDemarcationLine = 25;
    /**
     * These are the x labels used when getAbscissaX gets type 0: nine marks from 0 in steps of 5,
     * the last one with the kw suffix.
     */
    private String[] xItem = {"0", "5", "10", "15", "20", "25", "30", "35", "40kw"};

    @Override
    public void getWeightRecord() {

    }

    @Override
    public void getOrdinateY(int type) {
        String height = "" + AccountManager.getInstance().getAccount().getHeight();//cm
        String weight = "" + AccountManager.getInstance().getAccount().getWeight();//kg

        ArrayList<String> mYAxis = new ArrayList<>();//纵坐标值数组

        // An account without a height or weight holds 0, which reads "0".
        if (!"0".equals(height) && !"0".equals(weight)) {
            // BMI is kg divided by metres squared. For example, 60 kg at 160 cm gives 60 / (1.6 ×
            // 1.6) ≈ 23.44. The weight text is a whole number, since the account holds an int.
            double BMI = Integer.parseInt(weight) / ((Double.parseDouble(height) / 100) * (Double.parseDouble(height) / 100));

            // The BMI is formatted with AppUtils.getDecimalFormat2 and parsed back. Both the
            // threshold test and the value sent to the view therefore use the formatted number,
            // not the raw quotient.
            String bmiPrice = AppUtils.getDecimalFormat2().format(BMI);
            BMI = Double.parseDouble(bmiPrice);
            int tempWeight = Integer.parseInt(weight);
            // At or above the line, labels rise by 4; below it, by 5. For example, 80 kg at 175 cm
            // gives a BMI of about 26.12 and the labels 80, 84, 88, 92, 96. A weight of 60 kg
            // below the line gives 60, 65, 70, 75, 80.
            if (BMI >= mbiDemarcationLine) {
                int maxWeight = tempWeight + 15;
                for (int i = 0; i < 5; i++) {
                    mYAxis.add("" + tempWeight);
                    tempWeight += 4;
                }
            } else {
                int maxWeight = tempWeight + 20;
                for (int i = 0; i < 5; i++) {
                    mYAxis.add("" + tempWeight);
                    tempWeight += 5;
                }
            }
            // This is reached only when both height and weight are non-zero. Otherwise
            // showOrdinateY is not called for this request.
            if (isViewAttached()) {
                getView().showOrdinateY(mYAxis, BMI);
            }
        }
    }

    @Override
    public void getAbscissaX(int type) {
        if (isViewAttached()) {
            // Type 0 gets the nine fixed labels. Any other value gets the 281-entry daily list
            // built by getXitemList.
            if (type == 0) {
                // Arrays.asList wraps xItem without copying, so the view receives a fixed-size
                // list backed by this field.
                getView().showAbscissaX(Arrays.asList(xItem));
            } else {
                getView().showAbscissaX(getXitemList());
            }
        }
    }

    @Override
    public void getWeekChangeList() {
        // Unlike the daily lists, this request sends no uid.
        Call<ResponseBody> responseBodyCall = RetrofitManager.getInstance().getHttpApiService().getWeightChangeList();
        HttpHelper.requestDefaultHttp(responseBodyCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String resultStr = result.string().trim();
                    if (!TextUtils.isEmpty(resultStr) && !TextUtils.isEmpty(resultStr)) {
                        JSONObject json = new JSONObject(resultStr);
                        // A code of "0" or "200" counts as success, the same rule the delete
                        // handlers use.
                        if (json != null && json.optString("code").equals("0") || json.optString("code").equals("200")) {
                            // The body is parsed twice: first as a JSONObject for the code check,
                            // then in full by GsonHelper into WeekChangeBean. Only its data part
                            // goes to the view.
                            WeekChangeBean weekChangeBeans = GsonHelper.json2Bean(resultStr, WeekChangeBean.class);
                            if (isViewAttached()) {
                                getView().showWeekChangeList(weekChangeBeans.getData());
                            }
                        } else {
                            // Any other code is only logged, and the view receives nothing.
                            LogUtil.e("zhongp", "onSuccess: get data fail ");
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
                // A failure in the request itself shows a short toast, and this happens without an
                // isViewAttached check.
                ToastUtils.showShort("获取数据失败！");
            }
        });
    }

    @Override
    public void getAllDayChangeList() {
        // Page 1 with size 280 fetches the whole span in one call. That span is the one labelled
        // by getXitemList, whose 281 entries include the leading 0.
        String uid = AccountManager.getInstance().getSpUid();
        //40周 x 7 = 280
        Call<HttpResponse> httpResponseCall = RetrofitManager.getInstance().getHttpApiService().getWeightList(uid, 1, 280);
        HttpHelper.requestHttp(httpResponseCall, WeightChangeListBean.class, new OnResonseListener<WeightChangeListBean>() {
            @Override
            public void onSuccess(WeightChangeListBean result) {
                if (isViewAttached()) {
                    getView().showAllDayChangeList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {
            }
        });
    }

    @Override
    public void getDayChangeList(int page) {
        String uid = AccountManager.getInstance().getSpUid();
        // This uses the same endpoint as getAllDayChangeList but fetches eight records per page,
        // for the paged list.
        Call<HttpResponse> httpResponseCall = RetrofitManager.getInstance().getHttpApiService().getWeightList(uid, page, 8);
        HttpHelper.requestHttp(httpResponseCall, WeightChangeListBean.class, new OnResonseListener<WeightChangeListBean>() {
            @Override
            public void onSuccess(WeightChangeListBean result) {
                if (isViewAttached()){
                    getView().showDayChangeList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {
                // This is the only request here that reports failure to the view. The error text
                // is logged, not passed on.
                if (isViewAttached()) {
                    getView().onFail();
                    LogUtil.e("zhongp", "onFail: "+error_msg);
                }
            }
        });
    }

    /**
     * Builds daily labels for 40 weeks. It starts with "0", then for each week adds day numbers 1
     * to 6 and, on the seventh day, the week number with the kw suffix. The list begins 0, 1, 2,
     * 3, 4, 5, 6, 1kw, 1 and ends with 40kw, for 281 entries in all.
     */
    public List<String> getXitemList() {
        List<String> xItemList =  new ArrayList<>();
        int index = 0;
        xItemList.add("0");
        for (int j = 0; j < 40; j++) {
            for (int i = 1; i <= 7; i++) {
                if (i < 7) {
                    xItemList.add(i+"");
                } else {
                    index++;
                    xItemList.add(index + "kw");
                }
            }
        }
        return xItemList;
    }

    @Override
    public void deleteWeightRecord(int id) {
        // The delete succeeds on a code of "0" or "200". A read or parse error is only printed,
        // and the view is not told.
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().deleteWeightRecord(id);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String resultStr = result.string().trim();
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject json = new JSONObject(resultStr);
                        if (json != null && json.optString("code").equals("0") || json.optString("code").equals("200")) {
                            if (isViewAttached()) {
                                getView().deleteSuccess();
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
