/*
 * Builds the body of a date dialog: a MaterialCalendarView opens on, and highlights, the date
 * stored in the fragment's arguments. A tap on any day hands that day's Date and the dialog's
 * request code to every date listener. An optional extra button calls every other-button listener
 * with the same request code. Both paths dismiss the dialog after notifying. The builder passed in
 * is filled and handed back, so the base class lays out the view and buttons.
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import di.com.myapplication.widget.dialog.iface.IDateDialogListener;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;

import java.util.Date;

/**
 * Month calendar opened on the builder's date (today unless setDate is called). Tapping a day
 * reports it to IDateDialogListener.onPositiveButtonClicked; the optional other button reports to
 * IOtherDialogListener. Both close the dialog. Builder, arguments and listener lookups are
 * DieteticDialogFragment's.
 */
public class DatePickerDialogFragment extends DieteticDialogFragment {

    public static DateDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new DateDialogBuilder(context, fragmentManager, DatePickerDialogFragment.class);
    }

    @Override
    protected Builder build(Builder builder) {
        mMaterialCalendarView = new MaterialCalendarView(getActivity());
        // ARG_DATE holds epoch milliseconds, and Bundle.getLong gives 0 when the key is absent.
        // getArguments() must be non-null, so the fragment has to be created with its arguments or
        // this line throws.
        Date date = new Date(getArguments().getLong(ARG_DATE));
        // setCurrentDate moves the visible month and setSelectedDate highlights the day; both are
        // needed so the month shown is the one holding the highlighted day.
        mMaterialCalendarView.setCurrentDate(date);
        mMaterialCalendarView.setSelectedDate(date);
        mMaterialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay day, boolean selected) {
                // Every registered listener gets the same request code; day.getDate() turns the
                // tapped CalendarDay into a java.util.Date.
                for (IDateDialogListener listener : getDialogListeners()) {
                    listener.onPositiveButtonClicked(mRequestCode, day.getDate());
                }
                // Dismissal comes after the loop, so every listener has seen the choice before the
                // dialog closes.
                dismiss();
            }
        });
        builder.setView(mMaterialCalendarView);
        CharSequence otherText = getOtherText();
        // Null or empty text means no other button is added at all.
        if (!TextUtils.isEmpty(otherText)) {
            builder.setOtherButton(otherText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (IOtherDialogListener listener : getOtherDialogListeners()) {
                        listener.onOtherClicked(mRequestCode);
                    }
                    dismiss();
                }
            });
        }
        return builder;
    }
}
