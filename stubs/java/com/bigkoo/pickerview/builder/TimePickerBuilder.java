// Small replacement of Android-PickerView's TimePickerBuilder for this app: collects the options
// of a TimePickerView. Line spacing, text offsets, label centring and the divider colour are
// taken but not applied (the platform wheel draws its own).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * There is no default layout here, so setLayoutRes must be called before build();
     * Android-PickerView falls back to its own time-picker layout.
     */
    public int layoutRes;
    public CustomListener customListener;
    /**
     * Stays 0 unless set here; Android-PickerView's content text size defaults to 18 sp.
     */
    public int textSize;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = new String[6];
    public boolean outSideCancelable = true;
    public ViewGroup decorView;
    public int backgroundColor = 0x66000000;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** The layout must hold the wheels as WheelViews with the ids year, month, day, hour, min, second. */
    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int minute, int seconds) {
        return this;
    }

    /** Labels follow every value on the wheels. */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** Shows the picker inside this view group instead of over the activity's content. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    /** Colour of the area around the picker. */
    public TimePickerBuilder setBackgroundId(int backgroundId) {
        this.backgroundColor = backgroundId;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
