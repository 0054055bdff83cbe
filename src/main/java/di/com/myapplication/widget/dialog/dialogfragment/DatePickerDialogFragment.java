package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;
import di.com.myapplication.widget.dialog.iface.IDateDialogListener;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;

import java.util.Date;

/**
 * Month calendar opened on today. Tapping a day reports it to IDateDialogListener
 * .onPositiveButtonClicked; the optional other button reports to IOtherDialogListener. Both close
 * the dialog.
 */
public class DatePickerDialogFragment extends BaseDialogFragment {

    protected static final String ARG_OTHER_TEXT = "other_text";

    public static DateDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new DateDialogBuilder(context, fragmentManager, DatePickerDialogFragment.class);
    }

    @Override
    protected Builder build(Builder builder) {
        MaterialCalendarView calendarView = new MaterialCalendarView(getActivity());
        Date today = new Date();
        calendarView.setCurrentDate(today);
        calendarView.setSelectedDate(today);
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                for (IDateDialogListener listener : getDialogListeners(IDateDialogListener.class)) {
                    listener.onPositiveButtonClicked(mRequestCode, date.getDate());
                }
                dismiss();
            }
        });
        builder.setView(calendarView);
        CharSequence otherText = getArguments().getCharSequence(ARG_OTHER_TEXT);
        if (!TextUtils.isEmpty(otherText)) {
            builder.setOtherButton(otherText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (IOtherDialogListener listener : getDialogListeners(IOtherDialogListener.class)) {
                        listener.onOtherClicked(mRequestCode);
                    }
                    dismiss();
                }
            });
        }
        return builder;
    }

    public static class DateDialogBuilder extends BaseDialogBuilder<DateDialogBuilder> {

        private CharSequence mOtherText;

        protected DateDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends DatePickerDialogFragment> cls) {
            super(context, fragmentManager, cls);
        }

        @Override
        protected DateDialogBuilder self() {
            return this;
        }

        public DateDialogBuilder setOtherText(CharSequence text) {
            mOtherText = text;
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_OTHER_TEXT, mOtherText);
            return args;
        }
    }
}
