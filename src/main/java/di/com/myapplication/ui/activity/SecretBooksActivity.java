/*
 * Shows a paged list of items for a type passed in the opening intent, with pull-to-refresh, and
 * opens a web page for a tapped item. getIntentData reads the type into mType, initView sets the
 * title, adapter and listeners, and initData requests the first page. The first request, refresh
 * and load-more all go through the presenter, whose answer arrives in showSecretBookList. There
 * isRefresh decides whether the list is replaced or extended, and mPage is moved forward.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.SecretBooksPresenter;
import di.com.myapplication.presenter.contract.SecretBooksContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.SecretBooksAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.LogUtil;

import java.util.List;

public class SecretBooksActivity extends BaseMvpActivity<SecretBooksPresenter> implements SecretBooksContract.View {

    /**
     * Intent extra key shared by Instance and getIntentData.
     */
    public static final String TYPE = "type";

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Set by a pull-to-refresh and cleared by the next answer, so that answer replaces the list
     * instead of adding to it.
     */
    private boolean isRefresh;

    public String mType;

    /**
     * One-based number of the page the next load-more will request; it starts at 1 for the initial
     * request.
     */
    public int mPage = 1;
    /**
     * Number of items asked for in every request.
     */
    public int mPageSize = 8;

    private SecretBooksAdapter mAdapter;

    public static Intent Instance(Context ctx, String type) {
        Intent mIntent = new Intent(ctx, SecretBooksActivity.class);
        mIntent.putExtra(TYPE, type);
        return mIntent;
    }


    @Override
    protected void initView() {
        super.initView();

        // With no type, the title is left unset.
        if (!TextUtils.isEmpty(mType)) {
            setTitle(mType + "秘籍");
        }

        mAdapter = new SecretBooksAdapter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // 下拉刷新 都是第一页
                mPresenter.getSecretBookList(1, mPageSize, "宝典", mType);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getSecretBookList(mPage, mPageSize, "宝典", mType);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first laid-out child's top goes negative once the list is scrolled down, so
                // pull-to-refresh is turned off and the gesture scrolls the list instead; an empty
                // list counts as 0 and keeps refresh on.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0)
                                ? 0 : recyclerView.getChildAt(0).getTop();
                mSwipeLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null bean or an empty title is ignored; otherwise the item's id, turned into a
                // string, builds the web URL, and the title labels the page.
                SecretBooksBean.ListBean bean = (SecretBooksBean.ListBean) adapter.getData().get(position);

                if (bean != null && !TextUtils.isEmpty(bean.getTitle())) {

                    ActivityJumpHelper.doJumpToWeb(SecretBooksActivity.this, UrlManager.getSecretBookUrl(bean.getId() + ""), bean.getTitle());
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        mType = getIntent().getStringExtra(TYPE);
    }

    @Override
    public void showSecretBookList(List<SecretBooksBean.ListBean> list) {

        // A refresh answer with data replaces the list and sets mPage to 2, because the refresh
        // fetched page 1; an empty refresh answer keeps the old list and mPage.
        if (isRefresh) {

            isRefresh = false;
            mSwipeLayout.setRefreshing(false);

            if (null == list || list.isEmpty()) {
                isRefresh = false;
                LogUtil.e("appdebug", "showSecretBookList: no data");

            } else {
                mAdapter.setNewData(list);
                // the refresh loaded page 1, so the next load continues with page 2
                mPage = 2;
            }


        } else {

            // Handles answers to the first request and to load-more: for example, page 1 arrives,
            // mPage becomes 2 and the items are appended. An empty answer calls loadMoreEnd, which
            // stops further load-more requests.
            if (null != list && !list.isEmpty()) {
                mPage++;

                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Nothing is requested without a type, so the list stays empty; mPage is still 1 here, so
        // this fetches the first page.
        if (!TextUtils.isEmpty(mType)) {
            mPresenter.getSecretBookList(mPage, mPageSize, "宝典", mType);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SecretBooksPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_and_refresh_list;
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
}
