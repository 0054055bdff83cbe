/*
 * Inherits layout and initView from TestActivity, where getSimpleName makes the title read
 * TestActivity2; Instance only builds an intent aimed at this class.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Second debug screen, opened by ActivityJumpHelper.doJumpTestActivity2; like TestActivity it
 * shows only its name.
 */
public class TestActivity2 extends TestActivity {

    public static Intent Instance(Context ctx) {
        return new Intent(ctx, TestActivity2.class);
    }
}
