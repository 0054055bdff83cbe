/*
 * Receives WeChat SDK callbacks. Every intent, whether it starts the activity or is delivered
 * again later, goes to both the login manager and the share helper, with this activity as event
 * handler. The SDK then calls onResp, which sends type-1 responses to login and all others to
 * sharing.
 */
package di.com.myapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.thirdlogin.WeChatShare;

/**
 * 借用Android与微信连接的中转站，将信息通信渠道转给微信
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdLoginManager.getInstance().handleIntent(getIntent(), this,this);
        WeChatShare.handleIntent(getIntent(), this,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the getIntent calls below read the new one, not the intent
        // that first started the activity.
        setIntent(intent);
        ThirdLoginManager.getInstance().handleIntent(getIntent(), this,this);
        WeChatShare.handleIntent(getIntent(), this,this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // type 1 is the auth (login) response; everything else goes to sharing
        if(baseResp != null && baseResp.getType() == 1) {
            ThirdLoginManager.getInstance().doUserRespond(baseResp);
        } else {
            WeChatShare.doUserRespond(baseResp);
        }
        // Runs after every response, null included, so the activity closes once each result is
        // handed off.
        finish();
    }
}
