/*
 * Runs a product search screen: it takes a starting query from the intent, asks a
 * CommodityMorePresenter for pages of results, and shows them in a RecyclerView whose adapter
 * requests more pages as the user scrolls. The presenter answers through showMoreShopList. That
 * method reads the shared fields mPage and mIsRefresh to decide whether a page replaces the list,
 * extends it, or ends loading. Sort tabs and the keyboard search action both reset paging and set
 * mIsRefresh before asking for page 1, so their answer replaces the current list.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommodityMoreBean;
import di.com.myapplication.presenter.CommodityMorePresenter;
import di.com.myapplication.presenter.contract.CommodityMoreContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommondityMoreShopAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.ClearEditText;

import java.util.List;

public class CommoditySearchsActivity extends BaseMvpActivity<CommodityMorePresenter> implements CommodityMoreContract.View {
    public static final String TYPE = "type";
    /**
     * Query passed to the presenter: the intent extra at first, then the trimmed text of the
     * search box once the user searches.
     */
    private String mType;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.cl_tab)
    ConstraintLayout clTab;
    @BindView(R.id.view_line)
    View mViewLine;

    private CommondityMoreShopAdapter mAdapter;
    @BindView(R.id.tv_comprehensive)
    TextView mTvComprehensive;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_sales_volume)
    TextView mTvSalesVolume;
    /**
     * Next page to request. It starts at 1 and moves forward only in showMoreShopList when an
     * answer arrives.
     */
    private int mPage = 1;
    /**
     * Sort key sent with each request. The empty string is the default order, set by the
     * comprehensive tab and used by initData.
     */
    private String mSortType = "";
    public static final String PRICE_ASC = "price_asc";
    public static final String PRICE_DES = "price_des";
    public static final String TOTAL_SALES_ASC = "total_sales_asc";
    public static final String TOTAL_SALES_DES = "total_sales_des";
    @BindView(R.id.et_search)
    ClearEditText mEditText;
    /**
     * Set before a page-1 request so that its answer replaces the adapter data instead of being
     * appended; cleared when that answer is handled.
     */
    private boolean mIsRefresh = false;

    public static Intent Instance(Context ctx, String type) {
        Intent intent = new Intent(ctx, CommoditySearchsActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mType = getIntent().getStringExtra(TYPE);
    }

    /**
     * Each tab sets its sort key and takes the theme colour while the other two turn grey; price
     * always sorts ascending and sales always descending. Paging then restarts at 1.
     */
    @OnClick({R.id.tv_price, R.id.tv_comprehensive, R.id.tv_sales_volume})
    public void onClicks(TextView view) {
        switch (view.getId()) {
            case R.id.tv_price:
                mSortType = PRICE_ASC;
                mTvComprehensive.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvPrice.setTextColor(getResources().getColor(R.color.app_theme_color));
                mTvSalesVolume.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                break;
            case R.id.tv_comprehensive:
                mSortType = "";
                mTvComprehensive.setTextColor(getResources().getColor(R.color.app_theme_color));
                mTvPrice.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvSalesVolume.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                break;
            case R.id.tv_sales_volume:
                mSortType = TOTAL_SALES_DES;
                mTvComprehensive.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvPrice.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvSalesVolume.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
        }
        mIsRefresh = true;
        mPage = 1;
        mPresenter.getMoreShopList(mType, 1, mSortType, false);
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
    public void showLoading() {
        super.showLoading("正在努力加载中.....");
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void showMoreShopList(List<CommodityMoreBean.ResultListBean> mList) {
        // Example: after a tab tap the page-1 answer lands here with mIsRefresh true, mPage goes
        // from 1 to 2 and the list is replaced, so the next scroll asks for page 2. This branch
        // advances mPage even for an empty answer.
        if (mIsRefresh) {
            mIsRefresh = false;
            mPage++;
            mAdapter.setNewData(mList);
        } else if (mList != null && !mList.isEmpty()) {
            mPage++;
            mAdapter.addData(mList);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRvList, R.mipmap.img_no_people_img_placeholder_xxhdpi, "暂无数据");
            }
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommodityMorePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_search));
        mAdapter = new CommondityMoreShopAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);
        // Load-more reads mType, mPage and mSortType when it fires, so it continues whichever
        // query and sort were last applied.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getMoreShopList(mType, mPage, mSortType, false);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommodityMoreBean.ResultListBean resultListBean = mAdapter.getData().get(position);
                // Rows whose getNum_iid is 0 are not opened; the id is handed to
                // ActivityJumpHelper as a string.
                if (resultListBean.getNum_iid() != 0) {
                    ActivityJumpHelper.doJumpCommodityDetailsActivity(CommoditySearchsActivity.this, resultListBean.getNum_iid() + "", resultListBean.getCoupon_info(), 0);
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a non-empty query hides the keyboard and searches. The search action is
                // consumed either way, and other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mType = mEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(mType)) {
                        KeyboardUtils.hideSoftInput(CommoditySearchsActivity.this);
                        search();
                    }
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts a keyword search from page 1 with the current sort key. The result replaces the list.
     */
    private void search() {
        mIsRefresh = true;
        mPage = 1;
        mPresenter.getMoreShopList(mType, mPage, mSortType, true);
    }

    /**
     * Loads page 1 of the intent query with the default sort. mIsRefresh stays false here, so a
     * non-empty answer takes the append branch of showMoreShopList and moves mPage to 2.
     */
    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(mType)) {
            mPresenter.getMoreShopList(mType, mPage, "", true);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.commodity_more_list_sort_search;
    }
}
