/*
 * Returns the SIM's operator name, or null only when no telephony service is available.
 */
package di.com.myapplication.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import di.com.myapplication.app.App;

public class PhoneUtils {

    public static String getSimOperatorName() {
        TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getSimOperatorName();
    }
}
