/*
 * Searches products by a typed keyword and shows the results as a paged list. Pressing the
 * keyboard's search action with non-empty text hides the keyboard, resets to page 1, clears the
 * list and asks the presenter for that page. Scrolling to the end asks for the next page of the
 * same keyword. Results arrive through showCommodity, which appends them and advances mPage, or
 * ends load-more when a page comes back empty. Tapping a row opens the details screen, and the
 * cancel text closes this screen.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.SearchCommodityBean;
import di.com.myapplication.presenter.CommoditySearchPresenter;
import di.com.myapplication.presenter.contract.CommoditySearchContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.StoreCommoditySearchAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 店铺搜索
 */
public class CommoditySearchActivity extends BaseMvpActivity<CommoditySearchPresenter> implements CommoditySearchContract.View {

    @BindView(R.id.et_search)
    ClearEditText mEditText;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * RecyclerView对应的数据适配器
     */
    private StoreCommoditySearchAdapter mStoreCommoditySearchAdapter;
    /**
     * Keyword last submitted with the search action; load-more keeps using it even if the box has
     * been edited since.
     */
    public String mSearchText = "";
    /**
     * Next page to request for mSearchText; reset to 1 for each new keyword.
     */
    private int mPage = 1;

    public static Intent sInstance(Context context) {
        Intent intent = new Intent(context, CommoditySearchActivity.class);
        return intent;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showSearchHistory(ArrayList<String> strings) {
        // Only logs the history list; strings must not be null here, since toString is called on
        // it.
        LogUtil.e("jdoe", "showSearchHistory: " + strings.toString());
    }

    @Override
    public void showCommodity(List<SearchCommodityBean.ListBean> list) {
        // An empty result stops further load-more, and the empty placeholder is shown only if no
        // page was loaded for this keyword, that is while mPage is still 1.
        if (list == null || list.isEmpty()) {
            mStoreCommoditySearchAdapter.loadMoreEnd();
            if (mPage <= 1) {
                setEmptyView(mStoreCommoditySearchAdapter, mRvList, R.mipmap.img_no_people_img_placeholder_xxhdpi, "暂无数据");
            }
        } else {
            // A non-empty page is appended; for example, page 1 arriving sets mPage to 2 for the
            // next load-more.
            mPage++;
            mStoreCommoditySearchAdapter.addData(list);
            mStoreCommoditySearchAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showHotSearch(List<String> strings) {
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initView() {
        super.initView();
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_search));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mStoreCommoditySearchAdapter = new StoreCommoditySearchAdapter(this);
        mRvList.setAdapter(mStoreCommoditySearchAdapter);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled and consumed by returning true; any other
                // action returns false, so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchText = mEditText.getText().toString().trim();
                    // Text that is blank or only whitespace is ignored, leaving the current list
                    // and page unchanged.
                    if (!TextUtils.isEmpty(mSearchText)) {
                        KeyboardUtils.hideSoftInput(CommoditySearchActivity.this);
                        // A new keyword starts again from its first page.
                        mPage = 1;
                        // Clearing the adapter before the request makes the first page of the new
                        // keyword replace the old results rather than follow them.
                        mStoreCommoditySearchAdapter.setNewData(null);
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Load-more requests page mPage for mSearchText, continuing the keyword that was last
        // submitted.
        mStoreCommoditySearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.search(mSearchText, mPage);
            }
        }, mRvList);
        mStoreCommoditySearchAdapter.setLoadMoreView(new CustomLoadMoreView());
        mStoreCommoditySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are cast back to the bean type, and the details screen gets the item's tbk
                // id and coupon info.
                SearchCommodityBean.ListBean listBean = (SearchCommodityBean.ListBean) adapter.getData().get(position);
                ActivityJumpHelper.doJumpCommodityDetailsActivity(CommoditySearchActivity.this, listBean.getTbkId(), listBean.getCouponInfo(), 0);
            }
        });
    }

    private void search() {
        mPresenter.search(mSearchText, mPage);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommoditySearchPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.store_commodity_activity_search;
    }


}
