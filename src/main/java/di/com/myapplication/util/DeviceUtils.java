/*
 * Reads device identifiers, namely the Android ID and the Wi-Fi MAC as text, and launches another
 * installed app by its package name.
 */
package di.com.myapplication.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.net.NetworkInterface;

import di.com.myapplication.app.App;

public class DeviceUtils {

    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    public static String getAndroidID() {
        return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The wlan0 hardware address, or 02:00:00:00:00:00 when the system hides it; never null.
     */
    public static String getMacAddress() {
        try {
            // A missing wlan0 interface or a null address throws NullPointerException here, which
            // ends in the default.
            byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // b & 0xff keeps negative bytes positive, so -1 prints as "ff"; colons go only
                // between bytes.
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
            }
            return sb.length() == 0 ? DEFAULT_MAC : sb.toString();
        } catch (Exception e) {
            return DEFAULT_MAC;
        }
    }

    /**
     * Opens the app's launcher screen; does nothing when it is not installed.
     */
    public static void startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets a context that is not an activity start it.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
