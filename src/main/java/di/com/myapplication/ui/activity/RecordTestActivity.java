/*
 * Shows three text entries, and only the earlier-medical-records entry reacts to a click, opening
 * that screen through ActivityJumpHelper. The other two entries are bound but do nothing. The
 * layout and the title are fixed.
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
import di.com.myapplication.ui.ActivityJumpHelper;

public class RecordTestActivity extends BaseActivity {


    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_medical_records_before)
    TextView tvMedicalRecordsBefore;
    @BindView(R.id.tv_detection_record)
    TextView tvDetectionRecord;

    /**
     * Builds a plain explicit intent with no extras.
     */
    public static Intent Instance(Context ctx) {
        Intent mIntent = new Intent(ctx, RecordTestActivity.class);
        return mIntent;
    }

    @Override
    protected int getLayout() {
        return R.layout.record_activity_testing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("体成分检测");
    }


    /**
     * All three views share this handler and are told apart by id; any id other than
     * tv_medical_records_before falls to the default branch and is ignored.
     */
    @OnClick({R.id.tv_scan, R.id.tv_medical_records_before, R.id.tv_detection_record})
    public void onClicks(TextView view) {
        switch (view.getId()) {
            case R.id.tv_medical_records_before:

                ActivityJumpHelper.doJumpMedicalRecordsBeforeActivity(this);

                break;
            default:

                break;
        }
    }
}
