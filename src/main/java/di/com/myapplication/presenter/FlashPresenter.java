/*
 * Drives the start screen: the local and remote start images, and where to go next. getFlashData
 * shows a bundled asset image with a mipmap resource. getNetFlashData fetches the remote start
 * page and passes its data on. getLocalUserLoginInfo checks the network and the stored uid and
 * token, then calls getUserLoginInfo. That method fetches the account, saves it in AccountManager,
 * and routes to binding a phone, the main screen or login. Any path without network or credentials
 * ends at the login screen.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.base.RxPresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.FlashBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.FlashContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.NetworkUtils;
import di.com.myapplication.util.RxUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class FlashPresenter extends RxPresenter<FlashContract.View> implements FlashContract.Presenter {
    /**
     * Three seconds, given to Observable.timer in milliseconds.
     */
    private static final int COUNT_DOWN_TIME = 1000 * 3;

    @Override
    public void getFlashData() {
        // The asset list from getImgData is shown together with the start_page mipmap resource.
        mView.showContent(getImgData(), R.mipmap.start_page);
    }

    @Override
    public void getUserLoginInfo() {
        String token = AccountManager.getInstance().getRegisterToken();
        String uid = AccountManager.getInstance().getSpUid();
        // Without both a stored token and uid, no request is made and no navigation happens from
        // here.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
            Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getBbsUserInfo(Integer.valueOf(uid));
            HttpHelper.requestHttp(call, Account.class, new OnResonseListener<Account>() {
                @Override
                public void onSuccess(final Account resultSuccess) {
                    if (resultSuccess != null) {
                        LogUtil.e("devlog", "onSuccess: 保存更新用户信息resultSuccess" + resultSuccess.toString());
                        resultSuccess.setScore(resultSuccess.getScore());
                        resultSuccess.setFansCount(resultSuccess.getFansCount());
                        // The focus count is filled from the attention count. The other setters
                        // write back the values they just read.
                        resultSuccess.setFocusCount(resultSuccess.getAttentionCount());
                        resultSuccess.setCollectCount(resultSuccess.getCollectCount());
                        resultSuccess.setCollectUser(resultSuccess.isCollectUser());
                        resultSuccess.setUnreadOrderCount(resultSuccess.getUnreadOrderCount());
                        // The last menstrual period is stored first. Then initAccount runs, and
                        // only after it is the fetched account saved with setAccountInfo.
                        AccountManager.getInstance().setLastMenstrualPeriod(resultSuccess.getLastMenstruation());
                        AccountManager.getInstance().initAccount();
                        AccountManager.getInstance().setAccountInfo(resultSuccess);
                        if (mView != null) {
                            // An account with an empty mobile goes to phone binding with its
                            // openid. Any other account goes to the main screen with the fetched
                            // account.
                            if (TextUtils.isEmpty(resultSuccess.getMobile())) {
                                mView.jumpBindPhone(resultSuccess.getOpenid());
                            } else {
                                mView.jumpToMain(resultSuccess);
                            }
                        }
                    }
                }

                @Override
                public void onFail(String error_msg) {
                    LogUtil.e("devlog", "onFail: 获取用户信息失败！");
                    if (mView != null) {
                        // Any failed account request sends the user to the login screen.
                        mView.jumpToLogin();
                    }
                }
            });
        }
    }

    @Override
    public void getLocalUserLoginInfo() {
        //判断联网与否，有联网就调用getUserLoginInfo()，然后再jumpTo
        //没有联网就跳转登录页并提示
        String uid = AccountManager.getInstance().getSpUid();
        String token = AccountManager.getInstance().getRegisterToken();
        AccountManager.getInstance().getThirdNickName();
        // With network, valid uid and token lead on to getUserLoginInfo, and missing ones go
        // straight to login. Without network, the user goes to login and a toast is shown.
        if (NetworkUtils.isConnected()) {
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                getUserLoginInfo();
            } else {
                mView.jumpToLogin();
            }
        } else {
            mView.jumpToLogin();
            mView.showToast("登陆失败，请检查网络");
        }
    }

    @Override
    public void getNetFlashData() {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getStartPage();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String result = responseBody.string().trim();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // A code of "0" or "200" counts as success. A missing code reads as an
                        // empty string and only logs a failure.
                        if ((jsonObject != null && jsonObject.optString("code").equals("0")) || jsonObject.optString("code").equals("200")) {
                            FlashBean flashData = GsonHelper.json2Bean(result, FlashBean.class);
                            if (mView != null) {
                                mView.showFlashBean(flashData.getData());
                            }
                        } else {
                            LogUtil.e("devlog", "onSuccess: get data fail ");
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
                // A failed request shows a short toast, and the view is not called.
                ToastUtils.showShort("获取数据失败！");
            }
        });
    }

    private void startCountDownLogin() {
        // After COUNT_DOWN_TIME the timer emits once and the view jumps to login. The subscription
        // is handed to addSubscribe on RxPresenter.
        Subscription rxSubscription = Observable.timer(COUNT_DOWN_TIME, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.jumpToLogin();
                    }
                });
        addSubscribe(rxSubscription);
    }

    private void startCountDownMain() {
        // Same timer as the login countdown, but it jumps to the main screen with a null account.
        Subscription rxSubscription = Observable.timer(COUNT_DOWN_TIME, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.jumpToMain(null);
                    }
                });
        addSubscribe(rxSubscription);
    }

    private List<String> getImgData() {
        // Holds a single image loaded from the app's assets folder through a file URI.
        List<String> imgs = new ArrayList<>();
        imgs.add("file:///android_asset/a.jpg");
        return imgs;
    }
}
