/*
 * Keeps the activity's root content view sized to the visible window. A global-layout listener on
 * that view calls resizeChild, which sets the view's height to the visible bottom while much of
 * the screen is covered and to match-parent otherwise. The listener holds the instance, so the new
 * object needs no other reference.
 */
package di.com.myapplication.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * For full-screen (translucent status) screens, where adjustResize has no effect: while the soft
 * keyboard is up, the content view is shortened to the visible area so the input stays in sight.
 */
public class AndroidBug5497Workaround {

    private final View mChild;
    private final ViewGroup.LayoutParams mParams;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        // Must run after setContentView, because getChildAt(0) has to exist already.
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        mParams = mChild.getLayoutParams();
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        Rect r = new Rect();
        mChild.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        // Without this check, each requestLayout below would start another layout pass and another
        // resize.
        if (usableHeight == mUsableHeightPrevious) {
            return;
        }
        // For example, with a root of 1920 and a bottom of 1100, the loss is 820, which is more
        // than 480, so the height becomes 1100; when the bottom returns to 1920, match-parent is
        // restored.
        int fullHeight = mChild.getRootView().getHeight();
        // A loss of more than a quarter of the screen is taken to be the keyboard.
        mParams.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        mChild.requestLayout();
        mUsableHeightPrevious = usableHeight;
    }
}
