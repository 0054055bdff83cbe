/*
 * Runs third-party login and then signs the user in with the app's server. getLoginInfo starts
 * ThirdLoginManager.login with the current view and a listener. When token info arrives, the
 * listener copies it into AccountManager and calls getUserInfo. getUserInfo reads the nickname and
 * avatar back from AccountManager, posts them with the openId, saves the returned account and
 * sends the view to the main screen or to profile completion. Each callback checks that mView and
 * mView.get() are non-null before using the view, except the analytics casts.
 */
package di.com.myapplication.presenter;

import android.app.Activity;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.LoginContract;
import di.com.myapplication.push.jg.JPushUtil;
import di.com.myapplication.thirdlogin.AccessTokenInfo;
import di.com.myapplication.thirdlogin.ThirdLoginListener;
import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.thirdlogin.ThirdUserInfo;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import retrofit2.Call;

public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter {
    /**
     * Login type codes passed to ThirdLoginManager.login and compared again in the callbacks. Only
     * LOGIN_TYPE_WX and LOGIN_TYPE_QQ select an analytics event, and only LOGIN_TYPE_WX gets the
     * not-installed toast.
     */
    public static final int LOGIN_TYPE_WX = 1;
    public static final int LOGIN_TYPE_QQ = 4;
    public static final int LOGIN_TYPE_SINA = 3;

    @Override
    public void getThirdLoginInfo() {

    }

    @Override
    public void getLocalUserLoginInfo() {

    }

    /**
     * Takes openId and accessToken from the token info but the nickname and avatar from
     * AccountManager, so the third-party fields must be stored before this call, as onTokenInfo
     * does. If openId, accessToken or the nickname is empty, no request is sent and only the
     * loading indicator is dismissed. An empty imgUrl does not block the request.
     */
    @Override
    public void getUserInfo(final AccessTokenInfo accessTokenInfo, final int type) {
        String openId = accessTokenInfo.getOpenId();
        String accessToken = accessTokenInfo.getAccessToken();
        String name = AccountManager.getInstance().getThirdNickName();
        String imgUrl = AccountManager.getInstance().getThirdHeadImageUrl();
        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(name)) {
            Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getLoginUserInfo(name, imgUrl, openId);
            HttpHelper.requestHttp(call, Account.class, new OnResonseListener<Account>() {

                @Override
                public void onSuccess(Account account) {
                    // Each field is saved as "" when the server leaves it null or empty. These
                    // four values are stored whether or not a view is still attached.
                    if (account != null) {
                        AccountManager.getInstance().setRegisterToken(TextUtils.isEmpty(account.getToken()) ? "" : account.getToken());
                        AccountManager.getInstance().setSpUid(TextUtils.isEmpty(account.getId()) ? "" : account.getId());
                        AccountManager.getInstance().setSpOid(TextUtils.isEmpty(account.getOid()) ? "" : account.getOid());
                        AccountManager.getInstance().setThirdHeadImageUrl(TextUtils.isEmpty(account.getAvatar()) ? "" : account.getAvatar());
                        LogUtil.e("zhongp", "onSuccess: getUserInfo==get user successgetuid==" + account.getUid());
                        //账号信息存入
                        if (mView != null && mView.get() != null) {
                            mView.get().dismissLoading();
                            // initAccount runs before setAccountInfo, the same order MainPresenter
                            // uses. The full account is saved only while a view is attached.
                            AccountManager.getInstance().initAccount();
                            AccountManager.getInstance().setAccountInfo(account);
                            //设置别名
                            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                                // The alias call needs the stored uid as an int, so getUid must
                                // hold a decimal string such as "1024", which becomes 1024.
                                // Integer.parseInt throws NumberFormatException for anything else.
                                JPushUtil.setAlias(account.getPushAlias(), Integer.parseInt(AccountManager.getInstance().getUid()));
                            }
                            // A non-empty last-menstruation value takes the user straight to main.
                            // Otherwise JumpPerfectUserInfo is called with the account so the view
                            // can collect the missing details.
                            if (!TextUtils.isEmpty(account.getLastMenstruation())){

                                mView.get().jumpToMain(account);
                            }else {
                                mView.get().JumpPerfectUserInfo(account);
                            }
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    LogUtil.e("zhongp", "onFail: 获取用户信息失败 " + msg);
                    if (mView != null && mView.get() != null) {
                        mView.get().showToast(msg);
                        mView.get().dismissLoading();
                        // On a failed server request the message is shown, yet the user still goes
                        // to main with a null account, so jumpToMain must accept null.
                        mView.get().jumpToMain(null);
                    }
                }
            });
        } else {
            if (mView != null && mView.get() != null) {
                mView.get().dismissLoading();
            }
        }
    }

    @Override
    public void getLoginInfo(final int type) {
        // The type passed here is captured by the listener below, which uses it to choose the
        // analytics event and the toast.
        ThirdLoginManager.getInstance().login(mView.get(), type, new ThirdLoginListener() {
            @Override
            public void onLoading() {
                if (mView != null && mView.get() != null) {
                    mView.get().showLoading();
                }
            }

            @Override
            public void onTokenInfo(AccessTokenInfo accessTokenInfo) {
                // Every third-party field is copied into AccountManager, with empty values stored
                // as "". This happens before getUserInfo runs because getUserInfo reads the
                // nickname and avatar back from there.
                if (null != accessTokenInfo) {
                    LogUtil.e("zhongp", "onTokenInfo: 获取Tokenin信息成功");
                    AccountManager.getInstance().setThirdRefreshToken(TextUtils.isEmpty(accessTokenInfo.getRefreshToken()) ? "": accessTokenInfo.getRefreshToken());
                    AccountManager.getInstance().setThirdToken(TextUtils.isEmpty(accessTokenInfo.getAccessToken()) ? "" : accessTokenInfo.getAccessToken());
                    AccountManager.getInstance().setThirdOpenId(TextUtils.isEmpty(accessTokenInfo.getOpenId()) ? "" : accessTokenInfo.getOpenId());
                    AccountManager.getInstance().setThirdNickName(TextUtils.isEmpty(accessTokenInfo.getNickName()) ? "" : accessTokenInfo.getNickName());
                    AccountManager.getInstance().setThirdHeadImageUrl(TextUtils.isEmpty(accessTokenInfo.getImageHeadUrl()) ? "" : accessTokenInfo.getImageHeadUrl());
                    AccountManager.getInstance().setThirdCity(TextUtils.isEmpty(accessTokenInfo.getCity()) ? "" : accessTokenInfo.getCity());
                    AccountManager.getInstance().setThirdProvince(TextUtils.isEmpty(accessTokenInfo.getProvince()) ? "" : accessTokenInfo.getProvince());
                    getUserInfo(accessTokenInfo ,type);
                    // The success toast and analytics event follow the getUserInfo call without
                    // depending on the server's answer. The (Activity) casts require the view to
                    // be an Activity.
                    ToastUtils.showShort("登陆成功！");
                    if (type == LOGIN_TYPE_WX){
                        BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(),"login_wechats","成功");
                    }else if (type == LOGIN_TYPE_QQ){
                        BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(),"login_QQs","成功");
                    }
                }
            }

            @Override
            public void onResult(ThirdLoginCode code, ThirdUserInfo userInfo) {
                // OK returns silently because success is handled in onTokenInfo. CANCEL, FAIL,
                // DENIED and PARAM_ERROR record a failure event and break to the generic
                // oauth_fail toast. NOT_INSTALL returns early, showing the not-installed toast
                // only for LOGIN_TYPE_WX, so it never shows the generic toast.
                switch (code){
                    case OK:
                        return;
                    case CANCEL:
                    case FAIL:
                    case DENIED:
                    case PARAM_ERROR:
                        if (type == LOGIN_TYPE_WX){
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(),"login_wechats","失败");
                        }else if (type == LOGIN_TYPE_QQ){
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(),"login_QQs","失败");
                        }
                        break;
                    case NOT_INSTALL:
                        if (type == LOGIN_TYPE_WX){
                            ToastUtils.showShort(R.string.app_not_installed, "微信客户端");
                        }
                        return;
                }
                // Reached after the failure cases break out of the switch, and for any code the
                // switch does not list.
                ToastUtils.showShort(R.string.oauth_fail);
            }
        });
    }


}
