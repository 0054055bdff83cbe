/*
 * Help and feedback settings screen with a fixed title, whose five text rows all report clicks to
 * onClicks. The record row opens the leaflet page in a web view with its own title, and the add
 * row opens the feedback screen; the other three rows reach the default branch and do nothing.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.ui.ActivityJumpHelper;

public class HelpFeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_record_remind)
    TextView mTvRecordRemind;
    @BindView(R.id.tv_pregnant_mother_remind)
    TextView mTvPregnantMotherRemind;
    @BindView(R.id.tv_store_remind)
    TextView mTvStoreRemind;
    @BindView(R.id.tv_integral_remind)
    TextView mTvIntegralRemind;
    @BindView(R.id.tv_add_remind)
    TextView mTvAddRemind;

    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, HelpFeedbackActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_setting_help_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("帮助与反馈");
    }

    @OnClick({R.id.tv_record_remind, R.id.tv_pregnant_mother_remind, R.id.tv_store_remind, R.id.tv_integral_remind, R.id.tv_add_remind})
    public void onClicks(TextView button) {
        switch (button.getId()) {
            case R.id.tv_record_remind:
                ActivityJumpHelper.doJumpToWeb(this, UrlManager.getLeafletShowUrl(), "记录说明");
                break;
            case R.id.tv_add_remind:
                ActivityJumpHelper.doJumpFeedBackActivity(this);
                break;
            default:
                break;
        }
    }

}
