/*
 * Registers one global-layout listener in its constructor and keeps the last known keyboard state.
 * The listener hears only changes, never the same state twice.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Root layout that watches the soft keyboard: after each layout pass it compares the visible
 * window frame with the root view and reports when the keyboard opens or closes.
 */
public class KeyboardLayout extends FrameLayout {

    private KeyboardLayoutListener mListener;
    private boolean mIsKeyboardActive;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                getWindowVisibleDisplayFrame(visible);
                int rootHeight = getRootView().getHeight();
                // Everything below the visible frame is counted as keyboard height.
                int keyboardHeight = rootHeight - visible.bottom;
                // Less than a quarter of the screen is taken to be system bars, not a keyboard.
                boolean active = keyboardHeight > rootHeight / 4;
                // The state starts as closed, so a first layout without a keyboard reports
                // nothing.
                if (active != mIsKeyboardActive) {
                    mIsKeyboardActive = active;
                    if (mListener != null) {
                        // Example: a root 1920 px tall with the visible frame ending at 1100 gives
                        // 820 px. That is above 480, so the keyboard is reported open at 820.
                        // Closing always reports 0.
                        mListener.onKeyboardStateChanged(active, active ? keyboardHeight : 0);
                    }
                }
            }
        });
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
