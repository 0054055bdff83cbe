/*
 * Screen and status-bar measurements, and status-bar icon styling on two vendor systems. Sizes
 * come from App's display metrics and the system status_bar_height dimension. The vendor methods
 * reach hidden window members by reflection and return false where those members are missing, so
 * callers can try one after the other.
 */
package di.com.myapplication.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import di.com.myapplication.app.App;

public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return App.getInstance().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * Width and height in px.
     */
    public static Pair<Integer, Integer> getScreenSize() {
        return Pair.create(getScreenWidth(), getScreenHeight());
    }

    public static int getStatusHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // The system may not define the dimension; 0 then means no offset at all.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Dark status-bar icons on MIUI; false on other systems.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            // setExtraFlags takes a value and a mask. With flag as the mask, passing flag sets the
            // dark-icon bit and passing 0 clears it, and the other extra flags stay as they were.
            window.getClass().getMethod("setExtraFlags", int.class, int.class)
                    .invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            // A missing class, field or method on other systems lands here.
            return false;
        }
    }

    /**
     * Dark status-bar icons on Flyme; false on other systems.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes: OR sets it, and AND with its complement clears it.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The field was changed on the attributes object, so the attributes are applied again
            // for the window to take up the change.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Moves the view's content below the status bar: top padding and a fixed height grow by it.
     */
    public static void setStatusPaddingHeight(View view) {
        if (view == null) {
            return;
        }
        // Each call adds the offset again, so it must run only once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
        setStatusPaddingHeight2(view);
    }

    /**
     * For an app bar drawn under the status bar: only a fixed height grows by it, the padding
     * is left to the bar's inner row.
     */
    public static void setStatusPaddingHeight2(View view) {
        ViewGroup.LayoutParams lp = view == null ? null : view.getLayoutParams();
        // Only a positive, fixed height grows; MATCH_PARENT and WRAP_CONTENT are negative.
        // Example: a 48 px bar under a 24 px status bar becomes 72 px, and its content row keeps
        // 48 px.
        if (lp != null && lp.height > 0) {
            lp.height += getStatusHeight();
            view.setLayoutParams(lp);
        }
    }
}
