/*
 * A food search screen. Each text change in the search box is sent to the presenter as a query,
 * and showFootList, the contract callback, refills the result list or shows a no-result view. The
 * date passed in the launch intent is put into the URLs of both the dish page and the custom-food
 * page. The activity subscribes to the default EventBus from initView until onDestroy, and a
 * MessageEvent whose message is "1" closes it.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.FoodSearchBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.FoodSearchPresenter;
import di.com.myapplication.presenter.contract.FoodSearchContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.FoodSearchAdapter;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索页面
 */
public class FoodSearchActivity extends BaseMvpActivity<FoodSearchContract.Presenter> implements FoodSearchContract.View {

  public static final String DATE = "date";
  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.et_search) ClearEditText mEtSearch;
  @BindView(R.id.rv_search_list) RecyclerView mRecyclerView;
  @BindView(R.id.tv_cancel) TextView mTvCancel;
  @BindView(R.id.tv_custom_foot_add) TextView tvCustomFootAdd;
  /**
   * Backing list for the adapter, created with it in initView; showFootList and the empty-text
   * handler clear and refill it.
   */
  private List<FoodSearchBean.DataBean> mSerachList = new ArrayList<>();

  private FoodSearchAdapter mAdapter;
  private View mNotDataView;
  private String mDate;


  /**
   * Builds the launch intent; the string stored under DATE is read back into mDate in initView.
   */
  public static Intent Instance(Context ctx, String data) {
    Intent intent = new Intent(ctx, FoodSearchActivity.class);
    intent.putExtra(DATE, data);
    return intent;
  }

  @Override
  public void showFootList(List<FoodSearchBean.DataBean> list) {
    // Old results are dropped first, so a query with no matches does not leave the previous
    // query's rows on screen.
    if (mSerachList != null && !mSerachList.isEmpty()) {
      mSerachList.clear();
    }

    // On a null or empty result the cleared list is redrawn and the no-result view, with its
    // placeholder image and hint text, is set as the adapter's empty view.
    if (list != null && !list.isEmpty()) {
      mSerachList.addAll(list);
      mAdapter.setNewData(mSerachList);
    } else {
      mAdapter.notifyDataSetChanged();
      mAdapter.setEmptyView(mNotDataView);
      TextView textView = (TextView) mNotDataView.findViewById(R.id.tv_no_result);
      showNoDataEmptyView(textView, R.mipmap.img_no_search_img_placeholder_xxhdpi, "暂无信息，请更换关键字");
    }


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
  protected void initPresenter() {
    mPresenter = new FoodSearchPresenter();
  }

  @Override
  protected int getLayout() {
    return R.layout.dietetic_drops_serach_food;
  }

  @Override
  public void addStatusHeight() {
    super.addStatusHeight();
    // The status-bar padding is added to the root only in immersive mode, when content would
    // otherwise be drawn under the status bar.
    if (isOnImmersive()) {
      ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_root));
    }
  }

  @Override
  protected void initData() {
    super.initData();

  }

  @Override
  protected void initView() {
    super.initView();
    // Null when the intent has no DATE extra; it is passed to the URL builders as it is.
    mDate = getIntent().getStringExtra(DATE);

    // EventBus throws if the same subscriber registers twice, so registration is checked first.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    mAdapter = new FoodSearchAdapter(this, R.layout.dietetic_drops_item, mSerachList);
    // Inflated with the RecyclerView's parent only for layout params and not attached; it appears
    // only once showFootList hands it to setEmptyView.
    mNotDataView = getLayoutInflater().inflate(R.layout.common_no_result_layout, (ViewGroup) mRecyclerView.getParent(), false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
            .color(getResources().getColor(R.color.app_bg_color))
            .build());
    mRecyclerView.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mSerachList, so taps while the list is empty are ignored.
        if (mSerachList == null || mSerachList.isEmpty()) {
          return;
        }
        FoodSearchBean.DataBean foodListBean = mSerachList.get(position);

        BuryingPointManager.getInstance().sendBuryingEventPoint(FoodSearchActivity.this, "dietNotes_search_clicks", "菜品点击");

        // The numeric dish id becomes a string with + "", and this screen finishes so Back does
        // not return to the search.
        ActivityJumpHelper.doJumpFoodDetailsActivity(FoodSearchActivity.this, UrlManager.getAddDishesUrl(foodListBean.getId() + "", mDate), "新添菜品", "0");
        finish();
      }
    });

    mIvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mEtSearch.setListener(new ClearEditText.IinputLinsteer() {
      @Override
      public void afterTextChanged(String text) {
        // Empty text clears the rows at once; the presenter is still called with the empty text.
        if (TextUtils.isEmpty(text)) {
          mSerachList.clear();
          mAdapter.notifyDataSetChanged();
        }

        mPresenter.getFootList(text);
      }
    });

    mEtSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BuryingPointManager.getInstance().sendBuryingEventPoint(FoodSearchActivity.this, "dietNotes_search_clicks", "搜索点击");
      }
    });

    tvCustomFootAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BuryingPointManager.getInstance().sendBuryingEventPoint(FoodSearchActivity.this, "dietNotes_search_clicks", "自定义添加菜品点击");
        // The custom-food page gets an empty id and the same date; unlike a dish tap, this screen
        // stays open.
        ActivityJumpHelper.doJumpFoodDetailsActivity(FoodSearchActivity.this, UrlManager.getCustomFoodUrl("", mDate), "添加自定义菜品", "0");
      }
    });


  }

  @Subscribe
  public void onEventRefreshData(MessageEvent event) {
    // Only the message "1" closes the screen; any other message is ignored.
    if (event.getMessage().equals("" + 1)) {
      finish();
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistered only if registered, matching the guarded register call in initView.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
