/*
 * Small queries about the app and the device: whether a package is installed, whether
 * notifications are on and whether this process is in the foreground, plus a two-decimal format
 * that does not depend on the locale.
 */
package di.com.myapplication.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.app.NotificationManagerCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import di.com.myapplication.app.App;

public class AppUtils {

    public static boolean isAppInstalled(String packageName) {
        try {
            // Flags 0 requests no extra package data; only whether the call throws matters.
            App.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNotificationsEnabled() {
        return NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled();
    }

    /**
     * True unless this process is the one in the foreground.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The app's own entry is found by pid; with no list or no match, the app counts as
                // being in the background.
                if (info.pid == Process.myPid()) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /**
     * Two decimals, no grouping, '.' in every locale, so the text parses back as a double.
     */
    public static DecimalFormat getDecimalFormat2() {
        // A new instance is made per call because DecimalFormat is not thread-safe; it rounds
        // half-even, so 0.125 gives "0.12".
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }
}
