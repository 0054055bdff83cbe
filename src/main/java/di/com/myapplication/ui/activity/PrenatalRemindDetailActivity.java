/*
 * Shows one prenatal check item: its pregnancy week, a list of detail rows, a suggested check
 * time, and a button that adds or removes a matching calendar reminder. initView works out the
 * suggested time from the intent's week and last menstruation time. initData asks the presenter
 * for the rows, which arrive in prenatalRemindDetailData. DESCRIPTION plus the text of
 * tvPrenatalTime is the key used to query, add and delete the calendar event, so each change to
 * that text is followed by refreshRemindStatus, which sets isAddRemind and the button. On API 23
 * and above, calendar permission is requested before each calendar read or write.
 */
package di.com.myapplication.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tbruyelle.rxpermissions2.Permission;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.manager.CalendarManager;
import di.com.myapplication.mode.bean.PrenatalRemindDetailItem;
import di.com.myapplication.presenter.PrenatalRemindDetailPresenter;
import di.com.myapplication.presenter.contract.PrenatalRemindDetailContract;
import di.com.myapplication.ui.adapter.PrenatalRemindDetailAdapter;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.dialog.dialogfragment.DefaultDialogFragment;
import di.com.myapplication.widget.dialog.iface.IDefaultDialogListener;
import di.com.myapplication.widget.dialog.iface.IDialogCancelListener;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 产检提醒
 */

public class PrenatalRemindDetailActivity extends BaseMvpActivity<PrenatalRemindDetailPresenter> implements
        PrenatalRemindDetailContract.View, IDefaultDialogListener, IDialogCancelListener {

    /**
     * Intent extra keys that Instance writes and that getIntentData and initView read back; both
     * sides must use these same constants.
     */
    public static final String PRENATAL_REMIND_CONTENT = "prenatal_content";
    public static final String PRENATAL_REMIND_NUMBER = "prenatal_number";
    public static final String LAST_MENSTRUATION_TIME = "last_menstruation_time";
    /**
     * Prefix of every calendar event description this screen writes, queries and deletes. An event
     * is found by DESCRIPTION plus the shown time, so changing the prefix would stop
     * refreshRemindStatus from finding reminders already added.
     */
    public static final String DESCRIPTION = "提醒时间：";
    /**
     * 请求按钮点击的dialog code
     */
    private static final int REQUEST_DEFAULT = 1;
    /**
     * These fields are filled by the constructor of PrenatalRemindDetailActivity_ViewBinding and
     * set back to null by its unbind.
     */
    @BindView(R.id.rv_remind_detail_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_prenatal_time)
    TextView tvPrenatalTime;
    @BindView(R.id.tv_add_remind)
    TextView tvAddRemind;
    /**
     * Backing list handed to mAdapter in initView; rows from the presenter are added through the
     * adapter rather than by writing to this list.
     */
    private List<PrenatalRemindDetailItem> prenatalRemindItemList;
    private PrenatalRemindDetailAdapter mAdapter;
    /**
     * Read in initView, with 0 used when the extra is absent, and passed to the presenter in
     * initData to pick the rows.
     */
    private int number;     //产检信息编号
    /**
     * Week number held as text. initView parses it with Integer.valueOf, so a null or non-numeric
     * extra throws NumberFormatException there.
     */
    private String content;     //怀孕周
    /**
     * Set in getIntentData and used with the week by CradleHelper to work out the suggested check
     * date, so it must be set before initView reads it.
     */
    private String mLastmenstruationtime;   //最后一次月经时间
    /**
     * Suggested check date from CradleHelper. When it is not empty, initView shows it with a fixed
     * 10:00 time, so the text fits the yyyy-MM-dd HH:mm pattern it is later parsed with.
     */
    private String mPrenatalTime;   //产检时间

    /**
     * Null until the picker returns a time; after that it matches the text shown in
     * tvPrenatalTime. onPositiveButtonClicked prefers it to the text view when building the event
     * start time.
     */
    private String mSelectTime;     //选择的时间

    //控制添加提醒和取消提醒的按钮文字
    private boolean isAddRemind = false;

    /**
     * Builds the start intent. The week must be a numeric string, since initView parses it as an
     * integer.
     */
    public static Intent Instance(Context ctx, String content, int number, String mLastmenstruationtime) {
        Intent intent = new Intent(ctx, PrenatalRemindDetailActivity.class);
        intent.putExtra(PRENATAL_REMIND_CONTENT, content);
        intent.putExtra(PRENATAL_REMIND_NUMBER, number);
        intent.putExtra(LAST_MENSTRUATION_TIME, mLastmenstruationtime);
        return intent;
    }

    /**
     * Returns null, so the contract's getContext gives no Context from this view.
     */
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mLastmenstruationtime = getIntent().getStringExtra(LAST_MENSTRUATION_TIME);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PrenatalRemindDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.prenatal_remind_detail_activity_list;
    }


    @Override
    protected void initView() {
        super.initView();
        // The list and adapter are created here so the adapter exists before rows come back from
        // the presenter.
        prenatalRemindItemList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.LTGRAY)
                .build());
        mAdapter = new PrenatalRemindDetailAdapter(R.layout.prenatal_remind_recycle_item, prenatalRemindItemList);
        mRecyclerView.setAdapter(mAdapter);
        content = getIntent().getStringExtra(PRENATAL_REMIND_CONTENT);   //怀孕周
        number = getIntent().getIntExtra(PRENATAL_REMIND_NUMBER, 0);    //产检信息编号

        tvWeek.setText("孕" + content + "周");
        setTitle("孕" + content + "周");

        // Integer.valueOf throws NumberFormatException if the week extra is null or not a whole
        // number. When the helper returns an empty value, the label keeps its layout text, and the
        // calendar key is built from that text.
        mPrenatalTime = CradleHelper.getcalculaProductionInspectionTime(mLastmenstruationtime, Integer.valueOf(content));
        if (!TextUtils.isEmpty(mPrenatalTime)) {
            tvPrenatalTime.setText(mPrenatalTime + " 10:00");
        }
        //初始化时间选择器
        initCustomTimePicker();
        //显示选择时间
        tvPrenatalTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initCustomTimePicker above builds the picker. The build must stay ahead of this
                // listener, or a tap would reach a null field.
                mTimePickerView.show();
            }
        });

        //添加提醒
        tvAddRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the isAddRemind value last set by refreshRemindStatus, so the dialog asks
                // to set or to cancel in line with the button text.
                showRemindDialog(isAddRemind);
            }
        });

        // Below API 23, calendar permission is granted at install time, so the button state is
        // read at once. Otherwise READ_CALENDAR is requested first, and the state is refreshed
        // only once it is granted.
        if (Build.VERSION.SDK_INT < 23) {
            //刷新按钮状态
            refreshRemindStatus();

        } else {
            // requestEach emits one Permission result for the single permission asked. A denial
            // that can still show a rationale is only logged, and a permanent denial shows a
            // toast; in both cases refreshRemindStatus is not run, so the button keeps its layout
            // text.
            mRxPermissions.requestEach(Manifest.permission.READ_CALENDAR)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                LogUtil.e("remind", "accept: 0000000000000000");
                                //刷新按钮状态
                                refreshRemindStatus();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                LogUtil.e("remind", "accept: 11111111111111111111111111");
                            } else {
                                ToastUtils.showShort("您已拒绝了日历权限，请打开你的日历权限！");
                            }
                        }

                    });
        }
    }

    @Override
    protected void initData() {
        // Asks the presenter for the detail rows of this item number; they come back through
        // prenatalRemindDetailData.
        mPresenter.getPrenatalDetailRemindData(number);
    }

    @Override
    public void prenatalRemindDetailData(List<PrenatalRemindDetailItem> list) {
        // A null or empty list is ignored and leaves what the adapter already shows; any other
        // list goes to the adapter's addData.
        if (null != list && !list.isEmpty()) {
            mAdapter.addData(list);
        }
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showErr() {
    }

    //时间选择器
    private TimePickerView mTimePickerView;

    /**
     * 初始化时间选择器
     */
    private void initCustomTimePicker() {
        /*
         * @desc 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The range starts at the current moment, so earlier times cannot be picked; the default
        // selection is also the current moment.
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from now to a year on, which holds the suggested check dates.
        Calendar endDate = Calendar.getInstance();
        // Adds one calendar year and keeps the day and time of day. For example, a picker opened
        // at 09:30 allows times up to 09:30 on the same day next year.
        endDate.add(Calendar.YEAR, 1);
        //时间选择器
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the chosen date as yyyy-MM-dd HH:mm. onPositiveButtonClicked parses it
                // back to milliseconds with the same pattern, so the two must change together.
                mSelectTime = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                // Only a value at least as long as a full yyyy-MM-dd date is shown and used. A
                // shorter one leaves the previous shown time in place, while mSelectTime still
                // holds the short value.
                if (!TextUtils.isEmpty(mSelectTime) && mSelectTime.length() >= 10) {
                    // Changing the shown time changes the calendar key, so refreshRemindStatus
                    // must follow to show whether a reminder exists for the new time.
                    tvPrenatalTime.setText(mSelectTime);

                    //刷新按钮状态
                    refreshRemindStatus();
                    LogUtil.e("remind", "onTimeSelect: 选择的时间" + mSelectTime);
                }

            }
        })
                .setDate(selectedDate)//默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.prenatal_remind_time_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Looks up the OK and cancel views of the custom layout by id. Both ids
                        // must exist in prenatal_remind_time_selector, or setting their listeners
                        // fails on null.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_ok);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On API 23 and above, OK first asks for WRITE_CALENDAR.
                                // returnData delivers the wheel values to the OnTimeSelectListener
                                // above, and dismiss then closes the picker. If the permission is
                                // refused, the picker stays open and the time is not applied.
                                if (Build.VERSION.SDK_INT < 23) {
                                    mTimePickerView.returnData();
                                    mTimePickerView.dismiss();
                                } else {
                                    mRxPermissions.requestEach(Manifest.permission.WRITE_CALENDAR)
                                            .subscribe(new Consumer<Permission>() {
                                                @Override
                                                public void accept(Permission permission) throws Exception {
                                                    if (permission.granted) {
                                                        mTimePickerView.returnData();
                                                        mTimePickerView.dismiss();
                                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                                        LogUtil.e("remind", "accept: 11111111111111111111111111");
                                                    } else {
                                                        ToastUtils.showShort("您已拒绝了日历权限，请打开你的日历权限！");
                                                    }
                                                }

                                            });
                                }


                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker, so mSelectTime and the shown time
                                // stay as they were.
                                mTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)//滚轮文字大小
                .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分
                .setLabel("年", "月", "日", "", "", "")//只显示年月日标签
                .setLineSpacingMultiplier(1.5f)//行间距
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(Color.LTGRAY)
                .setOutSideCancelable(false)
                .build();
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }


    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only REQUEST_DEFAULT, the code showRemindDialog uses, is handled; other codes do
        // nothing.
        switch (requestCode) {
            case REQUEST_DEFAULT:
                //使用日历处理
                if (Build.VERSION.SDK_INT < 23) {
                    // isAddRemind holds the result of the last refreshRemindStatus. True means no
                    // event was found for the shown time, so one is added; false means one was
                    // found, so it is deleted.
                    if (isAddRemind) {
                        String beginstrTime;
                        // Until the picker has been used, the start time comes from the shown
                        // text, for example the suggested date with 10:00 appended. Both sources
                        // follow the yyyy-MM-dd HH:mm pattern parsed below.
                        if (TextUtils.isEmpty(mSelectTime)) {
                            beginstrTime = tvPrenatalTime.getText().toString();
                        } else {
                            beginstrTime = mSelectTime;
                        }
                        long beginlongTime = TimeUtils.string2Millis(beginstrTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                        // The description is DESCRIPTION plus the shown time, the same key that
                        // refreshRemindStatus queries and that the delete branch removes by.
                        boolean addResult = CalendarManager.getInstance().addCalendarEvent(this, "产检提醒", DESCRIPTION + tvPrenatalTime.getText().toString(), beginlongTime);
                        if (addResult) {
                            ToastUtils.showShort("添加提醒成功！");
                        } else {
                            ToastUtils.showShort("添加提醒失败！");
                        }
                    } else {
                        // Deletes by description, not by event id, so it acts on whatever
                        // CalendarManager matches for DESCRIPTION plus the shown time.
                        boolean cancelResult = CalendarManager.getInstance().deleteCalendarEvent(this, DESCRIPTION + tvPrenatalTime.getText().toString());
                        if (cancelResult) {
                            ToastUtils.showShort("取消提醒成功！");
                        } else {
                            ToastUtils.showShort("取消提醒失败！");
                        }
                    }

                    //刷新按钮状态
                    refreshRemindStatus();
                } else {

                    // On API 23 and above, the same add or delete runs only after WRITE_CALENDAR
                    // is granted; a refusal leaves both the calendar and the button unchanged.
                    mRxPermissions.requestEach(Manifest.permission.WRITE_CALENDAR)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    if (permission.granted) {
                                        if (isAddRemind) {
                                            String beginstrTime;
                                            if (TextUtils.isEmpty(mSelectTime)) {
                                                beginstrTime = tvPrenatalTime.getText().toString();
                                            } else {
                                                beginstrTime = mSelectTime;
                                            }
                                            long beginlongTime = TimeUtils.string2Millis(beginstrTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                                            // The literal prefix here equals DESCRIPTION. It must
                                            // stay identical, or refreshRemindStatus will not find
                                            // the event added here.
                                            boolean addResult = CalendarManager.getInstance().addCalendarEvent(PrenatalRemindDetailActivity.this, "产检提醒", "提醒时间：" + tvPrenatalTime.getText().toString(), beginlongTime);
                                            if (addResult) {
                                                ToastUtils.showShort("添加提醒成功！");
                                            } else {
                                                ToastUtils.showShort("添加提醒失败！");
                                            }
                                        } else {
                                            boolean cancelResult = CalendarManager.getInstance().deleteCalendarEvent(PrenatalRemindDetailActivity.this, "提醒时间：" + tvPrenatalTime.getText().toString());
                                            if (cancelResult) {
                                                ToastUtils.showShort("取消提醒成功！");
                                            } else {
                                                ToastUtils.showShort("取消提醒失败！");
                                            }
                                        }
                                        // Reads the calendar again, so the button switches between
                                        // add and cancel after a successful change and stays as it
                                        // was after a failed one.
                                        refreshRemindStatus();

                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        LogUtil.e("remind", "accept: 11111111111111111111111111");
                                    } else {
                                        ToastUtils.showShort("您已拒绝了日历权限，请打开你的日历权限！");
                                    }
                                }
                            });
                }

                break;
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }


    /**
     * 刷新提醒按钮状态
     */
    private boolean refreshRemindStatus() {
        // Returns true when no event exists for DESCRIPTION plus the shown time, which is also
        // when isAddRemind becomes true. It runs a calendar query, so on API 23 and above it needs
        // READ_CALENDAR.
        boolean canAddRemind = false;    //是否可以添加
        //查询该日历是否已经添加
        boolean isRemind = CalendarManager.getInstance().queryCalendarEvent(this, DESCRIPTION + tvPrenatalTime.getText().toString());
        // If found, the button shows 取消提醒 on the nor background and the next confirm deletes. If
        // not found, it shows 添加提醒 on the sel background and the next confirm adds.
        if (isRemind) {
            //已添加提醒，显示为取消状态
            tvAddRemind.setBackgroundResource(R.drawable.common_app_button_bg_nor);
            tvAddRemind.setText("取消提醒");
            isAddRemind = false;
        } else {
            //未添加提醒，显示为添加状态
            tvAddRemind.setBackgroundResource(R.drawable.common_app_button_bg_sel);
            tvAddRemind.setText("添加提醒");
            isAddRemind = true;
            canAddRemind = true;
        }
        return canAddRemind;
    }


    /**
     * The parameter shadows the field and only picks the message. What happens on confirm is
     * decided later, in onPositiveButtonClicked, from the field's value.
     */
    private void showRemindDialog(boolean isAddRemind) {
        DefaultDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setRequestCode(REQUEST_DEFAULT)
                .setMessage(isAddRemind ? "设置提醒时间" : "取消提醒时间")
                .setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .show();
    }
}
