/*
 * Shows the paged results of a user search, follows or unfollows a listed user from the row's
 * follow button, and opens a user's profile when a row is tapped. doSearch resets paging to 1,
 * sets isSearch and requests the first page. showSearchUserList clears the old rows on the first
 * reply, appends each non-empty page and advances mPage, and load-more then requests the next page
 * with the same query. A follow tap stores the row's bean in mCollectBean and calls the
 * presenter's add or cancel method, depending on the bean's current followed flag. The success
 * callbacks then flip that bean's flag and redraw its row.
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
import di.com.myapplication.ui.adapter.CommunitySearchUserAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.List;

public class CommunitySearchUserFragment extends BaseMvpFragment<CommunitySearchPresenter> implements CommunitySearchContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private CommunitySearchUserAdapter mAdapter;
    /**
     * Next page to request. It is reset to 1 by doSearch and incremented only after a non-empty
     * page, so an empty reply leaves it unchanged.
     */
    private int mPage = 1;
    /**
     * Set by doSearch so that the next reply replaces the rows instead of appending to them.
     */
    private boolean isSearch;
    /**
     * Query reused by every load-more request; it stays empty until doSearch gets non-empty text.
     */
    private String mSearchText = "";
    /**
     * Row whose follow button was tapped last.
     */
    private int mPosition;
    /**
     * User whose follow button was tapped last. The collect callbacks update this user, so only
     * one pending follow request is tracked at a time.
     */
    private SearchUserBean.ListBean mCollectBean;

    /**
     * The argument bundle stays empty; the query arrives later through doSearch.
     */
    public static CommunitySearchUserFragment getInstance() {
        Bundle bundle = new Bundle();
        CommunitySearchUserFragment searchFm = new CommunitySearchUserFragment();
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

    }

    @Override
    public void showSearchUserList(List<SearchUserBean.ListBean> list) {
        // On the first reply after a new search, the previous query's users are cleared so the two
        // result sets never mix.
        if (isSearch) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            isSearch = false;
        }
        // A null or empty page stops load-more. The placeholder is shown only when no page has
        // loaded since the last search.
        if (list == null || list.isEmpty()) {
            if (mPage <= 1 && mRecyclerView != null && mAdapter != null) {
                setEmptyView(mAdapter, mRecyclerView, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无用户，请关注用户");
            }
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(list);
            // Advances only on data; the following load-more request then asks for the next page.
            mPage++;
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showSearchCircleList(List<SearchCircleBean.ListBean> list) {

    }

    @Override
    public void addUserCollectSuccess() {
        if (mAdapter != null && mCollectBean != null) {
            // Marks the tapped user as followed only after the presenter reports success, and
            // redraws its row only if it is still in the adapter data.
            mCollectBean.setWhetherCollect(true);
            int index = mAdapter.getData().indexOf(mCollectBean);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void cancelUserCollectSuccess() {
        // Mirrors addUserCollectSuccess: it clears the followed flag on the last tapped user and
        // redraws that row when indexOf still finds the bean in the adapter data.
        if (mAdapter != null && mCollectBean != null) {
            mCollectBean.setWhetherCollect(false);
            int index = mAdapter.getData().indexOf(mCollectBean);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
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
        mAdapter = new CommunitySearchUserAdapter(getActivity());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.app_bg_color)).build());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current mPage with the current query when the list reaches its end.
                mPresenter.getSearchUserList(mPage, mSearchText);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button's id is acted on; taps on any other child view fall
                // through to default.
                switch (view.getId()) {
                    case R.id.tv_follow:
                        SearchUserBean.ListBean bean = (SearchUserBean.ListBean) adapter.getData().get(position);
                        // Rows with a null bean or an id of 0 are skipped. The id is sent as a
                        // string, and the current flag picks the call: a user already followed
                        // (true) triggers cancelUserCollect. The flag itself changes only in the
                        // success callback.
                        if (bean != null && bean.getId() != 0) {
                            mPosition = position;
                            mCollectBean = bean;
                            if (bean.isWhetherCollect()) {
                                mPresenter.cancelUserCollect("" + bean.getId());
                            } else {
                                mPresenter.addUserCollect("" + bean.getId());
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
                // Builds a post bean whose only content is a user carrying this id, which is what
                // the profile screen is opened with, and passes the row position along.
                SearchUserBean.ListBean bean = (SearchUserBean.ListBean) adapter.getData().get(position);
                CommunityPostData.DataBean.ListBean contentBean = new CommunityPostData.DataBean.ListBean();
                CommunityPostData.DataBean.ListBean.UserBean userBean = new CommunityPostData.DataBean.ListBean.UserBean();
                userBean.setId(bean.getId());
                contentBean.setUser(userBean);
                ActivityJumpHelper.doJumpCommunityUserInfoActivity(getActivity(), contentBean, position);
            }
        });
    }

    public void doSearch(String searahText) {
        // Empty or null text is ignored. Otherwise paging restarts at page 1, and the old rows are
        // removed only when the reply arrives.
        if (!TextUtils.isEmpty(searahText)) {
            isSearch = true;
            mPage = 1;
            mSearchText = searahText;
            mPresenter.getSearchUserList(mPage, mSearchText);
        }
    }
}
