/*
 * Lets the user pick a weight on a ruler and a date, then saves a weight record through
 * AddWeightRecordPresenter. The ruler listener keeps the weight in whole kilograms and shows it.
 * The time dialog returns the date through onTimeSelect. The save click checks both values,
 * derives a pregnancy week and day label from the account's last menstruation date, and calls the
 * presenter. On success, saveSuccess posts an EventBus message and closes the screen.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lsp.RulerView;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.manager.TimeSelectDialogManager;
import di.com.myapplication.presenter.AddWeightRecordPresenter;
import di.com.myapplication.presenter.contract.AddWeightRecordContract;
import di.com.myapplication.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddWeightRecordActivity extends BaseMvpActivity<AddWeightRecordPresenter>
		implements AddWeightRecordContract.View, TimeSelectDialogManager.ITimeSelectListener {

	/**
	 * Intent extra key for the label passed to Instance and read in getIntentData.
	 */
	public static final String TIEM = "time";
	@BindView(R.id.tv_content) TextView mTvContent;
	@BindView(R.id.cl_save) ConstraintLayout mClSave;
	@BindView(R.id.cl_time) ConstraintLayout mClTime;
	@BindView(R.id.tv_time_content) TextView mTvContentTime;
	private RulerView mRulerView;
	/**
	 * Weight in whole kilograms. It starts at the account's stored weight, so a save can succeed
	 * without touching the ruler; a value of 0 blocks saving.
	 */
	private int mTvWeightContent;
	/**
	 * Date text returned by the time dialog; while it is null or empty, saving is blocked.
	 */
	private String mTvSelectTime;
	/**
	 * Pregnancy label. It arrives through the intent but is rebuilt on every save attempt that
	 * yields a week and day count.
	 */
	private String mTime;

	public static Intent Instance(Context ctx,String time) {
		Intent intent = new Intent(ctx, AddWeightRecordActivity.class);
		intent.putExtra(TIEM,time);
		return intent;
	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		mTime = getIntent().getStringExtra(TIEM);
		mTvWeightContent = AccountManager.getInstance().getAccount().getWeight();
	}

	@Override
	public void showErr() {

	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	protected void initPresenter() {
		mPresenter = new AddWeightRecordPresenter();
	}

	@Override
	protected int getLayout() {
		return R.layout.die_activity_add_weight_record;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("添加记录");
		mRulerView = (RulerView) this.findViewById(R.id.rulerView);
		// The dialog manager is a shared instance, so from here on this activity receives its
		// selections.
		TimeSelectDialogManager.getInstance().setListener(this);
		mRulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
			@Override
			public void onEndResult(String result) {
				// The ruler reports text, and the cast drops the fraction: "62.7" is stored and
				// shown as 62 kg.
				float WeightValue = Float.parseFloat(result);
				BuryingPointManager.getInstance().sendBuryingEventPoint(AddWeightRecordActivity.this, "wight_clicks", "体重选择");
				mTvWeightContent = (int)WeightValue;
				mTvContent.setText((int)WeightValue + "kg");
			}

			@Override
			public void onScrollResult(String currentResult) {
				// Scrolling only updates the display; the stored weight changes only in
				// onEndResult.
				float WeightValue = Float.parseFloat(currentResult);
				mTvContent.setText((int)WeightValue + "kg");
			}
		});
		mClSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The date is checked before the weight, so when both are missing only the date
				// message appears.
				if(TextUtils.isEmpty(mTvSelectTime)){
					ToastUtils.showShort("记录时间不能为空");
				} else if (mTvWeightContent == 0) {
					ToastUtils.showShort("体重不能为空!");
				} else {
					BuryingPointManager.getInstance().sendBuryingEventPoint(AddWeightRecordActivity.this, "wight_clicks", "保存");
					// pair holds the week and day counts from the last menstruation date to the
					// chosen date. For week 12, day 3 the label is built from 12 and 3. When pair
					// is null, the label from the intent is kept.
					Pair<Long, Long> pair = CradleHelper.calculaPregnancydayNum(AccountManager.getInstance().getAccount().getLastMenstruation(), mTvSelectTime);
					if (pair != null) {
						mTime = "孕" + String.valueOf(pair.first) + "周"+ String.valueOf(pair.second)+"天";
					}
					// Only weeks 3 to 39 are accepted. A null pair skips this check and saves with
					// the intent label.
					if (pair != null && (pair.first > 39||pair.first<3)) {
						ToastUtils.showShort("时间选择有误！请重新选择");
					} else {
						String uid = AccountManager.getInstance().getUid();
						mPresenter.addWeightRecord(uid,mTime,mTvSelectTime,mTvWeightContent);
					}
				}
			}
		});
		mClTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 91 is the one onTimeSelect matches.
				TimeSelectDialogManager.getInstance().initCustomTimePickerDialog(AddWeightRecordActivity.this, new boolean[]{true, true, true, false, false, false}, 91);
				TimeSelectDialogManager.getInstance().showTimeDialog();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void saveSuccess() {
		ToastUtils.showShort("添加成功！");
		EventBus.getDefault().post(new MessageEvent("5"));
		finish();
	}

	@Override
	public void onTimeSelect(String time, int requestCode) {
		// Results with any other request code are ignored.
		switch (requestCode){
			case 91:
				BuryingPointManager.getInstance().sendBuryingEventPoint(this, "wight_clicks", "时间选择");
				mTvSelectTime = time;
				mTvContentTime.setText(mTvSelectTime);
				break;
		}
	}
}
