/*
 * Shows a dish page in a web view, with the URL, title and food id passed as intent extras by
 * Instance. The title decides whether the right-hand title action is delete. Delete opens a
 * confirm dialog, and the positive button asks the presenter to delete the food. deleteResult
 * posts MessageEvent "1" and finishes. EventBus messages "2" and "3" hide and show the native
 * title bar, and back restores it. The EventBus subscription is held from onCreate to onDestroy.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.presenter.FoodDetailPresenter;
import di.com.myapplication.presenter.contract.FoodDetailContract;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.dialog.dialogfragment.DefaultDialogFragment;
import di.com.myapplication.widget.dialog.iface.IDefaultDialogListener;
import di.com.myapplication.widget.dialog.iface.IDialogCancelListener;
import di.com.myapplication.widget.web.WebViewController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 菜品详情网页;
 */
public class FoodDetailActivity extends BaseMvpActivity<FoodDetailContract.Presenter> implements FoodDetailContract.View, IDefaultDialogListener, IDialogCancelListener {
    /**
     * Intent extra keys written by Instance and read in onCreate.
     */
    protected static final String START_URL = "start_url";
    protected static final String TITLE = "title";
    @BindView(R.id.web_content)
    WebViewController mWebViewController;
    @BindView(R.id.common_title_view)
    ConstraintLayout mConstraintLayout;
    private String mFoodid;
    public static final String FOOD_ID = "food_id";

    /**
     * 创建可传参的 [Intent]。
     *
     * @param url   跳转的URL
     * @param title Web界面的标题
     * @return 可传参的[Intent]。
     */
    public static Intent Instance(Context ctx, String url, String title, String foodId) {

        Intent intent = new Intent(ctx, FoodDetailActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(START_URL, url);
        intent.putExtra(FOOD_ID, foodId);
        return intent;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FoodDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dietetic_activity_food_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views are used right after super.onCreate, so they must already be bound by then.
        String mUrl = getIntent().getStringExtra(START_URL);
        if (!TextUtils.isEmpty(mUrl)) {

            mWebViewController.loadWebUrl(mUrl);
        }
        String mTitle = getIntent().getStringExtra(TITLE);

        if (!TextUtils.isEmpty(mTitle)) {

            setTitle(mTitle);
            // These two titles are the add pages opened from FoodIdentificationActivity and get an
            // empty right title; any other non-empty title gets the delete action.
            if (mTitle.equals("添加自定义菜品") || mTitle.equals("新添菜品")) {
                setTitleRight("");
            } else {
                setTitleRight("删除");
            }
        }
        mFoodid = getIntent().getStringExtra(FOOD_ID);


    }

    @Override
    public void deleteResult() {
        ToastUtils.showShort("删除成功！");
        // Message "1" makes FoodIdentificationActivity finish; this activity's own subscriber
        // ignores "1".
        EventBus.getDefault().post(new MessageEvent("1"));
        finish();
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
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        // Request code 35 belongs to the only dialog this activity opens; the positive callback
        // does not check it.
        DefaultDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setRequestCode(35)
                .setMessage("是否删除？")
                .setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .show();
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // mFoodid comes from the FOOD_ID extra read in onCreate.
        mPresenter.deleteFood(mFoodid);
    }

    @Subscribe
    public void onEventRefreshData(MessageEvent event) {
        LogUtil.e("zhongp", "onEventRefreshData: 4444444444444444444444444444444444");
        // A @Subscribe method with no thread mode runs on the posting thread, so the view changes
        // are moved to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "2" hides the native title bar and "3" shows it again; other messages change
                // nothing here.
                if (event.getMessage().equals("2")) {
                    LogUtil.e("zhongp", "onEventRefreshData: 隐藏了");
                    mConstraintLayout.setVisibility(View.GONE);
                } else if (event.getMessage().equals("3")) {
                    LogUtil.e("zhongp", "onEventRefreshData: 显示了");
                    mConstraintLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Back restores the title bar in case a "2" message hid it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mConstraintLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
