/*
 * Shows one day's food records as a sectioned list, with that day's calorie intake and what is
 * left of 1800. The date text in mTvTime is the shared key. initView sets it to today and initData
 * asks the presenter for that day. The calendar dialog, its return-to-today button and an EventBus
 * message "1" each reload the list. The presenter answers through showFoodList, which refills the
 * adapter and recounts calories in updateKcalUI. The photo dialog sends a camera or album image
 * with the date to the identification screen. onActivityResult forwards the result to
 * TakePhotoManager so that its listener fires.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.app.common.takephoto.ITakePhotoCallBackListener;
import di.com.myapplication.app.common.takephoto.TakePhotoManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.DieteticDropsFoodInfo;
import di.com.myapplication.mode.bean.DieteticDropsSection;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.DieteticDropsPresenter;
import di.com.myapplication.presenter.contract.DieteticDropsContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.DieteticDropsAdapter;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.widget.dialog.dialogfragment.DatePickerDialogFragment;
import di.com.myapplication.widget.dialog.dialogfragment.DieteticDialogFragment;
import di.com.myapplication.widget.dialog.iface.IDateDialogListener;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;
import di.com.myapplication.widget.dialog.iface.IPositiveButtonDialogListener;
import di.com.myapplication.widget.itemdecoration.DieteticDropsDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DieteticDropsActivity extends BaseMvpActivity<DieteticDropsContract.Presenter> implements DieteticDropsContract.View
        , IDateDialogListener, IOtherDialogListener, IPositiveButtonDialogListener {
    /**
     * Request code of the date-picker dialog; onPositiveButtonClicked(int, Date) and
     * onOtherClicked switch on it to tell this dialog apart from the photo dialog, which uses 36.
     */
    private static final int REQUEST_DIALOG = 2;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    private DieteticDropsAdapter mAdapter;
    /**
     * Empty-state view, inflated once in initView and attached by showFoodList only when a day has
     * no records.
     */
    private View mNotDataView;
    @BindView(R.id.rv_dietetic_drops)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_add)
    TextView mTvSearchAdd;
    @BindView(R.id.tv_photograph)
    TextView mTvPhotograph;
    @BindView(R.id.cl_root)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_kcal_2)
    TextView mTvKaclcontent2;
    @BindView(R.id.tv_kcal_3)
    TextView mTvKaclcontent3;
    /**
     * Backing list handed to the adapter constructor; the item click listener reads sections from
     * it by adapter position.
     */
    private List<DieteticDropsSection> mList = new ArrayList<>();
    /**
     * Running intake total in kcal; updateKcalUI adds onto it, so callers reset it to 0 before
     * each recount or the previous day's total would carry over.
     */
    float kcalNum = 0;

    /**
     * Builds a plain intent for this screen; no extras are needed because the date starts as
     * today.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, DieteticDropsActivity.class);
        return intent;
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Replaces the shown records with the presenter's list: old rows are cleared first so a new
     * date does not append to the previous one, then either the new sections are added and counted
     * or the empty state is shown.
     */
    @Override
    public void showFoodList(List<DieteticDropsSection> list) {
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (list != null && !list.isEmpty()) {
            mAdapter.addData(list);
            // With 3 or fewer sections the root gets a white background, with 4 or more it goes
            // transparent.
            if (list.size() <= 3) {
                mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            kcalNum = 0;
            updateKcalUI(list);
        } else {
            kcalNum = 0;
            // No records means an intake of 0, so the remaining figure reads 1800 and the intake
            // line shows 0.
            mTvKaclcontent2.setText("" + (1800 - (int) kcalNum));
            mTvKaclcontent3.setText("已经摄入" + (int) kcalNum + "千卡");
            mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mAdapter.notifyDataSetChanged();
            // The empty view only appears once the adapter has no data, which the clear above
            // ensures.
            mAdapter.setEmptyView(mNotDataView);
            TextView tv_no_result = (TextView) mNotDataView.findViewById(R.id.tv_no_result);
            showNoDataEmptyView(tv_no_result, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无记录，请马上开始记录吧");
        }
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
        mPresenter = new DieteticDropsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dietetic_drops_activity_content;
    }

    @Override
    protected void initView() {
        super.initView();
        //首次注册
        EventBus.getDefault().register(this);
        //状态栏高度
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.head_view));
        // The adapter gets an item layout and a header layout and shares mList with this activity.
        mAdapter = new DieteticDropsAdapter(R.layout.dietetic_drops_item, R.layout.recipes_recycle_item_header_no_line, mList, this);
        // Inflated against the list's parent for layout params but not attached; setEmptyView
        // attaches it later.
        mNotDataView = getLayoutInflater().inflate(R.layout.common_no_result_layout, (ViewGroup) mRecyclerView.getParent(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //分割线
        mRecyclerView.addItemDecoration(new DieteticDropsDecoration(mAdapter));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The yyyy-MM-dd text set here is the date string later sent to the presenter and to the
        // search and identification screens, so every write to mTvTime uses the same pattern.
        mTvTime.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));

        //搜索添加
        mTvSearchAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BuryingPointManager.getInstance().sendBuryingEventPoint(DieteticDropsActivity.this, "dietNotes_clicks", "搜索添加");
                // Passes the displayed date string to the food search screen.
                ActivityJumpHelper.doJumpFoodSearchActivity(DieteticDropsActivity.this, mTvTime.getText().toString());
            }
        });
        //拍照
        mTvPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryingPointManager.getInstance().sendBuryingEventPoint(DieteticDropsActivity.this, "dietNotes_clicks", "日历点击");
                // Request code 36 routes this dialog's other button to the camera branch of
                // onOtherClicked and its positive button to the album branch of
                // onPositiveButtonClicked(int).
                DieteticDialogFragment.createBuilder(DieteticDropsActivity.this, getSupportFragmentManager())
                        .setRequestCode(36).setOtherText("拍照").setPositiveButtonText("选择图片").setNegativeButtonText("取消")
                        .setEjectPostition(Gravity.BOTTOM).setFullScreen(true).show();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DieteticDropsSection mData = mList.get(position);
                DieteticDropsFoodInfo.ListBean itemData = mData.t;
                // Sections whose t is null carry no food item, so a tap on them does nothing.
                if (itemData == null) {
                    return;
                }

                if (!TextUtils.isEmpty(itemData.getTotalEnergy())) {
                    // The energy string is truncated to an int for the detail URL, e.g. "250.7"
                    // becomes "250"; items with no energy text open nothing.
                    float intNum = Float.parseFloat(itemData.getTotalEnergy());
                    ActivityJumpHelper.doJumpFoodDetailsActivity(DieteticDropsActivity.this, UrlManager.getAddDishesDetailsUrl("" + itemData.getId(), "" + (int) (intNum)), "食物详情", "" + itemData.getId());
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // tv_time is the same view as mTvTime, so the date label itself opens the calendar.
        findViewById(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalenderDialog();
                BuryingPointManager.getInstance().sendBuryingEventPoint(DieteticDropsActivity.this, "dietNotes_clicks", "日历点击");
            }
        });
    }

    /**
     * Inflates the header layout, pads it for the status bar and wires its back and date taps. It
     * also repoints mTvTime at the header's own label, so after a call, date reads and writes go
     * to that view.
     */
    private View getHeaderView(View.OnClickListener listener) {
        View headerView = getLayoutInflater().inflate(R.layout.dietetic_drops_header, (ViewGroup) mRecyclerView.getParent(), false);
        ScreenUtils.setStatusPaddingHeight(headerView);
        headerView.setOnClickListener(listener);
        mTvTime = (TextView) headerView.findViewById(R.id.tv_time);
        headerView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerView.findViewById(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalenderDialog();
            }
        });
        return headerView;
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads records for the date text that initView wrote.
        mPresenter.getFootList(mTvTime.getText().toString());
    }

    /**
     * Full-screen calendar dropping from the top; its extra button is handled in onOtherClicked
     * under REQUEST_DIALOG.
     */
    private void showCalenderDialog() {
        DatePickerDialogFragment.createBuilder(this, getSupportFragmentManager()).setRequestCode(REQUEST_DIALOG).setOtherText("返回今天").setEjectPostition(Gravity.TOP).setFullScreen(true).show();
    }

    @Override
    public void onPositiveButtonClicked(int requestId, Date date) {
        switch (requestId) {
            case REQUEST_DIALOG:
                // The picked date is formatted into the label first, then that label text is used
                // as the query, so label and list stay on the same day.
                mTvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                mPresenter.getFootList(mTvTime.getText().toString());
                break;
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestId, Date date) {

    }

    /**
     * Shared by both dialogs: REQUEST_DIALOG resets the date to today and reloads, 36 opens the
     * camera, and any other code is ignored.
     */
    @Override
    public void onOtherClicked(int requestId) {
        switch (requestId) {
            case REQUEST_DIALOG:
                //返回今天
                mTvTime.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                mPresenter.getFootList(mTvTime.getText().toString());
                break;
            case 36:
                TakePhotoManager.getInstance().setTailor(1, 1, 150, 150);
                TakePhotoManager.getInstance().openCamera(this, 294);
                // The camera result comes back later through onActivityResult on the main thread,
                // so registering the listener after openCamera still happens before the result.
                TakePhotoManager.getInstance().setListener(new ITakePhotoCallBackListener() {
                    @Override
                    public void successful(boolean isFiltration, File file, Uri uri) {
                        // Only a non-empty image path is forwarded, together with the current date
                        // text.
                        if (!TextUtils.isEmpty(uri.getPath())) {
                            ActivityJumpHelper.doJumpFoodIdentificationActivity(DieteticDropsActivity.this, uri.getPath(), mTvTime.getText().toString());
                        }
                    }

                    @Override
                    public void failed(int code, List<String> cancelList) {

                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void addStatusHeight() {
        super.addStatusHeight();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventRefreshData(MessageEvent event) {
        // Only the message text "1" triggers a reload of the current date; other messages are
        // ignored.
        if (event.getMessage().equals("1")) {
            mPresenter.getFootList(mTvTime.getText().toString());
        }
    }

    /**
     * Positive button of the photo dialog (code 36): opens the album with the same setTailor
     * settings and the same forwarding of the path and date as the camera branch.
     */
    @Override
    public void onPositiveButtonClicked(int requestId) {
        switch (requestId) {
            case 36:
                TakePhotoManager.getInstance().setTailor(1, 1, 150, 150);
                TakePhotoManager.getInstance().openAlbum(this, 293);
                TakePhotoManager.getInstance().setListener(new ITakePhotoCallBackListener() {
                    @Override
                    public void successful(boolean isFiltration, File file, Uri uri) {
                        if (!TextUtils.isEmpty(uri.getPath())) {
                            ActivityJumpHelper.doJumpFoodIdentificationActivity(DieteticDropsActivity.this, uri.getPath(), mTvTime.getText().toString());
                        }
                    }

                    @Override
                    public void failed(int code, List<String> cancelList) {

                    }
                });
                break;
        }
    }

    /**
     * Sums the energy of every section that has a non-empty energy text into kcalNum, then shows
     * the intake and the remainder against 1800. Example: 600.5 + 700.8 = 1301.3 shows intake 1301
     * and remaining 499.
     */
    private void updateKcalUI(List<DieteticDropsSection> itemData) {
        for (int i = 0; i < itemData.size(); i++) {

            DieteticDropsFoodInfo.ListBean mData = itemData.get(i).t;
            if (null != mData && !TextUtils.isEmpty(mData.getTotalEnergy())) {
                kcalNum += Float.parseFloat(mData.getTotalEnergy());
            }
        }
        // Comparison uses the truncated total, and the remainder never goes below "0": a total of
        // 1900.4 shows remaining 0 and intake 1900.
        if ((int) kcalNum > 1800) {
            mTvKaclcontent2.setText("0");
            mTvKaclcontent3.setText("已经摄入" + (int) kcalNum + "千卡");
        } else {
            mTvKaclcontent2.setText("" + (1800 - (int) kcalNum));
            mTvKaclcontent3.setText("已经摄入" + (int) kcalNum + "千卡");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // TakePhotoManager needs the camera and album results to finish its flow and call the
        // listener set in onOtherClicked or onPositiveButtonClicked.
        TakePhotoManager.getInstance().onActivityResult(requestCode, resultCode, intent);
    }
}
