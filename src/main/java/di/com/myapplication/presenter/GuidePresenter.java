/*
 * Drives the launch flow: supplies the guide images and decides whether to send the user to login,
 * to the main screen or to JumpPerfectUserInfo. getLocalUserLoginInfo checks the stored uid and
 * registration token and, when both exist, calls getUserLoginInfo. That method fetches the
 * account, writes its token, uid and oid back to AccountManager, sets the push alias and picks the
 * next screen.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.GuideContract;
import di.com.myapplication.push.jg.JPushUtil;
import di.com.myapplication.util.LogUtil;

import retrofit2.Call;

public class GuidePresenter extends BasePresenter<GuideContract.View> implements GuideContract.Presenter {
    @Override
    public void getGuideData() {
        if (mView != null && mView.get() != null) {
            mView.get().showContent(getImgData());
        }
    }

    @Override
    public void getLocalUserLoginInfo() {
        // Both values come from AccountManager; if either is missing the user is sent to login.
        String oid = AccountManager.getInstance().getSpUid();
        String tokens = AccountManager.getInstance().getRegisterToken();
        if (!TextUtils.isEmpty(oid) && !TextUtils.isEmpty(tokens)) {
            getUserLoginInfo();
        } else {//需要进入登录界面
            if (mView != null && mView.get() != null) {
                mView.get().jumoToLogin();
            }
        }
    }

    @Override
    public void getUserLoginInfo() {
        String tokens = AccountManager.getInstance().getRegisterToken();
        String oid = AccountManager.getInstance().getSpUid();
        if (!TextUtils.isEmpty(tokens) && !TextUtils.isEmpty(oid)) {
            // The stored uid must be a decimal number, because Integer.valueOf throws
            // NumberFormatException otherwise and nothing here catches it.
            int uids = Integer.valueOf(oid).intValue();
            Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getBbsUserInfo(uids);
            HttpHelper.requestHttp(call, Account.class, new OnResonseListener<Account>() {
                @Override
                public void onSuccess(Account result) {
                    if (result != null) {
                        // Missing fields are stored as empty strings rather than null, and these
                        // writes happen even when no view is attached.
                        AccountManager.getInstance().setRegisterToken(TextUtils.isEmpty(result.getToken()) ? "" : result.getToken());
                        AccountManager.getInstance().setSpUid(TextUtils.isEmpty(result.getUid()) ? "" : result.getUid());
                        AccountManager.getInstance().setSpOid(TextUtils.isEmpty(result.getOid()) ? "" : result.getOid());
                        LogUtil.e("devlog", "onSuccess: getUserInfo==" + "get user success" + "getuid==" + result.getUid());
                        if (mView != null && mView.get() != null) {
                            mView.get().dismissLoading();
                            // Account setup, the push alias and navigation all run only while a
                            // view is attached.
                            AccountManager.getInstance().initAccount();
                            AccountManager.getInstance().setAccountInfo(result);
                            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                                // The alias is bound to the numeric uid, so getUid() must parse as
                                // an int or parseInt throws.
                                JPushUtil.setAlias(result.getPushAlias(), Integer.parseInt(AccountManager.getInstance().getUid()));
                            }

                            // With a last menstruation value the user goes to main with the
                            // account; without it, to JumpPerfectUserInfo.
                            if (!TextUtils.isEmpty(result.getLastMenstruation())) {
                                mView.get().jumpToMain(result);
                            } else {
                                mView.get().JumpPerfectUserInfo(result);
                            }
                        }
                    }
                }

                @Override
                public void onFail(String error_msg) {
                    LogUtil.e("devlog", "onFail: 获取用户信息失败 " + error_msg);
                    if (mView != null && mView.get() != null) {
                        mView.get().showToast(error_msg);
                        mView.get().dismissLoading();
                        // A failed fetch still moves on to main, passing null instead of an
                        // account.
                        mView.get().jumpToMain(null);
                    }
                }
            });
        } else {
            if (mView != null && mView.get() != null) {
                // Without both stored values no request is made and only the loading indicator is
                // dismissed.
                mView.get().dismissLoading();
            }
        }
    }

    /**
     * Three guide image resource ids, in the order passed to showContent.
     */
    private int[] getImgData() {
        return new int[]{
                R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3

        };
    }

}
