/*
 * Shows the about screen. On creation it sets the title and fills the version text from the
 * application object. Each of three text rows opens a web page through ActivityJumpHelper, using a
 * URL from UrlManager and a page title. Clicks reach onClicks through the binding class, which
 * routes them by view id.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.ui.ActivityJumpHelper;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version) TextView mTvVersion;
    @BindView(R.id.tv_new_function) TextView mTvFunction;
    @BindView(R.id.tv_user_protocol) TextView mTvUserProtocol;
    @BindView(R.id.tv_invitation) TextView mTvInvitation;

    /**
     * Builds the explicit intent that callers use to start this screen; it carries no extras.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, AboutActivity.class);
        return intent;
    }

    @Override protected int getLayout() {
        return R.layout.my_activity_about;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于示例应用");
        // mTvVersion has to be bound by the time super.onCreate returns, or this line throws.
        mTvVersion.setText(App.getInstance().getVerionName());
    }

    @OnClick({ R.id.tv_new_function, R.id.tv_user_protocol, R.id.tv_invitation })
    public void onClicks(TextView button) {
        // Routes by view id. Any id other than the three bound rows falls to default and does
        // nothing.
        switch (button.getId()) {
            case R.id.tv_new_function: //新功能
                ActivityJumpHelper.doJumpToWeb(this, UrlManager.getnewFunctUrl(), "新功能");
                break;
            case R.id.tv_user_protocol: //用户协议
                ActivityJumpHelper.doJumpToWeb(this, UrlManager.getUserAgreementUrl(), "用户协议");
                break;
            case R.id.tv_invitation: //免责声明
                ActivityJumpHelper.doJumpToWeb(this, UrlManager.getDisclaimerUrl(), "免责声明");
                break;
            default:
                break;
        }
    }

}
