/*
 * Shows a paged product list for a type passed in the starting intent, with three tabs that choose
 * the sort order. initData asks the presenter for the first page. Each tab click resets to page 1
 * with the new sort key, and scrolling to the end asks for page mPage with the current key.
 * Results come back through showMoreShopList, which either replaces the list after a tab click or
 * appends a page, and advances mPage. Tapping a row opens the details screen for that item's id
 * and coupon info.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

import java.util.List;

public class CommodityMoreActivity extends BaseMvpActivity<CommodityMorePresenter> implements CommodityMoreContract.View {
    /**
     * Intent extra key for the list type, which is also shown as the screen title.
     */
    public static final String TYPE = "type";
    @BindView(R.id.tv_comprehensive)
    TextView mTvComprehensive;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_sales_volume)
    TextView mTvSalesVolume;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.cl_tab)
    ConstraintLayout clTab;
    private String mType;
    private CommondityMoreShopAdapter mAdapter;

    /**
     * Next page to request; starts at 1 and advances each time a refreshed or non-empty page
     * arrives.
     */
    private int mPage = 1;


    /**
     * Sort key sent with every request; it is empty for the comprehensive tab and otherwise one of
     * the constants at the end of the class.
     */
    private String mSortType = "";
    /**
     * Set by a tab click so that the next result replaces the list instead of being appended to
     * it.
     */
    private boolean mIsRefresh = false;

    /**
     * Builds the intent that starts this screen; getIntentData reads the type back under the same
     * key.
     */
    public static Intent Instance(Context ctx, String type) {
        Intent intent = new Intent(ctx, CommodityMoreActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mType = getIntent().getStringExtra(TYPE);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @OnClick({R.id.tv_price,
            R.id.tv_comprehensive,
            R.id.tv_sales_volume})
    public void onClicks(TextView view) {
        // Each tab sets its sort key and colors itself with the theme color while the other two
        // turn gray.
        switch (view.getId()) {
            case R.id.tv_comprehensive:
                mSortType = "";
                mTvComprehensive.setTextColor(getResources().getColor(R.color.app_theme_color));
                mTvPrice.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvSalesVolume.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                break;
            case R.id.tv_price:
                mSortType = PRICE_ASC;
                mTvComprehensive.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvPrice.setTextColor(getResources().getColor(R.color.app_theme_color));
                mTvSalesVolume.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                break;
            case R.id.tv_sales_volume:
                mSortType = TOTAL_SALES_DES;
                mTvComprehensive.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvPrice.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvSalesVolume.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            default:
                break;
        }
        mIsRefresh = true;
        // the list is reloaded from the first page
        mPage = 1;
        // Asks for page 1 with the new key; because mIsRefresh is now set, the result goes through
        // the replacing branch of showMoreShopList.
        mPresenter.getMoreShopList(mType, 1, mSortType, false);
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
        // Refresh branch: after a tab click mPage is 1 and becomes 2, and the returned list
        // replaces the old one, so the next load-more asks for page 2.
        if (mIsRefresh) {
            mIsRefresh = false;
            mPage++;
            mAdapter.setNewData(mList);
        } else if (mList == null || mList.isEmpty()) {
            mAdapter.loadMoreEnd();
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRvList, R.mipmap.img_no_people_img_placeholder_xxhdpi, "暂无数据");
            }
        } else {
            // A non-empty page is appended; for example, page 2 arriving moves mPage to 3 for the
            // next load-more.
            mPage++;
            mAdapter.addData(mList);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommodityMorePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(mType);
        mAdapter = new CommondityMoreShopAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRvList.setAdapter(mAdapter);
        // Load-more requests mPage with the current sort key, so paging continues in whichever
        // order the last tab chose.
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
                // The numeric id is concatenated into a string, which is also the form passed to
                // the details screen along with the coupon info and 0.
                if (!TextUtils.isEmpty(resultListBean.getNum_iid() + "")) {
                    ActivityJumpHelper.doJumpCommodityDetailsActivity(CommodityMoreActivity.this, resultListBean.getNum_iid() + "", resultListBean.getCoupon_info(), 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a type nothing is requested; otherwise the first page is loaded with no sort
        // key, and only this call passes true as the last argument.
        if (!TextUtils.isEmpty(mType))
            mPresenter.getMoreShopList(mType, mPage, "", true);
    }

    @Override
    protected int getLayout() {
        return R.layout.commodity_more_list_sort;
    }

    /**
     * Sort keys sent to the presenter; onClicks uses PRICE_ASC for the price tab and
     * TOTAL_SALES_DES for the sales tab.
     */
    public static final String TOTAL_SALES_ASC = "total_sales_asc";
    public static final String TOTAL_SALES_DES = "total_sales_des";
    public static final String PRICE_ASC = "price_asc";
    public static final String PRICE_DES = "price_des";
}
