/*
 * Converts dp to px at the system density, rounded: 1.5dp at density 3 gives 5.
 */
package di.com.myapplication.util;

import android.content.res.Resources;

public class ConvertUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
