/*
 * Reports location as on when either GPS or network location is enabled, and false when the
 * location service cannot be obtained.
 */
package di.com.myapplication.util;

import android.content.Context;
import android.location.LocationManager;

import di.com.myapplication.app.App;

public class LocationUtils {

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
