/*
 * Drives the login screen through three flows that all end in the shared AccountManager singleton
 * and a call back to the view. The first is a throttled phone-captcha request followed by a
 * captcha login. The second is a third-party login in two steps: ThirdLoginManager returns a
 * token, then getUserInfo exchanges it with the server. The third binds a third-party openId to a
 * phone number. Each server reply is copied into AccountManager, and the view is then sent to the
 * main screen, phone binding or profile completion. Only currTime and minTime hold state here; the
 * view comes from BasePresenter's mView and is null-checked before most uses.
 */
package di.com.myapplication.presenter;

import android.app.Activity;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.VerificationCodeBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.NewLoginContract;
import di.com.myapplication.push.jg.JPushUtil;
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

/**
 * Implements the presenter side of NewLoginContract; every network call goes through HttpHelper
 * with a listener, so results arrive in onSuccess/onFail callbacks rather than as return values.
 */
public class NewLoginPresenter extends BasePresenter<NewLoginContract.View> implements NewLoginContract.Presenter {


    /**
     * Sends a request only if at least minTime ms have passed since the last click. A blocked
     * click also restarts the window: with clicks at 10000, 11500 and 12800 ms, only the first is
     * sent, because each gap (1500, 1300) is under 2000. On the first call currTime is 0, so the
     * request always goes out.
     */
    @Override
    //获取手机验证码
    public void getPhoneVerificationCode(final String mobile) {
        //防止多次点击获取验证码 请求
        if (System.currentTimeMillis() -currTime<minTime){
            currTime=System.currentTimeMillis();
            return;
        }else{
            currTime=System.currentTimeMillis();
            Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getCaptchaLogin(mobile);

            // The view gets the bean only when it carries a non-empty captchaId; the view later
            // passes that id back into verificationCodeLogin.
            HttpHelper.requestHttp(call, VerificationCodeBean.class, new OnResonseListener<VerificationCodeBean>() {
                @Override
                public void onSuccess(VerificationCodeBean result) {
                    if (null != result && !TextUtils.isEmpty(result.getCaptchaId())) {
                        if (mView != null && mView.get() != null) {
                            mView.get().verificationCodeData(result);
                        }
                    }
                }

                @Override
                public void onFail(String error_msg) {
                }
            });
        }

    }

    /**
     * Logs in with a captchaId from getPhoneVerificationCode plus the code the user typed; the
     * server either registers or logs in the mobile number.
     */
    @Override
    //手机验证码登录
    public void verificationCodeLogin(final String captchaId, final String captchaCode, final String mobile) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getMobileRegOrLogin(captchaId, captchaCode, mobile);

        HttpHelper.requestHttp(call, Account.class, new OnResonseListener<Account>() {
            @Override
            public void onSuccess(Account result) {

                if (null != result) {
                    // Each field is stored as "" when the reply leaves it null or empty, so later
                    // isEmpty checks on AccountManager values see a plain empty string.
                    AccountManager.getInstance().setRegisterToken(TextUtils.isEmpty(result.getToken()) ? "" : result.getToken());
                    AccountManager.getInstance().setSpUid(TextUtils.isEmpty(result.getId()) ? "" : result.getId());
                    AccountManager.getInstance().setSpOid(TextUtils.isEmpty(result.getOid()) ? "" : result.getOid());
                    AccountManager.getInstance().setThirdHeadImageUrl(TextUtils.isEmpty(result.getAvatar()) ? "" : result.getAvatar());
                    AccountManager.getInstance().setLastMenstrualPeriod(TextUtils.isEmpty(result.getLastMenstruation()) ? "" : result.getLastMenstruation());
                    LogUtil.e("devuser", "onSuccess: getUserInfo==get user successgetuid==" + result.getUid());
                    if (mView != null && mView.get() != null) {
                        mView.get().dismissLoading();
                        // initAccount runs before setAccountInfo(result). The push alias is set
                        // only after both, because it reads the token and uid back from
                        // AccountManager rather than from result. The uid must parse as an int.
                        AccountManager.getInstance().initAccount();
                        AccountManager.getInstance().setAccountInfo(result);

                        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                            JPushUtil.setAlias(result.getPushAlias(), Integer.parseInt(AccountManager.getInstance().getUid()));
                        }

                        if (mView != null && mView.get() != null) {
                            // A user with no last-menstruation date has not finished setup, so the
                            // view is asked to bind an openId (passing true); otherwise the view
                            // goes straight to the main screen with the account.
                            if (TextUtils.isEmpty(result.getLastMenstruation())) {
                                mView.get().mobileLoginBindOpenid(true);
                            } else {
                                mView.get().jumpToMain(result);
                            }
                        }
                    }
                }

            }

            // Server or network errors are shown as a toast only when there is text; the loading
            // indicator is left as is.
            @Override
            public void onFail(String error_msg) {
                if (!TextUtils.isEmpty(error_msg)) {
                    ToastUtils.showShort(error_msg);
                }

            }
        });

    }

    //第三方登录之第一步
    @Override
    public void getThirdeLoginInfo(final int type) {
        // Step one of third-party login. Type 1 is treated as the WeChat path and type 4 as the QQ
        // path, both for event tracking and for the not-installed message. Success continues
        // through onTokenInfo, not onResult.
        ThirdLoginManager.getInstance().login(mView.get(), type, new ThirdLoginListener() {
            @Override
            public void onLoading() {
                if (mView != null && mView.get() != null) {
                    mView.get().showLoading();
                }
            }

            @Override
            public void onResult(ThirdLoginCode status, ThirdUserInfo data) {
                // OK does nothing here because onTokenInfo carries the data. CANCEL, FAIL,
                // PARAM_ERROR and DENIED all fall through to one failure branch: a tracking event
                // for types 1 and 4, plus a toast.
                switch (status) {
                    case OK://OK
                        break;
                    case CANCEL://取消
                    case FAIL://失败
                    case PARAM_ERROR://参数错误
                    case DENIED://拒绝授权
                        if (type == 1) {
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(), "login_wechats", "失败");
                        } else if (type == 4) {
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(), "login_QQs", "失败");
                        }
                        ToastUtils.showShort(R.string.oauth_fail);
                        break;
                    // The "client not installed" toast is shown only for type 1; other types get
                    // no message for this status.
                    case NOT_INSTALL: //微信未安装
                        if (type == 1) {
                            ToastUtils.showShort(R.string.app_not_installed, "微信客户端");
                        }
                        break;
                    default:
                        ToastUtils.showShort(R.string.oauth_fail);
                        break;
                }
            }

            @Override
            public void onTokenInfo(AccessTokenInfo tokenInfo) {
                // A null tokenInfo is ignored. The setters must run before getUserInfo, because
                // getUserInfo reads the nickname and head image back from AccountManager, not from
                // tokenInfo.
                if (tokenInfo != null) {
                    LogUtil.e("devuser", "onTokenInfo: 获取Tokenin信息成功");
                    AccountManager.getInstance().setThirdRefreshToken(TextUtils.isEmpty(tokenInfo.getRefreshToken()) ? "" : tokenInfo.getRefreshToken());
                    AccountManager.getInstance().setThirdToken(TextUtils.isEmpty(tokenInfo.getAccessToken()) ? "" : tokenInfo.getAccessToken());
                    AccountManager.getInstance().setThirdOpenId(TextUtils.isEmpty(tokenInfo.getOpenId()) ? "" : tokenInfo.getOpenId());
                    AccountManager.getInstance().setThirdNickName(TextUtils.isEmpty(tokenInfo.getNickName()) ? "" : tokenInfo.getNickName());
                    AccountManager.getInstance().setThirdHeadImageUrl(TextUtils.isEmpty(tokenInfo.getImageHeadUrl()) ? "" : tokenInfo.getImageHeadUrl());
                    AccountManager.getInstance().setThirdCity(TextUtils.isEmpty(tokenInfo.getCity()) ? "" : tokenInfo.getCity());
                    AccountManager.getInstance().setThirdProvince(TextUtils.isEmpty(tokenInfo.getProvince()) ? "" : tokenInfo.getProvince());
                    getUserInfo(tokenInfo, type);
                    // This toast appears as soon as getUserInfo has been called. When its guard
                    // passes, that call has only started the server request, so the toast does not
                    // wait for the reply.
                    ToastUtils.showShort("登陆成功！");
                }
            }
        });

    }

    //判断openid是否可以绑定手机号(手机登录时绑定openid)
    @Override
    public void openIdBindPhone(String captchaId, String captchaCode, String mobile, String openId) {
        // Links the third-party openId to a phone number verified by captcha. The reply is read as
        // a raw body, not mapped to a bean, so the JSON is parsed by hand below.
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getOpinidBindMobile(openId, captchaId, captchaCode, mobile);

        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // The body is read once into a string and trimmed; an empty body skips all
                    // handling.
                    String mString = result.string().trim();
                    if (!TextUtils.isEmpty(mString)) {
                        if (!TextUtils.isEmpty(mString)) {
                            JSONObject jsonObject = new JSONObject(mString);
                            // A "code" of "0" or "200" counts as a successful bind.
                            if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                                if (mView != null && mView.get() != null) {
                                    ToastUtils.showShort("绑定成功！");
                                    mView.get().dismissLoading();
                                    // The account's stored last menstrual period picks the next
                                    // screen: present leads to bindResult, absent to profile
                                    // completion. Both receive the account already held by
                                    // AccountManager.
                                    if (!TextUtils.isEmpty(AccountManager.getInstance().getLastMenstrualPeriod())) {
                                        mView.get().bindResult(AccountManager.getInstance().getAccount());
                                    } else {
                                        mView.get().JumpPerfectUserInfo(AccountManager.getInstance().getAccount());
                                    }
                                }
                            } else {
                                if (mView != null && mView.get() != null) {
                                    mView.get().dismissLoading();
                                }
                                // On a non-success code, the body's "message" field, if non-empty,
                                // is shown as a toast after loading is dismissed.
                                JSONObject json = new JSONObject(mString);
                                if(json != null && !TextUtils.isEmpty(json.optString("message"))){
                                    ToastUtils.showShort(json.optString("message"));
                                }
                            }
                        }
                    }

                } catch (IOException e) {
                    // Read or parse errors are only printed; no toast or view callback follows.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // error_msg given as JSON shows only its "errormsg" field; plain text, such as a network
            // failure's, is shown as it is.
            @Override
            public void onFail(String error_msg) {
                try {
                    JSONObject jsonObject = new JSONObject(error_msg);
                    if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("errormsg"))) {
                        ToastUtils.showShort(jsonObject.optString("errormsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!TextUtils.isEmpty(error_msg)) {
                        ToastUtils.showShort(error_msg);
                    }
                }
            }
        });

    }

    /**
     * Step two of third-party login. It needs a non-empty openId, access token and stored
     * nickname; if any is missing, loading is dismissed and no request is made. The head image may
     * be empty.
     */
    @Override
    //第三方登录之第二步
    public void getUserInfo(AccessTokenInfo tokenInfo, int type) {
        final String mOpenId = tokenInfo.getOpenId();
        String mToken = tokenInfo.getAccessToken();
        String nickName = AccountManager.getInstance().getThirdNickName();
        final String headImageUrl = AccountManager.getInstance().getThirdHeadImageUrl();

        if (TextUtils.isEmpty(mOpenId) || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(nickName)) {
            if (mView != null && mView.get() != null) {
                mView.get().dismissLoading();
            }
            return;
        }

        // The request carries the nickname, head image URL and openId; the access token is checked
        // above but not sent.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getLoginUserInfo(nickName, headImageUrl, mOpenId);
        HttpHelper.requestHttp(call, Account.class, new OnResonseListener<Account>() {
            @Override
            public void onSuccess(Account result) {
                if (null != result) {
                    AccountManager.getInstance().setRegisterToken(TextUtils.isEmpty(result.getToken()) ? "" : result.getToken());
                    AccountManager.getInstance().setSpUid(TextUtils.isEmpty(result.getId()) ? "" : result.getId());
                    AccountManager.getInstance().setSpOid(TextUtils.isEmpty(result.getOid()) ? "" : result.getOid());
                    AccountManager.getInstance().setThirdHeadImageUrl(TextUtils.isEmpty(result.getAvatar()) ? "" : result.getAvatar());
                    LogUtil.e("devuser", "onSuccess: getUserInfo==get user successgetuid==" + result.getUid());

                    if (mView != null && mView.get() != null) {
                        mView.get().dismissLoading();
                        AccountManager.getInstance().initAccount();
                        // Unlike the captcha path, the last-menstruation value is stored as it
                        // comes, without mapping null or empty to "". It is stored after
                        // initAccount.
                        AccountManager.getInstance().setLastMenstrualPeriod(result.getLastMenstruation());
                        AccountManager.getInstance().setAccountInfo(result);
                        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                            JPushUtil.setAlias(result.getPushAlias(), Integer.parseInt(AccountManager.getInstance().getUid()));
                        }
                    }


                    if (mView != null && mView.get() != null) {
                        // An account with no mobile number is sent to phone binding with this
                        // openId, which later feeds openIdBindPhone; otherwise the view goes to
                        // the main screen.
                        if (TextUtils.isEmpty(result.getMobile())) {
                            mView.get().jumpBindPhone(mOpenId);
                            mView.get().dismissLoading();
                        } else {
                            mView.get().jumpToMain(result);
                            mView.get().dismissLoading();
                        }
                    }

                }
            }

            // Failure still ends on the main screen: the error is shown, loading is dismissed and
            // jumpToMain receives null instead of an account.
            @Override
            public void onFail(String error_msg) {
                LogUtil.e("devuser", "onFail: 获取用户信息失败 " + error_msg);
                if (mView != null && mView.get() != null) {
                    mView.get().showToast(error_msg);
                    mView.get().dismissLoading();
                    mView.get().jumpToMain(null);
                }
            }
        });
    }


    //获取验证码防止点击频率过快
    private long currTime;
    /**
     * Minimum gap in milliseconds between captcha requests. It is static, so every presenter
     * instance reads the same value.
     */
    public  static  long minTime=2000;
}
