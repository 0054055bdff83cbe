// Small replacement of Android-PickerView's TimePickerView for this app: date/time wheels over
// the range set, shown over the activity (or inside the decor view given), handing the chosen
// Date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final TimePickerBuilder mBuilder;
    private final FrameLayout mOverlay;
    private final WheelView[] mWheels = new WheelView[6];
    private final int[] mValues = new int[6];
    private final Calendar mDate = Calendar.getInstance();
    private final Calendar mStart;
    private final Calendar mEnd;
    private View mClickView;
    private boolean mKeyBackCancelable = true;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mStart = builder.startDate != null ? (Calendar) builder.startDate.clone() : at(1900, 0, 1, 0, 0, 0);
        mEnd = builder.endDate != null ? (Calendar) builder.endDate.clone() : at(2100, 11, 31, 23, 59, 59);
        mOverlay = new FrameLayout(context);
        mOverlay.setBackgroundColor(builder.backgroundColor);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.outSideCancelable) {
                    dismiss();
                }
            }
        });
        mOverlay.setFocusableInTouchMode(true);
        mOverlay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || !mKeyBackCancelable) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
        View content = LayoutInflater.from(context).inflate(builder.layoutRes, mOverlay, false);
        content.setClickable(true);
        mOverlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (int i = 0; i < 6; i++) {
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            WheelView wheel = id == 0 ? null : (WheelView) content.findViewById(id);
            mWheels[i] = wheel;
            if (wheel != null) {
                final int index = i;
                wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
                wheel.setTextSizeSp(builder.textSize);
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        mValues[index] = newVal;
                        select();
                    }
                });
            }
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(content);
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    /** Moves the wheels to the date, kept within the range. */
    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            mValues[i] = date.get(FIELDS[i]);
        }
        select();
    }

    /**
     * Clamps each field, from the year down, to what the range allows given the fields above it,
     * and sets each wheel's span (e.g. the days of the chosen month).
     */
    private void select() {
        mDate.clear();
        mDate.set(mValues[0], 0, 1, 0, 0, 0);
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = atStart ? mStart.get(field) : mDate.getActualMinimum(field);
            int max = atEnd ? mEnd.get(field) : mDate.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, mValues[i]));
            mValues[i] = value;
            mDate.set(field, value);
            atStart &= value == mStart.get(field);
            atEnd &= value == mEnd.get(field);
            if (mWheels[i] != null) {
                mWheels[i].setRange(min, max, value, field == Calendar.MONTH ? 1 : 0, mBuilder.labels[i]);
            }
        }
    }

    public void show() {
        if (mOverlay.getParent() == null) {
            ViewGroup parent = mBuilder.decorView != null ? mBuilder.decorView
                    : (ViewGroup) ((Activity) mBuilder.context).findViewById(android.R.id.content);
            parent.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mOverlay.requestFocus();
    }

    /** Shows the picker; {@code v} is handed back to the listener with the date. */
    public void show(View v, boolean withAnim) {
        mClickView = v;
        show();
    }

    /**
     * The overlay is removed at once here; Android-PickerView plays its exit animation before
     * removing the picker.
     */
    public void dismiss() {
        if (mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    public boolean isShowing() {
        return mOverlay.getParent() != null;
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        mKeyBackCancelable = isCancelable;
    }

    /** Hands the wheels' date to the listener. */
    public void returnData() {
        if (mBuilder.listener != null) {
            mBuilder.listener.onTimeSelect(mDate.getTime(), mClickView);
        }
    }
}
