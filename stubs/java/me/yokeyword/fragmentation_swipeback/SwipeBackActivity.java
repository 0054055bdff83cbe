// Small replacement of Fragmentation's swipe-back activity for this app: a swipe from the left
// edge across a third of the screen closes the activity, unless switched off.
package me.yokeyword.fragmentation_swipeback;

import android.view.MotionEvent;

import me.yokeyword.fragmentation.SupportActivity;

public class SwipeBackActivity extends SupportActivity {
    private boolean mSwipeBackEnable = true;
    private float mDownX = -1;

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (mSwipeBackEnable) {
            float edge = 20 * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX() < edge ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownX >= 0
                    && ev.getX() - mDownX > getWindow().getDecorView().getWidth() / 3f) {
                mDownX = -1;
                // Closes only on release with no drag effect; the library's layout slides the
                // content with the finger.
                finish();
            }
        }
        return handled;
    }
}
