/*
 * Shows the paged results of a post search in a list and opens a post's detail screen when a row
 * is tapped. The host calls doSearch with a query. That resets paging and asks the presenter for
 * page 1. The presenter replies through showSearchPostList, which appends the rows and advances
 * mPage, and the adapter's load-more listener then requests mPage with the same query. The
 * isSearch flag is set by doSearch and cleared by the next reply, so a new query's rows replace
 * the old ones instead of being added to them. initView must run before any reply arrives, because
 * the callbacks use mAdapter.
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
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.SearchCircleBean;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.mode.bean.SearchUserBean;
import di.com.myapplication.presenter.CommunitySearchPresenter;
import di.com.myapplication.presenter.contract.CommunitySearchContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunitySearchPostAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.List;

public class CommunitySearchPostFragment extends BaseMvpFragment<CommunitySearchPresenter> implements CommunitySearchContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private CommunitySearchPostAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, doSearch resets it to 1, and it grows only when a
     * non-empty page arrives, so after pages 1 and 2 have loaded it holds 3.
     */
    private int mPage = 1;
    /**
     * Set by doSearch so that the next reply clears the list instead of appending to it.
     */
    private boolean isSearch;
    /**
     * Current query, reused by every load-more request and handed to the adapter through
     * setKeyWork.
     */
    private String mSearchText = "";

    /**
     * The argument bundle stays empty; the query is supplied later through doSearch.
     */
    public static CommunitySearchPostFragment getInstance() {
        Bundle bundle = new Bundle();
        CommunitySearchPostFragment searchFm = new CommunitySearchPostFragment();
        searchFm.setArguments(bundle);
        return searchFm;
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
        // On the first reply after a new search, the previous query's rows are dropped so that
        // results never mix. Clearing the flag lets later pages append.
        if (isSearch) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            isSearch = false;
            mAdapter.setKeyWork(mSearchText);
        }
        // A null or empty page ends load-more. The empty placeholder appears only while mPage is
        // still 1, meaning no page has loaded since the last search.
        if (list == null || list.isEmpty()) {
            if (mPage <= 1 && mRecyclerView != null && mAdapter != null) {
                setEmptyView(mAdapter, mRecyclerView, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无帖子，快去发布帖子吧");
            }
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setKeyWork(mSearchText);
            mAdapter.addData(list);
            // The page advances only when data arrived, so an empty reply leaves mPage on the page
            // that came back empty.
            mPage++;
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showSearchUserList(List<SearchUserBean.ListBean> list) {

    }

    @Override
    public void showSearchCircleList(List<SearchCircleBean.ListBean> list) {

    }

    @Override
    public void addUserCollectSuccess() {

    }

    @Override
    public void cancelUserCollectSuccess() {

    }

    @Override
    public void addCircleCollectSuccess() {

    }

    @Override
    public void cancelCircleCollectSuccess() {

    }
    @Override
    protected void initPresenter() {
        mPresenter = new CommunitySearchPresenter();
    }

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
        mAdapter = new CommunitySearchPostAdapter(getActivity());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.app_bg_color)).build());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fired when the list is scrolled to its end; it asks for the current mPage with
                // the current query.
                mPresenter.getSearchPostList(mPage, mSearchText);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the post id is copied into a new list bean for the detail screen, and -1 is
                // passed as the position instead of the row index.
                SearchPostBean.DataBean contentBean = (SearchPostBean.DataBean) adapter.getData().get(position);
                CommunityPostData.DataBean.ListBean bean = new CommunityPostData.DataBean.ListBean();
                bean.setId(contentBean.getId());
                ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), bean, -1);
            }
        });
    }

    public void doSearch(String searahText) {
        // Null or empty text is ignored. The old rows stay visible until the reply to the new
        // request arrives and showSearchPostList clears them.
        if (!TextUtils.isEmpty(searahText)) {
            isSearch = true;
            mPage = 1;
            mSearchText = searahText;
            mPresenter.getSearchPostList(mPage, mSearchText);
        }
    }
}
