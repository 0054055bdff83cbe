/*
 * Wraps android.util.Log behind on(), which is false until App has an instance and in builds that
 * are not debug builds.
 */
package di.com.myapplication.util;

import android.util.Log;

import di.com.myapplication.app.App;

/**
 * Logs only in debug builds.
 */
public class LogUtil {

    private static boolean on() {
        return App.getInstance() != null && App.getInstance().isDebug();
    }

    public static void d(String tag, String msg) {
        // A null msg is logged as the text null.
        if (on()) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (on()) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (on()) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (on()) Log.w(tag, String.valueOf(msg));
    }
}
