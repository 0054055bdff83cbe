/*
 * Opens a screen that only shows the detection record layout, and Instance builds a plain Intent
 * with no extras to start it.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;

public class DetectionRecordActivity extends BaseActivity {

    public static Intent Instance(Context ctx){
        Intent intent = new Intent(ctx, DetectionRecordActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.record_activity_detection_record;
    }
}
