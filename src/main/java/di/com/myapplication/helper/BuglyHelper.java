/*
 * Eagerly created singleton: init and doUpdateNow each write only one info log line and use
 * neither their Context nor their Activity argument, so calling them has no other effect.
 */
package di.com.myapplication.helper;

import android.app.Activity;
import android.content.Context;

import di.com.myapplication.util.LogUtil;

/**
 * Plain stand-in: crash reporting and the upgrade check are services that are not rebuilt here, so
 * nothing is reported and no upgrade is ever offered.
 */
public class BuglyHelper {
    private static final BuglyHelper INSTANCE = new BuglyHelper();

    public static BuglyHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        LogUtil.i("Bugly", "crash reporting is not available in this build");
    }

    public void doUpdateNow(Activity activity) {
        LogUtil.i("Bugly", "no upgrade available");
    }
}
