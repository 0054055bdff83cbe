/*
 * Shows the circles that match a search as a paged list, with a follow toggle on each row.
 * doSearch resets the page to 1, stores the text and flags a new search. The first reply after
 * that clears the old rows before appending. Load-more repeats the stored text with the advanced
 * page. A follow tap records the circle and asks the presenter to add or cancel the follow; the
 * matching success callback flips that circle's flag. The post and user search callbacks from the
 * shared contract do nothing here.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.mode.bean.SearchCircleBean;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.mode.bean.SearchUserBean;
import di.com.myapplication.presenter.CommunitySearchPresenter;
import di.com.myapplication.presenter.contract.CommunitySearchContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunitySearchCircleAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.LogUtil;

import java.util.List;

public class CommunitySearchCircleFragment extends BaseMvpFragment<CommunitySearchPresenter> implements CommunitySearchContract.View {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private CommunitySearchCircleAdapter mAdapter;
    /**
     * Next page of the current search. doSearch resets it to 1, and each non-empty page adds one.
     */
    private int mPage = 1;
    private String mSearchText = "";
    /**
     * Set by doSearch and cleared by the next showSearchCircleList, which then drops the previous
     * search's rows first.
     */
    private boolean isSearch;
    /**
     * Row of the last follow tap.
     */
    private int mPosition;
    /**
     * Circle of the last follow tap. The collect success callbacks change only this circle, so a
     * second tap before the first reply replaces it.
     */
    private SearchCircleBean.ListBean mCollectBean;

    /**
     * The bundle carries no values; the search text comes only through doSearch.
     */
    public static CommunitySearchCircleFragment getInstance() {
        Bundle bundle = new Bundle();
        CommunitySearchCircleFragment Fm = new CommunitySearchCircleFragment();
        Fm.setArguments(bundle);
        return Fm;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showSearchPostList(List<SearchPostBean.DataBean> list) {

    }

    @Override
    public void showSearchUserList(List<SearchUserBean.ListBean> list) {

    }

    @Override
    public void showSearchCircleList(List<SearchCircleBean.ListBean> list) {
        if (isSearch) {
            // Clearing the list returned by getData does not notify the adapter, so
            // notifyDataSetChanged follows.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            isSearch = false;
        }
        if (list != null && !list.isEmpty()) {
            mAdapter.addData(list);
            // Advances the page only for a non-empty result, e.g. from 1 to 2 after the first
            // page.
            mPage++;
            mAdapter.loadMoreComplete();
            LogUtil.e("devtag", "showSearchCircleList:code  " + mRecyclerView);
        } else {
            // Shows the placeholder when the first page of a search is empty, for example a search
            // with no match.
            if (mPage <= 1 && mRecyclerView != null && mAdapter != null) {
                setEmptyView(mAdapter, mRecyclerView, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无圈子，请关注圈子");
            }
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunitySearchPresenter();
    }

    /**
     * Loads nothing on first show; nothing is listed until doSearch runs.
     */
    @Override
    protected void doLazyLoad() {

    }

    @Override
    protected int getLayout() {
        return R.layout.community_fragment_search;
    }


    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommunitySearchCircleAdapter(getActivity());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getSearchCircleList(mPage, mSearchText);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_follow:
                        SearchCircleBean.ListBean bean = (SearchCircleBean.ListBean) adapter.getData().get(position);
                        // Rows whose id is 0 are ignored.
                        if (bean != null && bean.getId() != 0) {
                            mPosition = position;
                            mCollectBean = bean;
                            // A circle already followed gets a cancel request; otherwise it gets
                            // an add request. The id is sent as a string.
                            if (bean.isWhetherCollect()) {
                                mPresenter.cancelCircleCollect(bean.getId() + "");
                            } else {
                                mPresenter.addCircleCollect(bean.getId() + "");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchCircleBean.ListBean bean = (SearchCircleBean.ListBean) adapter.getData().get(position);
                // Copies the circle's follow flag, id, image, intro and name into the type that
                // the details jump takes.
                CircleList.DataBean item = new CircleList.DataBean();
                item.setWhetherCollect(bean.isWhetherCollect());
                item.setId(bean.getId());
                item.setImage(bean.getImage());
                item.setIntro(bean.getIntro());
                item.setName(bean.getName());
                ActivityJumpHelper.doJumpCommunityCircleDetailsActivity(getActivity(), item, position);
            }
        });
    }

    @Override
    public void addUserCollectSuccess() {

    }

    @Override
    public void cancelUserCollectSuccess() {

    }

    /**
     * Sets the flag on the circle kept in mCollectBean and redraws only its row, if still shown.
     */
    @Override
    public void addCircleCollectSuccess() {
        if (mAdapter != null && mCollectBean != null) {
            mCollectBean.setWhetherCollect(true);
            // Finds the row again with indexOf instead of using mPosition. After a new search has
            // cleared the rows, the result is -1.
            int index = mAdapter.getData().indexOf(mCollectBean);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void cancelCircleCollectSuccess() {
        if (mAdapter != null && mCollectBean != null) {
            mCollectBean.setWhetherCollect(false);
            // Same lookup as in addCircleCollectSuccess.
            int index = mAdapter.getData().indexOf(mCollectBean);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Empty text is ignored and changes nothing. mPresenter is used without a null check, so this
     * must not run before initPresenter.
     */
    public void doSearch(String searahText) {
        if (!TextUtils.isEmpty(searahText)) {
            isSearch = true;
            mPage = 1;
            mSearchText = searahText;
            mPresenter.getSearchCircleList(mPage, mSearchText);
        }
    }


}
