/*
 * Shows food recognition results for a photo. Instance passes the image path and date; initData
 * reads them and has the presenter upload the image. photographResult appends the results and
 * posts message 0x34 to a main-looper handler, which hides the loading gif, shows the list and
 * both buttons, and fills the adapter. A list item or the custom button opens FoodDetailActivity
 * to add a dish for that date. Retake opens the camera and restarts this screen with the new
 * photo. MessageEvent "1" from a delete in FoodDetailActivity closes the screen.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.common.takephoto.ITakePhotoCallBackListener;
import di.com.myapplication.app.common.takephoto.TakePhotoManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.FoodIdentificationResult;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.FoodIdentificationPresenter;
import di.com.myapplication.presenter.contract.FoodIdentificationContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.FoodIdentifictionAdapter;
import di.com.myapplication.util.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class FoodIdentificationActivity extends BaseMvpActivity<FoodIdentificationContract.Presenter> implements FoodIdentificationContract.View {

    /**
     * Intent extra keys written by Instance and read in initData.
     */
    public static final String PIC_DATE = "date";
    public static final String PATH = "image_path";
    @BindView(R.id.tv_loading)
    TextView mTvLoading;
    private String mPath;
    private String mDate;

    @BindView(R.id.gv_food_identification)
    GifImageView mfoodIdentification;
    @BindView(R.id.rv_food_list)
    RecyclerView mFoodRvLsit;
    @BindView(R.id.tv_custom_food)
    TextView mTvCustomFood;
    @BindView(R.id.tv_again_photograph)
    TextView mTvAgainPhotograph;
    @BindView(R.id.cl_root)
    ConstraintLayout mConstraintLayout;
    /**
     * Results gathered by photographResult; the same list is given to the adapter, so an item's
     * position indexes it directly.
     */
    private List<FoodIdentificationResult.DataBean> mList = new ArrayList<>();
    private FoodIdentifictionAdapter mAdapter;

    /**
     * Created in initData before the upload is started, which photographResult relies on.
     */
    private MainHandler mHandler;


    /**
     * 创建可传参的 [Intent]。
     *
     * @return 可传参的[Intent]。
     */
    public static Intent Instance(Context ctx, String path, String time) {

        Intent intent = new Intent(ctx, FoodIdentificationActivity.class);
        intent.putExtra(PIC_DATE, time);
        intent.putExtra(PATH, path);
        return intent;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("菜品识别");
        // White while recognition runs; the handler switches it to transparent once results
        // arrive.
        mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mfoodIdentification.setImageResource(R.mipmap.img_gif_record_diet_records_xxhdpi);
        mAdapter = new FoodIdentifictionAdapter(this);
        mFoodRvLsit.setLayoutManager(new LinearLayoutManager(this));
        mFoodRvLsit.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.app_bg_color)).build());
        mFoodRvLsit.setAdapter(mAdapter);
        // 列表点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FoodIdentificationResult.DataBean info = mList.get(position);
                // The add-dish URL is built from the date, so without one the tap does nothing.
                if (info != null && !TextUtils.isEmpty(mDate)) {
                    // This title keeps FoodDetailActivity's delete action hidden.
                    ActivityJumpHelper.doJumpFoodDetailsActivity(FoodIdentificationActivity.this, UrlManager.getAddDishesUrl(info.getDietId(), mDate), "新添菜品", "0");
                }

            }
        });
        mTvCustomFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpFoodDetailsActivity(FoodIdentificationActivity.this, UrlManager.getCustomFoodUrl("", mDate), "添加自定义菜品", "0");

            }
        });
        mTvAgainPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake: crop settings are applied before the camera opens; the listener receives
                // the result that onActivityResult forwards.
                TakePhotoManager.getInstance().setTailor(1, 1, 150, 150);
                TakePhotoManager.getInstance().openCamera(FoodIdentificationActivity.this, 0x126);
                TakePhotoManager.getInstance().setListener(new ITakePhotoCallBackListener() {
                    @Override
                    public void successful(boolean isTailor, File outFile, Uri filePath) {
                        if (!TextUtils.isEmpty(filePath.getPath())) {
                            // A new instance starts with the new photo and this one finishes, so
                            // only one result screen stays open.
                            ActivityJumpHelper.doJumpFoodIdentificationActivity(FoodIdentificationActivity.this, filePath.getPath(), mDate);
                            finish();
                        }
                    }

                    @Override
                    public void failed(int errorCode, List<String> cancelPermissions) {
                    }
                });
            }
        });
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.e("zhongp", "onCreate:00000000000000 ");
        super.onCreate(savedInstanceState);
        // Subscribed so the "1" message posted after a delete in FoodDetailActivity closes this
        // screen too.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtil.e("zhongp", "onCreate:FoodIdentificationActivity1111 ");
    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initData() {
        super.initData();
        LogUtil.e("zhongp", "onCreate:FoodIdentificationActivity22222 ");
        mHandler = new MainHandler(this);
        mPath = getIntent().getStringExtra(PATH);
        mDate = getIntent().getStringExtra(PIC_DATE);
        // Without a path nothing is uploaded and the loading view remains.
        if (!TextUtils.isEmpty(mPath)) {
            mPresenter.upload(mPath, null);
        }


    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void photographResult(List<FoodIdentificationResult.DataBean> dataBeans) {

        // Null or empty results change nothing, leaving the loading view on screen.
        if (dataBeans != null && !dataBeans.isEmpty()) {

            mList.addAll(dataBeans);
            // The view switch goes through the main-looper handler, so this callback may arrive on
            // any thread.
            mHandler.sendEmptyMessage(0x34);
        }

    }


    @Override
    protected void initPresenter() {
        mPresenter = new FoodIdentificationPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dietetic_food_identification;
    }

    @Subscribe
    public void onEventRefreshData(MessageEvent event) {
        // Only "1" is handled; other messages are ignored.
        if (event.getMessage().equals("1")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so TakePhotoManager can call the listener set by the retake
        // button.
        TakePhotoManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static and holding the activity only weakly, so a queued message does not keep a finished
     * activity alive.
     */
    private static class MainHandler extends Handler {

        private WeakReference<FoodIdentificationActivity> mWfc;

        public MainHandler(FoodIdentificationActivity act) {
            super(Looper.getMainLooper());
            mWfc = new WeakReference<>(act);


        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FoodIdentificationActivity act = mWfc == null ? null : mWfc.get();

            // Messages arriving after the activity is gone or finishing are dropped.
            if (act == null || act.isFinishing()) {
                return;
            }

            switch (msg.what) {

                // Results ready: hide the loading gif and text, show the list and both action
                // buttons, and hand the list to the adapter.
                case 0x34:
                    act.mConstraintLayout.setBackgroundColor(act.getResources().getColor(R.color.transparent));
                    act.mfoodIdentification.clearAnimation();
                    act.mfoodIdentification.setVisibility(View.GONE);
                    act.mTvLoading.setVisibility(View.GONE);
                    act.mTvCustomFood.setVisibility(View.VISIBLE);
                    act.mTvAgainPhotograph.setVisibility(View.VISIBLE);
                    act.mFoodRvLsit.setVisibility(View.VISIBLE);
                    act.mAdapter.setNewData(act.mList);
                    break;
            }
        }
    }


}
