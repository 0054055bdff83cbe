/*
 * Shows a paged list of users that match a search text and lets the user follow, unfollow or open
 * a profile. The first query comes from the Intent built by Instance. initData and the adapter's
 * load-more listener request pages from the presenter, and every page comes back to
 * showSearchUserList. mPage holds the next page to request, and isSearch makes the first result of
 * a new search replace the rows. A follow tap stores mCollectId, the user collect callbacks post a
 * UserFollowEvent for it, and updateUserFollowStatus applies such an event to every matching row.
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
import di.com.myapplication.event.UserFollowEvent;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.SearchCircleBean;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.mode.bean.SearchUserBean;
import di.com.myapplication.presenter.CommunitySearchPresenter;
import di.com.myapplication.presenter.contract.CommunitySearchContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunitySearchUserAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.ClearEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunitySearchUserMoreActivity extends BaseMvpActivity<CommunitySearchPresenter>  implements CommunitySearchContract.View {

    /**
     * Next page to request. It starts at 1, increases after each non-empty page, and doSearch
     * resets it to 1.
     */
    private int  mPage        = 1;
    /**
     * Query for every request. It is taken from the Intent first and later from the edit box when
     * a search is submitted.
     */
    private String mSearchText = "";
    /**
     * Extra key shared by Instance and getIntentData to pass the first query.
     */
    public static  final String CIRCLE_SEARCH_TEXT = "searchText";
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private CommunitySearchUserAdapter mAdapter;
    @BindView(R.id.et_search)
    ClearEditText mEditText;

    @BindView(R.id.tv_tag_name)
    TextView mTvTagName;

    /**
     * Marks that the next result belongs to a new search, so showSearchUserList clears the old
     * rows first and then resets this flag.
     */
    private boolean isSearch;

    /**
     * Creates the Intent that opens this screen with searchText as the first query.
     */
    public static Intent Instance(Context ctx,String searchText) {
        Intent intent = new Intent(ctx, CommunitySearchUserMoreActivity.class);
        intent.putExtra(CIRCLE_SEARCH_TEXT,searchText);
        return intent;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mSearchText = getIntent().getStringExtra(CIRCLE_SEARCH_TEXT);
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
    public Context getContext() {
        return null;
    }

    @Override
    public void showSearchPostList(List<SearchPostBean.DataBean> list) {

    }

    @Override
    public void showSearchUserList(List<SearchUserBean.ListBean> list) {
        // Clearing comes first for a new search, so its page 1 replaces the earlier results
        // instead of being appended below them.
        if(isSearch){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            isSearch = false;
        }
        // A non-empty page is appended, mPage moves on, and loadMoreComplete allows the next
        // load-more. For example, after page 2 mPage is 3 and the next load-more requests page 3.
        if (list != null && !list.isEmpty()) {
            mAdapter.addData(list);
            mPage++;
            mAdapter.loadMoreComplete();
            LogUtil.e("applog","showSearchCircleList:code  " + mRecyclerView);
        } else {
            // The placeholder is set only when the very first page is empty. An empty later page
            // only ends paging.
            if (mPage <= 1 && mRecyclerView != null && mAdapter != null) {
                setEmptyView(mAdapter, mRecyclerView, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无圈子，请关注圈子");
            }
            // Stops further load-more calls for this query.
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showSearchCircleList(List<SearchCircleBean.ListBean> list) {

    }

    @Override
    public void addUserCollectSuccess() {
        if(mCollectId != 0){
            // mCollectId comes from the last follow tap. The event carries it, and
            // updateUserFollowStatus below redraws the rows with that id, as subscribers elsewhere
            // do.
            EventBus.getDefault().post(new UserFollowEvent(true,mCollectId));
        }
    }

    @Override
    public void cancelUserCollectSuccess() {
        if(mCollectId != 0){
            // Posts false for the tapped user, so rows that show that user change to not followed.
            EventBus.getDefault().post(new UserFollowEvent(false,mCollectId));
        }
    }

    @Override
    public void addCircleCollectSuccess() {

    }

    @Override
    public void cancelCircleCollectSuccess() {

    }

    /**
     * Index of the last tapped row. In this class it is only assigned and never read.
     */
    private int mPosition;
    /**
     * Id of the user of the last follow tap. The collect success callbacks change only this user.
     */
    private int mCollectId;
    @Override
    protected void initPresenter() {
        mPresenter = new CommunitySearchPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.full_text_activity_circle_search;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests page 1 for the query from the Intent.
        mPresenter.getSearchUserList(mPage,mSearchText);
    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunitySearchUserAdapter(this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color)).build());
        mRecyclerView.setAdapter(mAdapter);
        // Adds status bar height padding to the root layout.
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.ll_root));

        mTvTagName.setText("用户");

        // The listener requests mPage, which the previous non-empty page already advanced, so
        // pages arrive in order.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getSearchUserList(mPage, mSearchText);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_follow:
                        SearchUserBean.ListBean item = (SearchUserBean.ListBean) adapter.getData().get(position);
                        // Rows with id 0 are ignored: no request is sent and mPosition and
                        // mCollectId are unchanged.
                        if (item != null && item.getId() != 0) {
                            mPosition = position;
                            mCollectId = item.getId();
                            // The row's follow flag decides the call: a followed user is
                            // unfollowed, any other user is followed. The id goes out as a string.
                            if (item.isWhetherCollect()) {
                                mPresenter.cancelUserCollect("" + item.getId());
                            } else {
                                mPresenter.addUserCollect("" + item.getId());
                            }
                        }
                        break;
                }
            }
        });

        // Builds a post list bean whose only filled field is the user id, the shape that the user
        // info jump takes, and passes the position with it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position ;
                SearchUserBean.ListBean bean= (SearchUserBean.ListBean) adapter.getData().get(position);

                CommunityPostData.DataBean.ListBean item = new CommunityPostData.DataBean.ListBean();
                CommunityPostData.DataBean.ListBean.UserBean userBean = new CommunityPostData.DataBean.ListBean.UserBean();
                userBean.setId(bean.getId());
                item.setUser(userBean);

                ActivityJumpHelper.doJumpCommunityUserInfoActivity(CommunitySearchUserMoreActivity.this,item,position);
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the search action and consumes it even when the trimmed text is
                // empty. Empty text hides no keyboard and sends no request.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    mSearchText = mEditText.getText().toString().trim();
                    if(!TextUtils.isEmpty(mSearchText)){
                        KeyboardUtils.hideSoftInput(CommunitySearchUserMoreActivity.this);
                        doSearch();
                    }
                    return true;
                }
                return false;
            }
        });

        // The cancel text closes the screen.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Restarts paging. Page 1 is requested again and isSearch makes its result replace the list.
     */
    public void doSearch(){
        isSearch = true;
        mPage = 1 ;
        mPresenter.getSearchUserList(mPage,mSearchText);
    }


    /**
     * Skips a null event and otherwise updates every row whose id matches. The loop does not stop
     * at the first hit, so duplicate rows for one user all get the new flag and are redrawn.
     */
    @Subscribe
    public void updateUserFollowStatus(UserFollowEvent event){
        if(event != null){
            for (int i = 0; i <mAdapter.getData().size() ; i++) {
                if(mAdapter.getData().get(i).getId() == event.getId()){
                    mAdapter.getData().get(i).setWhetherCollect(event.isCollect());
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }
}
