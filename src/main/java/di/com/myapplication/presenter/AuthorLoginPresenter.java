/*
 * Runs third-party login and then checks the resulting open id against the server.
 * getThirdeLoginInfo starts the login through ThirdLoginManager. Its listener shows loading,
 * copies token and profile fields into the AccountManager singleton, calls onAuthorLogin, and
 * records a success or failure tracking event for type 1 or 4. onAuthorLogin sends the open id
 * request. When it answers, onAuthorLogin dismisses loading and routes the view either to the
 * authorization result or to the profile-completion screen, depending on whether a last menstrual
 * period is stored.
 */
package di.com.myapplication.presenter;

import android.app.Activity;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.AuthorLoginContract;
import di.com.myapplication.thirdlogin.AccessTokenInfo;
import di.com.myapplication.thirdlogin.ThirdLoginListener;
import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.thirdlogin.ThirdUserInfo;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AuthorLoginPresenter extends BasePresenter<AuthorLoginContract.View> implements AuthorLoginContract.Presenter {
    /**
     * The success-code branch and the other-code branch route the view the same way and differ
     * only in the success toast. An empty body, or a read or parse error, makes no view call, so
     * loading is not dismissed.
     */
    @Override
    public void onAuthorLogin(String openId,String resource,String headimgurl) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getMobileBindOpinid(openId);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                String  jsonStr;
                try {
                    jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // A 'code' of "0" or "200" counts as success. A missing code reads as
                            // an empty string and takes the else branch.
                            if (jsonObject!=null&&jsonObject.optString("code").equals("0")||jsonObject.optString("code").equals("200")){
                                if (mView!=null&&mView.get()!=null){
                                    ToastUtils.showShort("授权成功！");
                                    mView.get().dismissLoading();
                                    // Routing reads account state saved earlier, not the response.
                                    // A non-empty last menstrual period sends the account to
                                    // authorResult, and an empty one sends it to
                                    // JumpPerfectUserInfo.
                                    if(!TextUtils.isEmpty(AccountManager.getInstance().getLastMenstrualPeriod())){
                                        mView.get().authorResult(AccountManager.getInstance().getAccount());
                                    }else {
                                        mView.get().JumpPerfectUserInfo(AccountManager.getInstance().getAccount());
                                    }
                                }
                            }else if (mView!=null&&mView.get()!=null){
                                mView.get().dismissLoading();
                                if(!TextUtils.isEmpty(AccountManager.getInstance().getLastMenstrualPeriod())){
                                    mView.get().authorResult(AccountManager.getInstance().getAccount());
                                }else {
                                    mView.get().JumpPerfectUserInfo(AccountManager.getInstance().getAccount());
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
                // A failed request shows a toast and dismisses loading.
                ToastUtils.showShort("授权失败！");
                if (mView!=null&&mView.get()!=null){
                    mView.get().dismissLoading();
                }
            }
        });

    }

    /**
     * Must be called while a view is attached, because mView.get() is passed straight to the login
     * manager and is later cast to Activity for tracking events.
     */
    @Override
    public void getThirdeLoginInfo(int type) {
        ThirdLoginManager.getInstance().login(mView.get(), type, new ThirdLoginListener() {
            @Override
            public void onLoading() {
                if (mView!=null&&mView.get()!=null){
                    mView.get().showLoading();
                }
            }

            @Override
            public void onTokenInfo(AccessTokenInfo tokenInfo) {
                // A null token info is ignored, so no server check starts and the loading shown by
                // onLoading is not dismissed here.
                if (tokenInfo != null) {
                    LogUtil.e("devlog","onTokenInfo: 获取Tokenin信息成功");
                    // Each empty or null field is stored as an empty string, so these setters
                    // never receive null.
                    AccountManager.getInstance().setThirdRefreshToken(TextUtils.isEmpty(tokenInfo.getRefreshToken())?"":tokenInfo.getRefreshToken());
                    AccountManager.getInstance().setThirdToken(TextUtils.isEmpty(tokenInfo.getAccessToken())?"":tokenInfo.getAccessToken());
                    AccountManager.getInstance().setThirdOpenId(TextUtils.isEmpty(tokenInfo.getOpenId())?"":tokenInfo.getOpenId());
                    AccountManager.getInstance().setThirdNickName(TextUtils.isEmpty(tokenInfo.getNickName())?"":tokenInfo.getNickName());
                    AccountManager.getInstance().setThirdHeadImageUrl(TextUtils.isEmpty(tokenInfo.getImageHeadUrl())?"":tokenInfo.getImageHeadUrl());
                    AccountManager.getInstance().setThirdCity(TextUtils.isEmpty(tokenInfo.getCity())?"":tokenInfo.getCity());
                    AccountManager.getInstance().setThirdProvince(TextUtils.isEmpty(tokenInfo.getProvince())?"":tokenInfo.getProvince());
                    // The login type is sent as a string, e.g. type 4 becomes "4". The server
                    // check is started before the tracking event is sent.
                    onAuthorLogin(tokenInfo.getOpenId(),type+"",tokenInfo.getImageHeadUrl());
                    // 1: WeChat login, 4: QQ login
                    if (type== 1){
                        BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(), "login_wechats", "成功");
                    }else if (type== 4){
                          BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(), "login_QQs", "成功");
                    }
                }
            }

            @Override
            public void onResult(ThirdLoginCode thirdLoginCode, ThirdUserInfo thirdUserInfo) {
                // OK returns with no toast, and NOT_INSTALL returns after its own toast. The four
                // failure codes send a failure event and then break out to the generic oauth_fail
                // toast below the switch.
                switch (thirdLoginCode){
                    case OK:
                        return;
                    case NOT_INSTALL:
                        // Only type 1 gets the not-installed toast, filled with the client name.
                        // Other types return with no message.
                        if (type== 1){
                            ToastUtils.showShort(R.string.app_not_installed, "微信客户端");
                        }
                        return;
                    case CANCEL:
                    case DENIED:
                    case PARAM_ERROR:
                    case FAIL:
                        if (type== 1){
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(), "login_wechats", "失败");
                        }else if (type== 4){
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(), "login_QQs", "失败");
                        }
                        break;
                }
                ToastUtils.showShort(R.string.oauth_fail);
            }
        });
    }
}
