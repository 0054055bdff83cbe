/*
 * Common SupportActivity base; setSwipeBackEnable accepts the flag and does nothing with it, so
 * any value leaves behavior unchanged.
 */
package di.com.myapplication.base;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Fragmentation's activity for every screen. The swipe-right-to-close gesture belongs to
 * Fragmentation's swipe-back add-on, which is not rebuilt here; screens only ever turn it off.
 */
public abstract class BaseSwipeBackActivity extends SupportActivity {

    public void setSwipeBackEnable(boolean enable) {
    }
}
