/*
 * Runs a three-step first-use form that collects the last menstrual date, weight and height, each
 * step shown by inflating its own ViewStub into the same screen. Choices are kept as strings in a
 * shared map keyed by the PERFECT_USER_INFO constants. The next and back buttons move between
 * steps and write the current step's value, or a default, into that map. The date step uses a
 * pickerview TimePickerView whose selection is pulled once a second by a Timer that posts to
 * MainHandler on the main looper. Finishing copies the map into the Account from the Intent, or a
 * new one, and hands it to PersonalDataPresenter; jumpToMain opens the home screen when given a
 * non-null account.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lsp.RulerView;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.PersonalData;
import di.com.myapplication.presenter.PersonalDataPresenter;
import di.com.myapplication.presenter.contract.PersonalDataContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.WheelView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首次使用时分三步完善个人信息：末次月经、体重、身高
 */

public class PerfectUserInfoActivity extends BaseMvpActivity<PersonalDataPresenter> implements PersonalDataContract.View {


    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_select)
    TextView mTvSelect;


    /**
     * Each step has a ViewStub, the view it inflates to and a hidden or visible state; the stub is
     * inflated once and later visits reuse the inflated view found by its inflated id.
     */
    ViewStub mViewStubTime;
    View mVsContentTime;
    private TimePickerView mPvTimeView;
    /**
     * Polls the date picker every second; it is cancelled when leaving the date step and replaced
     * each time initTimePicker runs again.
     */
    private Timer mTime;
    /**
     * Last date that passed validation in the picker callback, as yyyy-MM-dd; it stays null until
     * a valid date is picked and keeps its value across step changes.
     */
    private String mTvTimeContent;
    private FrameLayout mFlContent;

    ViewStub mViewStubWeight;
    View mVsContentWeight;
    private String mTvWeightContent;
    private RulerView mRulerView;
    private TextView mTvWeightBack;
    private TextView mTvWeightNextPage;
    private TextView mTvTimeNextPage;

    ViewStub mViewStubHeight;
    View mVsContentHeight;
    private WheelView mWheelView;
    private String mTvHeightContent;
    private TextView mTvHeightBack;
    private TextView mTvHeightFinish;
    private MainHandler mMainHnadle;


    /**
     * Holds one value per step; put overwrites, so going back and forth keeps only the latest
     * choice for each key.
     */
    private HashMap<String, String> map = new HashMap<>(3);


    public static final String ACCOUNT_INFO = "user_info";
    public static final String PERFECT_USER_INFO_TIME = "time";
    public static final String PERFECT_USER_INFO_WEIGHT = "weight";
    public static final String PERFECT_USER_INFO_HEIGHT = "height";
    private Account mAccount;

    /**
     * Builds the launch Intent; the Account travels as a Serializable extra under ACCOUNT_INFO and
     * is read back in getIntentData.
     */
    public static Intent Instance(Context ctx, Account account) {
        Intent intent = new Intent(ctx, PerfectUserInfoActivity.class);
        intent.putExtra(ACCOUNT_INFO, account);
        return intent;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // May be null when the extra is absent; the finish handler creates a new Account in that
        // case.
        mAccount = (Account) getIntent().getSerializableExtra(ACCOUNT_INFO);
    }


    @Override
    protected int getLayout() {
        return R.layout.common_activity_frist_userinfo_select;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showPersonalInfo(List<PersonalData> data) {

    }

    @Override
    public void updateUserInfo(Account tmp) {
    }

    @Override
    public void updateHead(String url) {

    }

    @Override
    public void jumpToMain(Account account) {
        // A null account ends the flow here without navigation or the tracking event.
        if (account != null) {
            ActivityJumpHelper.doJumpToHome(mContext, account.getLastMenstruation());
            BuryingPointManager.getInstance().sendBuryingEventPoint(this, "guide_firstTimes", "完成个人信息");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PersonalDataPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initView() {
        super.initView();
        mViewStubTime = findViewById(R.id.vs_time_select);
        mViewStubWeight = findViewById(R.id.vs_weight_select);
        mViewStubHeight = findViewById(R.id.vs_height_select);
        initSelectTimeStubView();
        // The handler is assigned after the date step is built; the timer started there waits 1000
        // ms before its first message.
        mMainHnadle = new MainHandler(this);
    }

    private void updateUI() {

    }


    private void initSelectTimeStubView() {
        // After inflate() a ViewStub is removed from its parent, so getParent() is null on later
        // visits and the existing inflated view is reused.
        if (mViewStubTime.getParent() != null) {
            mViewStubTime.inflate();
        }
        mVsContentTime = findViewById(R.id.inflatedId_select_time_content);
        mVsContentTime.setVisibility(View.VISIBLE);
        mFlContent = mVsContentTime.findViewById(R.id.fl_time);
        mTvTimeNextPage = mVsContentTime.findViewById(R.id.tv_next_page);
        // Step indicator, title and description are shared views rewritten by each step's setup
        // method.
        mTvSelect.setText("1/3");
        mTvTitle.setText("选择你的末次月经");
        mTvDesc.setText("我们会通过你的末次月经为你推荐最合适你的咨询信息");
        initTimePicker();
        mTvTimeNextPage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mVsContentTime.setVisibility(View.GONE);
                        // Stops the once-a-second picker polling so the picker callback no longer
                        // writes into mTvContent once the weight step shows.
                        mTime.cancel();
                        mTvContent.setText("");
                        // If no valid date was ever picked, the time key is left unset rather than
                        // given a default.
                        if (!TextUtils.isEmpty(mTvTimeContent)) {
                            map.put(PERFECT_USER_INFO_TIME, mTvTimeContent);
                        }

                        // Shows the same 60 kg that the weight step stores when nothing is chosen
                        // on the ruler.
                        mTvContent.setText("60kg");
                        initSelectWeightStubView();
                        BuryingPointManager.getInstance().sendBuryingEventPoint(PerfectUserInfoActivity.this, "guide_firstTimes", "末次月经下一步");


                    }
                }
        );


    }

    private void initSelectWeightStubView() {
        if (mViewStubWeight.getParent() != null) {
            mViewStubWeight.inflate();
        }
        mVsContentWeight = findViewById(R.id.inflatedId_select_weight_content);
        mVsContentWeight.setVisibility(View.VISIBLE);

        mRulerView = mVsContentWeight.findViewById(R.id.rulerView);
        mTvWeightBack = mVsContentWeight.findViewById(R.id.tv_back);
        mTvWeightNextPage = mVsContentWeight.findViewById(R.id.tv_next_page1);
        mTvSelect.setText("2/3");
        mTvTitle.setText("选择你的体重");
        mTvDesc.setText("我们需要知道你的身高和体重，以为您推荐合适你的专属食谱推荐");

        // Both callbacks truncate the ruler's float text toward zero, so "58.7" becomes 58; only
        // onEndResult stores the value, while scrolling just updates the display.
        mRulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String resulter) {
                float tmp = Float.parseFloat(resulter);
                mTvWeightContent = "" + (int) tmp;
                mTvContent.setText((int) tmp + "kg");
                BuryingPointManager.getInstance().sendBuryingEventPoint(PerfectUserInfoActivity.this, "guide_firstTimes", "体重选择");
            }

            @Override
            public void onScrollResult(String resulter) {
                float tmp = Float.parseFloat(resulter);
                mTvContent.setText((int) tmp + "kg");
            }
        });
        mTvWeightBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mVsContentWeight.setVisibility(View.GONE);

                        // Recomputes the same end date that initTimePicker uses as the picker's
                        // default, so the text matches the picker shown again.
                        String time = CradleHelper.getDefaultMenstruationtime1();
                        Date date = TimeUtils.string2Date(time, new SimpleDateFormat("yyyy-MM-dd"));
                        Date endDate = CradleHelper.getPastDate(date, 259);
                        Calendar calendarEed = Calendar.getInstance();
                        calendarEed.setTime(endDate);
                        int year = calendarEed.get(Calendar.YEAR);
                        // Calendar months are zero-based, so January (0) prints as 1; fields are
                        // not zero-padded, unlike the yyyy-MM-dd strings stored in the map.
                        int month = calendarEed.get(Calendar.MONTH) + 1;
                        int day = calendarEed.get(Calendar.DAY_OF_MONTH);
                        mTvContent.setText(year + "-" + month + "-" + day);
                        // Keeps the weight choice so returning to this step later still submits
                        // it. With nothing picked, "60" is stored.
                        if (!TextUtils.isEmpty(mTvWeightContent)) {
                            map.put(PERFECT_USER_INFO_WEIGHT, mTvWeightContent);
                        } else {
                            map.put(PERFECT_USER_INFO_WEIGHT, "60");
                        }
                        // Cancels the previous timer before initSelectTimeStubView creates a new
                        // picker and a new Timer.
                        mTime.cancel();
                        initSelectTimeStubView();

                        BuryingPointManager.getInstance().sendBuryingEventPoint(PerfectUserInfoActivity.this, "guide_firstTimes", "体重返回");
                    }
                }
        );
        mTvWeightNextPage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(mTvWeightContent)) {
                            map.put(PERFECT_USER_INFO_WEIGHT, mTvWeightContent);
                        } else {
                            map.put(PERFECT_USER_INFO_WEIGHT, "60");
                        }
                        // Shows the same 165 cm default that the height step stores when nothing
                        // is selected.
                        mTvContent.setText("165cm");
                        mVsContentWeight.setVisibility(View.GONE);
                        initSelectHeightStubView();

                        BuryingPointManager.getInstance().sendBuryingEventPoint(PerfectUserInfoActivity.this, "guide_firstTimes", "体重下一步");


                    }
                }
        );

    }


    private void initSelectHeightStubView() {
        // Same one-time inflation as the other steps; setup below runs on every visit and replaces
        // the listeners on the reused views.
        if (mViewStubHeight.getParent() != null) {
            mViewStubHeight.inflate();
        }

        mTvSelect.setText("3/3");
        mTvTitle.setText("选择你的身高");
        mTvDesc.setText("我们需要知道你的身高和体重，以为您推荐合适你的专属食谱推荐");

        mVsContentHeight = findViewById(R.id.inflatedId_select_height_content);
        mVsContentHeight.setVisibility(View.VISIBLE);
        mWheelView = mVsContentHeight.findViewById(R.id.wheel_view);
        mTvHeightBack = mVsContentHeight.findViewById(R.id.tv_back);
        mTvHeightFinish = mVsContentHeight.findViewById(R.id.tv_finish);
        // Items come from a string resource array and are parsed with Integer.parseInt on finish,
        // so each entry must be a plain integer.
        String[] planListString = getResources().getStringArray(R.array.user_info_height);
        mWheelView.setItems(Arrays.asList(planListString), 46);
        mWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Only a wheel selection sets mTvHeightContent; without one, the back and finish
                // handlers fall back to "165".
                mTvHeightContent = item;
                mTvContent.setText(item + "cm");
                BuryingPointManager.getInstance().sendBuryingEventPoint(PerfectUserInfoActivity.this, "guide_firstTimes", "身高选择");

            }
        });


        mTvHeightBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Stores height before leaving so it survives a later return to this step.
                        if (!TextUtils.isEmpty(mTvHeightContent)) {
                            map.put(PERFECT_USER_INFO_HEIGHT, mTvHeightContent);
                        } else {
                            map.put(PERFECT_USER_INFO_HEIGHT, "165");
                        }
                        BuryingPointManager.getInstance().sendBuryingEventPoint(PerfectUserInfoActivity.this, "guide_firstTimes", "身高返回");

                        // Resets the display to 60 kg even when a weight was chosen before;
                        // mTvWeightContent still holds that earlier choice.
                        mTvContent.setText("60kg");
                        mVsContentHeight.setVisibility(View.GONE);
                        initSelectWeightStubView();
                    }
                }
        );
        mTvHeightFinish.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(mTvHeightContent)) {
                            map.put(PERFECT_USER_INFO_HEIGHT, mTvHeightContent);
                        } else {
                            map.put(PERFECT_USER_INFO_HEIGHT, "165");
                        }
                        if (mAccount == null) {
                            mAccount = new Account();
                        }
                        // Height and weight are always present here, because both steps fall back
                        // to "165" and "60". The time key may still be missing.
                        mAccount.setHeight(Integer.parseInt(map.get(PERFECT_USER_INFO_HEIGHT)));
                        // Null when no date was validated, since the time key is only put from
                        // mTvTimeContent.
                        mAccount.setLastMenstruation(map.get(PERFECT_USER_INFO_TIME));
                        mAccount.setWeight(Integer.parseInt(map.get(PERFECT_USER_INFO_WEIGHT)));
                        // Sends the filled account to the presenter; the three log lines below
                        // only echo the map.
                        mPresenter.perfectUserInfo(mAccount);

                        LogUtil.e("devlog", "末次月经：" + map.get(PERFECT_USER_INFO_TIME));
                        LogUtil.e("devlog", "身高：" + map.get(PERFECT_USER_INFO_HEIGHT));
                        LogUtil.e("devlog", "体重：" + map.get(PERFECT_USER_INFO_WEIGHT));


                    }
                }
        );

    }


    //时间选择器
    private void initTimePicker() {
        // The picker range and its initial date are both derived from CradleHelper's default date;
        // the initial selection is the range end.
        String time = CradleHelper.getDefaultMenstruationtime1();
        Date date = TimeUtils.string2Date(time, new SimpleDateFormat("yyyy-MM-dd"));
        Date startDate = CradleHelper.getPastDate(date, 1);
        Date endDate = CradleHelper.getPastDate(date, 259);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDates = Calendar.getInstance();
        Calendar endDates = Calendar.getInstance();
        startDates.setTime(startDate);
        endDates.setTime(endDate);


        mPvTimeView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The view passed back is the one given to show(mTvContent, false), so the cast
                // writes the chosen date into mTvContent.
                TextView mTvTime = (TextView) v;
                Pair<Long, Long> pregnancydayNumPair = CradleHelper.calculaPregnancydayNum(getTime(date), TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));

                String endTile = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                // Both sides are zero-padded yyyy-MM-dd strings, so string comparison orders them
                // by date and a positive result means the pick is after today; a first value from
                // calculaPregnancydayNum below 3 is also rejected.
                if (getTime(date).compareTo(endTile) > 0 || pregnancydayNumPair.first < 3) {
                    // Because the timer calls returnData each second, this toast repeats every
                    // second while an invalid date stays selected, and mTvTimeContent keeps its
                    // previous value.
                    ToastUtils.showShort("时间选择有误！请重新选择");
                    return;
                }
                mTvTimeContent = getTime(date);
                mTvTime.setText(getTime(date));

            }
        })
                .setLayoutRes(R.layout.custom_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {


                    }
                })
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(getResources().getColor(R.color.app_theme_color))
                .setContentTextSize(20)
                .setDate(endDates)
                .setRangDate(startDates, endDates)
                .setDecorView(mFlContent)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .build();


        // Back key and outside taps cannot dismiss the picker, so it stays visible for the whole
        // date step.
        mPvTimeView.setKeyBackCancelable(false);
        mPvTimeView.show(mTvContent, false);
        BuryingPointManager.getInstance().sendBuryingEventPoint(this, "guide_firstTimes", "末次月经选择");

        // The Timer runs its task on a background thread, so it only posts a message and leaves
        // picker access to the main-looper handler.
        mTime = new Timer();
        mTime.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                mMainHnadle.sendMessage(message);
            }
        }, 1000, 1000);

    }

    /**
     * Formats with zero padding, for example month 3 as 03, which keeps the stored strings
     * comparable as text.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling and drops queued messages so no returnData call arrives after the activity
        // is destroyed.
        mTime.cancel();
        mTime = null;
        mMainHnadle.removeCallbacksAndMessages(null);

    }


    /**
     * 定时让时间选择器回传当前选中的日期
     */
    static class MainHandler extends Handler {

        /**
         * Held weakly so messages still queued on the main looper do not keep a finished activity
         * alive.
         */
        private WeakReference<PerfectUserInfoActivity> mWfc;

        private MainHandler(PerfectUserInfoActivity act) {
            super(Looper.getMainLooper());
            mWfc = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            PerfectUserInfoActivity act = null;
            if (mWfc == null) {
                act = null;
            } else {
                act = mWfc.get();
            }
            if (act != null) {
                // returnData makes the picker report its current selection through the
                // OnTimeSelectListener set in initTimePicker.
                act.mPvTimeView.returnData();
            }
        }
    }


}
