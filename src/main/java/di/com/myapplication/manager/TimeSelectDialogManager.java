/*
 * Builds and shows a single date-picker dialog through the pickerview library and reports the
 * chosen day to one ITimeSelectListener. initCustomTimePickerDialog must run first: it builds the
 * picker with a custom layout whose OK button pushes the wheel value to the select callback.
 * showTimeDialog only shows a picker that already exists. The callback cuts the formatted time
 * down to its year-month-day part and passes it with the requestCode captured at build time. The
 * manager is a singleton, and destroy clears both the picker and the singleton reference.
 */
package di.com.myapplication.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import di.com.myapplication.R;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择对话框管理类
 */
public class TimeSelectDialogManager {
    //对话框
    private TimePickerView mTimePickerView;
    private static volatile TimeSelectDialogManager sInstance;
    /**
     * Only one listener is held; setting another replaces it, and it receives selections from
     * whichever picker was built last.
     */
    private ITimeSelectListener mListener;

    /**
     * 设置选择监听器
     */
    public void setListener(ITimeSelectListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 选择完成监听器
     */
    public interface ITimeSelectListener {
        /**
         * @param time        选择的时间
         * @param requestCode 标识码
         */
        void onTimeSelect(String time, int requestCode);

    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still share a single
     * instance.
     */
    public static TimeSelectDialogManager getInstance() {
        if (sInstance == null) {
            synchronized (CalendarManager.class) {
                if (sInstance == null) {
                    sInstance = new TimeSelectDialogManager();
                }
            }
        }
        return sInstance;
    }

    //初始化时间选择器
    public void initCustomTimePickerDialog(Context context, boolean[] type, final int requestCode) {
        // The picker opens on the current moment; see setDate below.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here and 11 below are January and December,
        // and the range runs from the first day of the start year to the last day of the end year.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        // Each call builds a new picker that replaces the previous one, and the callback keeps
        // this call's requestCode. The boolean type array picks which of the six wheels appear, in
        // pickerview's year, month, day, hour, minute, second order; outside taps do not close it.
        mTimePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String selectTime = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                // With this pattern the first 10 characters are the yyyy-MM-dd part; these checks
                // skip the callback if date2String returns an empty or shorter string.
                if (!TextUtils.isEmpty(selectTime) && selectTime.length() >= 10) {
                    String showTime = selectTime.substring(0, 10);
                    if (mListener != null) {
                        mListener.onTimeSelect(showTime, requestCode);
                    }
                    LogUtil.e("TimeSelectDialog", "onTimeSelect: 选择的时间" + selectTime);
                }
            }
        }).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.prenatal_remind_time_selector, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_ok);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the OnTimeSelectListener above with the wheel
                                // value before the dialog closes.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog, so the listener gets no call.
                                mTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(type)
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(1.5f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(Color.LTGRAY)
                .setOutSideCancelable(false)
                .build();

        // Set after build so the wheels start on the current date; it must fall inside the range
        // set above.
        mTimePickerView.setDate(selectedDate);// 默认选中当前时间
    }

    //显示时间选择对话框
    public void showTimeDialog() {
        // Does nothing before initCustomTimePickerDialog has run or while the dialog is already
        // visible.
        if (null != mTimePickerView && !mTimePickerView.isShowing()) {
            mTimePickerView.show();
        }
    }

    /**
     * mListener stays on the discarded instance, and the next getInstance returns a new manager
     * with no picker or listener.
     */
    public void destroy(){
        if(null != mTimePickerView){
            mTimePickerView = null;
        }
        if(null!=sInstance){
            sInstance = null;
        }

    }

}
