// Stand-in for the QQ app on the device (a sign-in service that is not rebuilt): the activity the QQ SDK starts for
// a login. The user's answer is the system property qq.answer ("ok" when unset, or "cancel"); an approved login gets
// a token from QQ's server stand-in (oauth2.0/authorize on the backend replacement) for the account signed in to
// QQ, the system property qq.account, and goes back as QQ answers: RESULT_OK with key_error_code (ret) and
// key_response (the token's JSON). A host installs packageInfo() so that QQ is on the device.
package com.tencent.open.agent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import standin.Backend;

public class AgentActivity extends Activity {

    public static PackageInfo packageInfo() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mobileqq";
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("cancel".equals(System.getProperty("qq.answer"))) {
            finish();
            return;
        }
        Backend.get("oauth2.0/authorize", new Backend.Answer() {
            @Override
            public void on(String json) {
                int ret;
                try {
                    ret = new JSONObject(String.valueOf(json)).optInt("ret", -1);
                } catch (JSONException e) {
                    ret = -1;
                }
                setResult(RESULT_OK, new Intent().putExtra("key_action", "action_login")
                        .putExtra("key_error_code", ret).putExtra("key_response", json));
                finish();
            }
        }, "client_id", getIntent().getStringExtra("client_id"), "scope", getIntent().getStringExtra("scope"),
                "account", System.getProperty("qq.account", ""));
    }
}
