// Stand-in for the WeChat app on the device (a sign-in and share service that is not rebuilt): the activity
// the WeChat SDK sends its requests to. The user's answer is the system property wechat.answer ("ok" when
// unset, "cancel" or "deny"). An approved login gets an auth code from WeChat's server stand-in (the backend
// replacement named by app.server: connect/oauth2/authorize) for the account signed in to WeChat, the system
// property wechat.account; a share that is sent is kept (shared()). The answer goes back to the app's
// <package>.wxapi.WXEntryActivity as WeChat sends it. A host installs packageInfo() so that the SDK finds
// WeChat installed with WeChat's signature.
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXEntryActivity extends Activity {
    private static final String PACKAGE = "com.tencent.mm";
    private static final List<SendMessageToWX.Req> SHARED = new ArrayList<>();

    /** WeChat as installed on a device: its package, signed with the certificate the SDK checks for. */
    public static PackageInfo packageInfo() {
        try {
            Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            cert.setAccessible(true);
            PackageInfo info = new PackageInfo();
            info.packageName = PACKAGE;
            info.signatures = new Signature[]{new Signature((String) cert.get(null))};
            return info;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shares WeChat has sent, oldest first. */
    public static synchronized List<SendMessageToWX.Req> shared() {
        return new ArrayList<>(SHARED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras();
        final String caller = getIntent().getStringExtra("_mmessage_appPackage");
        final String appId = Uri.parse(String.valueOf(getIntent().getStringExtra("_mmessage_content"))).getQueryParameter("appid");
        String answer = System.getProperty("wechat.answer", "ok");
        int errCode = answer.equals("cancel") ? BaseResp.ErrCode.ERR_USER_CANCEL
                : answer.equals("deny") ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
        int type = request == null ? 0 : request.getInt("_wxapi_command_type");
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req req = new SendAuth.Req(request);
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.transaction = req.transaction;
            resp.state = req.state;
            resp.errCode = errCode;
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                authorize(caller, appId, req, resp);
                return;
            }
            answer(caller, appId, resp);
        } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SendMessageToWX.Req req = new SendMessageToWX.Req(request);
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.transaction = req.transaction;
            resp.errCode = errCode;
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                synchronized (WXEntryActivity.class) {
                    SHARED.add(req);
                }
            }
            answer(caller, appId, resp);
        } else {
            finish();
        }
    }

    /** Asks WeChat's server for a code for the signed-in account; without one the login fails. */
    private void authorize(final String caller, final String appId, SendAuth.Req req, final SendAuth.Resp resp) {
        String server = System.getProperty("app.server");
        if (server == null) {
            resp.errCode = BaseResp.ErrCode.ERR_COMM;
            answer(caller, appId, resp);
            return;
        }
        HttpUrl url = HttpUrl.parse(server).newBuilder().addPathSegments("connect/oauth2/authorize")
                .addQueryParameter("appid", appId).addQueryParameter("scope", req.scope)
                .addQueryParameter("state", req.state)
                .addQueryParameter("account", System.getProperty("wechat.account", "")).build();
        final Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    reply(new JSONObject(response.body().string()).optString("code", null));
                } catch (org.json.JSONException e) {
                    reply(null);
                }
            }

            private void reply(final String code) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        resp.code = code;
                        resp.errCode = code == null ? BaseResp.ErrCode.ERR_COMM : BaseResp.ErrCode.ERR_OK;
                        answer(caller, appId, resp);
                    }
                });
            }
        });
    }

    /** Sends the answer to the caller's WXEntryActivity as WeChat does, then goes back to it. */
    private void answer(String caller, String appId, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = caller;
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        // Started straight away (not through a PendingIntent), each answer in an intent of its own.
        args.launchMode = 1;
        MMessageActV2.send(new ContextWrapper(this) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
        finish();
    }
}
