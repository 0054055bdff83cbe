/*
 * Refreshes the stored account from the server and reports the device location. getUserInfo runs
 * only when a register token and uid are already saved, such as those LoginPresenter stores after
 * a third-party login. It fetches the user by numeric uid and writes the result into
 * AccountManager. postLatLng sends coordinates and ignores the reply. Neither method touches the
 * view, and failures are only logged.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.MainContract;
import di.com.myapplication.util.LogUtil;

import retrofit2.Call;

public class MainPresenter extends BasePresenter<MainContract.View>
        implements MainContract.Presenter {

    @Override
    public void getUserInfo() {
        String token = AccountManager.getInstance().getRegisterToken();
        String uid = AccountManager.getInstance().getSpUid();
        // Without both values no request is made. Integer.valueOf needs uid to be a decimal
        // string: "57" becomes 57, while a non-numeric uid throws NumberFormatException before any
        // call is built.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
            Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getBbsUserInfo(Integer.valueOf(uid));
            HttpHelper.requestHttp(call, Account.class, new OnResonseListener<Account>() {
                @Override
                public void onSuccess(Account account) {
                    if (account != null) {
                        LogUtil.e("zhongp", "onSuccess: 保存更新用户信息result" + "Success" + account.toString());
                        account.setScore(account.getScore());
                        account.setFansCount(account.getFansCount());
                        // The focus count is filled from the attention count, while the
                        // neighbouring lines write each field back from its own getter.
                        account.setFocusCount(account.getAttentionCount());
                        account.setCollectCount(account.getCollectCount());
                        account.setCollectUser(account.isCollectUser());
                        account.setUnreadOrderCount(account.getUnreadOrderCount());
                        // The last-menstruation value is saved on its own before initAccount and
                        // setAccountInfo store the refreshed account. This follows the same
                        // initAccount-then-setAccountInfo order as the login flow.
                        AccountManager.getInstance().setLastMenstrualPeriod(account.getLastMenstruation());
                        AccountManager.getInstance().initAccount();
                        AccountManager.getInstance().setAccountInfo(account);
                    }
                }

                @Override
                public void onFail(String msg) {
                    LogUtil.e("zhongp", "onFail: 获取用户信息失败！");
                }
            });
        }
    }

    @Override
    public void postLatLng(double latitude, double longitude) {
        // The reply is parsed as an Account, but the success callback discards it, so the only
        // outcome seen is a log line on failure.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getLatLng(latitude, longitude);
        HttpHelper.requestHttp(call, Account.class, new OnResonseListener<Account>() {
            @Override
            public void onSuccess(Account account) {

            }

            @Override
            public void onFail(String msg) {
                LogUtil.e("zhongp", "onFail: 经纬度获取用户信息失败！");
            }
        });
    }

}
