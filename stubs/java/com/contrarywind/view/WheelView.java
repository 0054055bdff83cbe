// Small replacement of the wheel view that Android-PickerView's custom layouts hold, for this
// app: a scrolling number wheel over a range, each value shown with its label.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

/**
 * With setRange(0, 11, 4, 1, label) the wheel holds 1..12 with 5 selected and each name is the
 * number plus the label; listeners get both values minus 1, back in 0..11.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Added to each value for what the wheel shows (e.g. 1 for months, which the Calendar counts from 0). */
    private int mShownOffset;

    /**
     * Values min..max, shown as (value + shownOffset) followed by the label. The wheel holds the shown
     * numbers, so the number it shows is right also where the labelled names are kept aside (Robolectric's
     * NumberPicker keeps displayed values to itself and shows the bare number); listeners get the values.
     */
    public void setRange(int min, int max, int value, int shownOffset, String label) {
        mShownOffset = shownOffset;
        String[] names = new String[max - min + 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = (min + i + shownOffset) + (label == null ? "" : label);
        }
        setDisplayedValues(null);
        setMinValue(min + shownOffset);
        setMaxValue(max + shownOffset);
        setDisplayedValues(names);
        setValue(value + shownOffset);
        setWrapSelectorWheel(false);
    }

    @Override
    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(picker, oldVal - mShownOffset, newVal - mShownOffset);
            }
        });
    }

    /** Text size in sp; the platform wheel takes it from Android 10 on. */
    public void setTextSizeSp(int textSizeSp) {
        if (Build.VERSION.SDK_INT >= 29 && textSizeSp > 0) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    getResources().getDisplayMetrics()));
        }
    }
}
