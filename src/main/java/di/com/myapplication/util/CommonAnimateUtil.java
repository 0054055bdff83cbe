/*
 * Maps a dialog gravity to its window animation style: bottom, top or center.
 */
package di.com.myapplication.util;

import android.view.Gravity;

import di.com.myapplication.R;

public class CommonAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 获取动画资源
     *
     * @param gravity
     * @return
     */
    public static int getAnimationResource(int gravity) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return R.style.DialogOutAndInStyle_BUTTON;
            case Gravity.TOP:
                return R.style.DialogOutAndInStyle_TOP;
            case Gravity.CENTER:
                return R.style.DialogOutAndInStyle_CENTER;
            default:
                // Any other gravity, including combined flags such as BOTTOM|CENTER_HORIZONTAL,
                // returns -1, which is not a usable style id.
                return INVALID;
        }
    }

}
