// Stand-in for the Weibo client on the device (a sign-in service that is not rebuilt): the activity the Weibo SDK
// starts for a login. The user's answer is the system property weibo.answer ("ok" when unset, or "cancel");
// an approved login gets a token from Weibo's server stand-in (oauth2/sso_authorize on the backend replacement) for
// the account signed in to Weibo, the system property weibo.account, and goes back as Weibo answers: RESULT_OK with
// the answer's fields as extras (access_token, uid, ... or error, error_description). A host installs packageInfo().
package com.sina.weibo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import standin.Backend;

public class SSOActivity extends Activity {

    public static PackageInfo packageInfo() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.sina.weibo";
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("cancel".equals(System.getProperty("weibo.answer"))) {
            finish();
            return;
        }
        Backend.get("oauth2/sso_authorize", new Backend.Answer() {
            @Override
            public void on(String json) {
                Intent result = new Intent();
                try {
                    JSONObject fields = new JSONObject(String.valueOf(json));
                    for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        result.putExtra(key, fields.getString(key));
                    }
                } catch (JSONException e) {
                    result.putExtra("error", "unreachable");
                }
                setResult(RESULT_OK, result);
                finish();
            }
        }, "client_id", getIntent().getStringExtra("appKey"), "redirect_uri", getIntent().getStringExtra("redirectUri"),
                "scope", getIntent().getStringExtra("scope"), "account", System.getProperty("weibo.account", ""));
    }
}
