/*
 * Uses the right compound drawable slot for the clear icon. updateClearIcon shows or hides it
 * after every text change and focus change. onTouchEvent treats an up event over the icon as a
 * clear.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text. A tap on the
 * icon empties the field. Every text change is passed on to the IinputLinsteer.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable mClearDrawable;
    private IinputLinsteer mListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate() keeps bounds and other changes on this copy instead of on the drawable other
        // views share.
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel).mutate();
        int size = (int) getTextSize();
        // The icon is a square as wide as the text size in px.
        mClearDrawable.setBounds(0, 0, size, size);
        // The field has no focus yet, so this call only empties the right drawable slot.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for setText, including the clear below, so the listener receives ""
                // then.
                updateClearIcon();
                if (mListener != null) {
                    mListener.afterTextChanged(s.toString());
                }
            }
        });
    }

    public void setListener(IinputLinsteer listener) {
        mListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            setText("");
            // Consuming the event keeps the base class from handling this up event.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The other three compound drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    public interface IinputLinsteer {
        void afterTextChanged(String text);
    }
}
