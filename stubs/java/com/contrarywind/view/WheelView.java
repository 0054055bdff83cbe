// Small replacement of the wheel view that Android-PickerView's custom layouts hold, for this
// app: a scrolling number wheel over a range, each value shown with its label.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Values min..max, shown as (value + shownOffset) followed by the label. */
    public void setRange(int min, int max, int value, int shownOffset, String label) {
        String[] names = new String[max - min + 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = (min + i + shownOffset) + (label == null ? "" : label);
        }
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        setDisplayedValues(names);
        setValue(value);
        setWrapSelectorWheel(false);
    }

    /** Text size in sp; the platform wheel takes it from Android 10 on. */
    public void setTextSizeSp(int textSizeSp) {
        if (Build.VERSION.SDK_INT >= 29 && textSizeSp > 0) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    getResources().getDisplayMetrics()));
        }
    }
}
