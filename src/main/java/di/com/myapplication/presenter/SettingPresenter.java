/*
 * Handles third-party account binding and unbinding for the settings screen. getThirdeLoginInfo
 * starts a third-party login, stores the returned token and profile fields in AccountManager, then
 * calls getMobileBindOpinid. That call asks the server to bind the openid and reports success or
 * failure to the view. getUnBindOpenid sends an unbind request the same way. Both server calls
 * read the raw body, parse it as JSON and treat code "0" or "200" as success.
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
import di.com.myapplication.presenter.contract.SettingContract;
import di.com.myapplication.thirdlogin.AccessTokenInfo;
import di.com.myapplication.thirdlogin.ThirdLoginListener;
import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.thirdlogin.ThirdUserInfo;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 个人设置管理
 */

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    @Override
    public void getMobileBindOpinid(String openid,String resource,String headimgurl) {
        Call<ResponseBody> call =RetrofitManager.getInstance().getHttpApiService().getMobileBindOpinid(openid);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
            try {
                // The body can be read only once, so it is trimmed into a string here and used
                // from then on. An empty body returns without any view call, leaving loading as it
                // is.
                String json = result.string().trim();
                if (TextUtils.isEmpty(json) || TextUtils.isEmpty(json)) {
                    return;
                }else{
                    JSONObject resultJson = new JSONObject(json);
                    // && binds tighter than ||, so this reads as (code is "0") or (code is "200").
                    // Either value counts as success.
                    if (resultJson != null && resultJson.optString("code").equals("0")
                            || resultJson.optString("code").equals("200")){
                        if (mView != null && mView.get() != null){
                            // The openid is saved under "key_openid" only when a view is attached,
                            // so a bind that finishes after the screen is gone is not recorded
                            // locally.
                            SPUtils.getInstance().put("key_openid",openid);
                            ToastUtils.showShort("授权成功！");
                            mView.get().dismissLoading();
                            mView.get().bindSuccess();
                        }
                    }else{
                        if (mView != null && mView.get() != null){
                            mView.get().dismissLoading();
                            // The server's msg field is shown as the reason, or empty text if the
                            // field is missing.
                            ToastUtils.showShort(resultJson.optString("msg"));
                            mView.get().bindFail();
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
                // The toast is shown even when no view is attached. Only the view callbacks are
                // guarded.
                ToastUtils.showShort("授权失败！");
                if (mView != null && mView.get() != null){
                    mView.get().dismissLoading();
                    mView.get().bindFail();
                }
            }
        });
    }

    @Override
    public void getUnBindOpenid(String uid, String openid) {
        // Unbinding follows the same parse and code rules as binding, with uid and openid in the
        // request. On failure it shows no server message.
        Call<ResponseBody> call=RetrofitManager.getInstance().getHttpApiService().getOpenidUnBindMobite(uid,openid);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String json = result.string().trim();
                    if (TextUtils.isEmpty(json) || TextUtils.isEmpty(json)) {
                        return;
                    }else{
                        JSONObject resultJson = new JSONObject(json);
                        if (resultJson != null && resultJson.optString("code").equals("0")
                                        || resultJson.optString("code").equals("200")){
                            if (mView != null && mView.get() != null){
                                mView.get().unbindSuccess();
                                ToastUtils.showShort("解绑成功!");
                            }
                        }else{
                            if (mView != null && mView.get() != null){
                                mView.get().unbindFail();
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
                ToastUtils.showShort("解绑失败！");
                if (mView != null && mView.get() != null){
                    mView.get().unbindFail();
                }
            }
        });

    }

    /**
     * 绑定三方登录
     */
    @Override
    public void getThirdeLoginInfo(int type) {
        // mView.get() is passed without a check, so a view must be attached when this is called.
        // The login manager reports back through the listener below.
        ThirdLoginManager.getInstance().login(mView.get(), type, new ThirdLoginListener() {
            @Override
            public void onLoading() {
                if (mView != null && mView.get() != null){
                    mView.get().showLoading();
                }
            }

            @Override
            public void onTokenInfo(AccessTokenInfo info) {
                // A null token info is ignored, so no binding request follows.
                if (null!=info){
                    LogUtil.e("logtag","onTokenInfo: "+"获取Tokenin信息成功");
                    // Empty or null fields are stored as empty strings, so AccountManager never
                    // receives null from here.
                    AccountManager.getInstance().setThirdRefreshToken(TextUtils.isEmpty(info.getRefreshToken())?"":info.getRefreshToken());
                    AccountManager.getInstance().setThirdToken(TextUtils.isEmpty(info.getAccessToken())?"":info.getAccessToken());
                    AccountManager.getInstance().setThirdOpenId(TextUtils.isEmpty(info.getOpenId())?"":info.getOpenId());
                    AccountManager.getInstance().setThirdNickName(TextUtils.isEmpty(info.getNickName())?"":info.getNickName());
                    AccountManager.getInstance().setThirdHeadImageUrl(TextUtils.isEmpty(info.getImageHeadUrl())?"":info.getImageHeadUrl());
                    AccountManager.getInstance().setThirdCity(TextUtils.isEmpty(info.getCity())?"":info.getCity());
                    AccountManager.getInstance().setThirdProvince(TextUtils.isEmpty(info.getProvince())?"":info.getProvince());
                    // Binding starts only after the token arrives, using the openid just obtained.
                    getMobileBindOpinid(info.getOpenId(),type+"",info.getImageHeadUrl());
                }
            }

            @Override
            public void onResult(ThirdLoginCode code, ThirdUserInfo info) {
                // 登录过程的返回方法，ThirdUserInfo中返回的是用户的信息
                switch (code) {
                    // OK does nothing here, because binding is driven from onTokenInfo.
                    case OK:
                        break;
                    case NOT_INSTALL://未安装应用
                        // Only type 1 gets a not-installed toast; other types pass silently.
                        if (type == 1) {
                            ToastUtils.showShort(R.string.app_not_installed, "微信客户端");
                        }
                        break;
                    case CANCEL://取消
                    case DENIED://未授权
                    case PARAM_ERROR://参数错误
                    case FAIL: //失败
                        if (type == 1) {
                            // The event is tagged by type, with 1 and 4 having their own names.
                            // The cast requires the view to be an Activity.
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(),"login_wechats", "失败");
                        } else if (type == 4) {
                            BuryingPointManager.getInstance().sendBuryingEventPoint((Activity) mView.get(),"login_QQs", "失败");
                        }
                        if (mView != null && mView.get() != null){
                            mView.get().bindFail();
                        }
                    // The failure cases have no break and fall through to here. So they also show
                    // the oauth_fail toast and call bindFail a second time.
                    default:
                        ToastUtils.showShort(R.string.oauth_fail);
                        if (mView != null && mView.get() != null){
                            mView.get().bindFail();
                        }
                        break;
                }
            }

        });
    }

}
