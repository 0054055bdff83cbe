/*
 * A single shared instance holds the listener, the Tencent object and the SsoHandler between the
 * start of a login and the provider's answer, so a new login replaces the listener of any earlier
 * one. login starts each flow; QQ answers arrive through mQQUiListener, Weibo answers through the
 * SsoHandler, and WeChat answers reach doUserRespond. Every HTTP step goes through request, which
 * parses the reply into JSON or ends the login with FAIL. Only onTokenInfo and onResult talk to
 * the listener, and both skip silently while no listener is set.
 */
package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import di.com.myapplication.app.App;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.api.HttpServiceApi;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 三方登录: 1 WeChat, 3 Weibo, 4 QQ. Each flow authorises with the provider's SDK, then reads the
 * user's profile, and hands both to the listener's onTokenInfo; a failure ends in onResult.
 */
public class ThirdLoginManager {
    /**
     * Type codes passed to login; any other value, 2 included, takes the PARAM_ERROR branch.
     */
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_SINA = 3;
    public static final int TYPE_QQ = 4;

    /**
     * Created eagerly, so getInstance always returns this one object and all logins share its
     * fields.
     */
    private static final ThirdLoginManager INSTANCE = new ThirdLoginManager();
    /**
     * Set at the start of every login and never cleared, so a late answer from an earlier flow
     * reaches whichever listener was set last.
     */
    private ThirdLoginListener mListener;
    /**
     * Replaced on each QQ login; the QQ callbacks read it to store the token and to build
     * UserInfo.
     */
    private Tencent mTencent;
    /**
     * Kept after authorize starts so the calling screen can fetch it through getSsoHandler.
     */
    private SsoHandler mSsoHandler;

    /**
     * A single listener serves every QQ login. It reads openid, access_token and expires_in from
     * the auth answer, stores them on mTencent and then requests the profile; without an openid
     * the login fails at once.
     */
    private final IUiListener mQQUiListener = new QQListener() {
        @Override
        public void onComplete(Object o) {
            // Any answer that is not a JSONObject is treated as missing, so it fails the login.
            JSONObject json = o instanceof JSONObject ? (JSONObject) o : null;
            if (json == null || json.optString("openid").isEmpty()) {
                onResult(ThirdLoginListener.ThirdLoginCode.FAIL);
                return;
            }
            final AccessTokenInfo info = new AccessTokenInfo();
            info.setOpenId(json.optString("openid"));
            info.setAccessToken(json.optString("access_token"));
            // The openid and token must be on mTencent before UserInfo is built, since UserInfo
            // takes its credentials from getQQToken.
            mTencent.setOpenId(info.getOpenId());
            mTencent.setAccessToken(info.getAccessToken(), json.optString("expires_in"));
            new UserInfo(App.getInstance(), mTencent.getQQToken()).getUserInfo(new QQListener() {
                @Override
                public void onComplete(Object o) {
                    // A profile answer that is not an object becomes an empty JSONObject, so every
                    // profile field is an empty string and the login still succeeds with the
                    // tokens.
                    JSONObject user = o instanceof JSONObject ? (JSONObject) o : new JSONObject();
                    info.setNickName(user.optString("nickname"));
                    info.setImageHeadUrl(user.optString("figureurl_qq_2"));
                    info.setCity(user.optString("city"));
                    info.setProvince(user.optString("province"));
                    onTokenInfo(info);
                }
            });
        }
    };

    public static ThirdLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param view the calling screen, an Activity
     */
    public void login(IBaseView view, int type, ThirdLoginListener listener) {
        // Throws ClassCastException when the view is not an Activity, before the listener is
        // stored.
        Activity activity = (Activity) view;
        // Stored before branching, so the NOT_INSTALL and PARAM_ERROR results also reach this
        // listener.
        mListener = listener;
        if (type == TYPE_WECHAT) {
            IWXAPI api = WeChatShare.getApi(activity);
            // Checked before onLoading, so a missing WeChat app gives NOT_INSTALL without any
            // loading state being shown.
            if (!api.isWXAppInstalled()) {
                onResult(ThirdLoginListener.ThirdLoginCode.NOT_INSTALL);
                return;
            }
            listener.onLoading();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            // The answer does not come back to this call; doUserRespond receives the response and
            // continues the flow.
            api.sendReq(req);
        } else if (type == TYPE_QQ) {
            listener.onLoading();
            // A fresh instance replaces any earlier one, so the shared mQQUiListener always writes
            // to the current login's Tencent.
            mTencent = Tencent.createInstance(Constants.QQ_APP_ID, App.getInstance().getApplicationContext());
            mTencent.login(activity, "all", mQQUiListener);
        } else if (type == TYPE_SINA) {
            listener.onLoading();
            // The SDK is installed on every Weibo login, before the SsoHandler is built and
            // authorize is called.
            WbSdk.install(App.getInstance(), new AuthInfo(App.getInstance(), Constants.SINA_APP_KEY, "http://app.example", "all"));
            mSsoHandler = new SsoHandler(activity);
            mSsoHandler.authorize(new WbAuthListener() {
                @Override
                public void onSuccess(Oauth2AccessToken token) {
                    // A successful authorisation moves on to the profile request; cancel and
                    // failure end the login with a code.
                    loginSinaUser(token);
                }

                @Override
                public void cancel() {
                    onResult(ThirdLoginListener.ThirdLoginCode.CANCEL);
                }

                @Override
                public void onFailure(WbConnectErrorMessage message) {
                    onResult(ThirdLoginListener.ThirdLoginCode.FAIL);
                }
            });
        } else {
            // An unknown type reports PARAM_ERROR without calling onLoading.
            onResult(ThirdLoginListener.ThirdLoginCode.PARAM_ERROR);
        }
    }

    public IUiListener getQQUiListener() {
        return mQQUiListener;
    }

    public SsoHandler getSsoHandler() {
        return mSsoHandler;
    }

    public void handleIntent(Intent intent, Context context, IWXAPIEventHandler handler) {
        WeChatShare.handleIntent(intent, context, handler);
    }

    /**
     * WeChat's answer to the login request: the code is traded for a token, then the profile read.
     */
    public void doUserRespond(BaseResp resp) {
        // The checks run in order: cancel, then denied, then any other non-OK code or a response
        // that is not a SendAuth.Resp ends in FAIL.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            onResult(ThirdLoginListener.ThirdLoginCode.CANCEL);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            onResult(ThirdLoginListener.ThirdLoginCode.DENIED);
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            onResult(ThirdLoginListener.ThirdLoginCode.FAIL);
        } else {
            final HttpServiceApi api = RetrofitManager.getInstance().getHttpApiService();
            // The authorization code from SendAuth.Resp is traded for tokens. The profile request
            // is nested inside the token step, so it only runs after tokens exist, and a failure
            // in either step ends in FAIL.
            request(api.getAccessToken(Constants.WX_APP_ID, Constants.WX_APP_SECRET, ((SendAuth.Resp) resp).code, "authorization_code"), new JsonStep() {
                @Override
                public void onJson(JSONObject json) {
                    final AccessTokenInfo info = new AccessTokenInfo();
                    info.setAccessToken(json.optString("access_token"));
                    info.setRefreshToken(json.optString("refresh_token"));
                    info.setOpenId(json.optString("openid"));
                    // The token and openid read in the first step are the inputs of the profile
                    // request.
                    request(api.getWxUserInfo(info.getAccessToken(), info.getOpenId()), new JsonStep() {
                        @Override
                        public void onJson(JSONObject user) {
                            info.setNickName(user.optString("nickname"));
                            info.setImageHeadUrl(user.optString("headimgurl"));
                            info.setCity(user.optString("city"));
                            info.setProvince(user.optString("province"));
                            onTokenInfo(info);
                        }
                    });
                }
            });
        }
    }

    private void loginSinaUser(Oauth2AccessToken token) {
        final AccessTokenInfo info = new AccessTokenInfo();
        info.setAccessToken(token.getToken());
        info.setRefreshToken(token.getRefreshToken());
        info.setOpenId(token.getUid());
        // The Weibo access token and uid drive the profile request; the tokens themselves are
        // already on info before the request starts.
        request(RetrofitManager.getInstance().getHttpApiService().getSinaUserInfo(info.getAccessToken(), info.getOpenId()), new JsonStep() {
            @Override
            public void onJson(JSONObject user) {
                info.setNickName(user.optString("screen_name"));
                info.setImageHeadUrl(user.optString("avatar_large"));
                // "location" is "<province> <city>"
                String[] location = user.optString("location").split(" ");
                info.setProvince(location[0]);
                // For example, "A B" gives province A and city B, while "A" alone gives province A
                // and an empty city.
                info.setCity(location.length > 1 ? location[1] : "");
                onTokenInfo(info);
            }
        });
    }

    /**
     * Reads a provider's JSON answer; an unreadable answer or an error code ends the login.
     */
    private void request(Call<ResponseBody> call, final JsonStep step) {
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                try {
                    // The body text is read once and parsed; an I/O error while reading ends in
                    // FAIL, just like bad JSON.
                    JSONObject json = new JSONObject(response.string());
                    // Either error key in the JSON ends the login with FAIL even when the HTTP
                    // call itself succeeded.
                    if (json.has("errcode") || json.has("error_code")) {
                        onResult(ThirdLoginListener.ThirdLoginCode.FAIL);
                    } else {
                        step.onJson(json);
                    }
                } catch (IOException | JSONException e) {
                    onResult(ThirdLoginListener.ThirdLoginCode.FAIL);
                }
            }

            @Override
            public void onFail(String errormsg) {
                // A failure inside HttpHelper is reported only as FAIL; its error message is not
                // passed on.
                onResult(ThirdLoginListener.ThirdLoginCode.FAIL);
            }
        });
    }

    /**
     * The only path to the listener's success callback; it does nothing when no login has set a
     * listener.
     */
    private void onTokenInfo(AccessTokenInfo info) {
        if (mListener != null) {
            mListener.onTokenInfo(info);
        }
    }

    private void onResult(ThirdLoginListener.ThirdLoginCode code) {
        if (mListener != null) {
            // Always passes null as the second argument, so listeners receive only the code.
            mListener.onResult(code, null);
        }
    }

    /**
     * A QQ step whose error or cancel ends the login.
     */
    private abstract class QQListener implements IUiListener {
        @Override
        public void onError(UiError uiError) {
            onResult(ThirdLoginListener.ThirdLoginCode.FAIL);
        }

        @Override
        public void onCancel() {
            onResult(ThirdLoginListener.ThirdLoginCode.CANCEL);
        }
    }

    /**
     * One step in a provider chain; a JSONException it throws is turned into FAIL by request.
     */
    private interface JsonStep {
        void onJson(JSONObject json) throws JSONException;
    }
}
