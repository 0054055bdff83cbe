/*
 * Screen with no state or behavior beyond showing its fixed layout, and Instance builds a plain
 * intent to open it.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;

public class RqCodeScanActivity extends BaseActivity {

    public static Intent Instance(Context ctx) {
        Intent mIntent = new Intent(ctx, RqCodeScanActivity.class);
        return mIntent;
    }

    @Override
    protected int getLayout() {
        return R.layout.record_activity_rq_code_scan;
    }
}
