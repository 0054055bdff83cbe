/*
 * Shows a paged list of circles that match a search text and lets the user follow, unfollow or
 * open any of them. The first query comes through the Intent that Instance builds and
 * getIntentData reads. initData asks the presenter for page 1, the adapter's load-more listener
 * asks for later pages, and every page comes back to showSearchCircleList. mPage holds the next
 * page to request, and isSearch tells that method to replace the rows instead of appending. A
 * follow tap records mCollectId, the collect success callbacks post a CircleEvent for it, and
 * updateCircleFollowStatus copies such an event onto the matching row.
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
import di.com.myapplication.event.CircleEvent;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.mode.bean.SearchCircleBean;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.mode.bean.SearchUserBean;
import di.com.myapplication.presenter.CommunitySearchPresenter;
import di.com.myapplication.presenter.contract.CommunitySearchContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunitySearchCircleAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.ClearEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * fileName:CommunitySearchCircleMoreActivity
 */

public class CommunitySearchCircleMoreActivity extends BaseMvpActivity<CommunitySearchPresenter> implements CommunitySearchContract.View {

    /**
     * Page number that the next request sends. It starts at 1, grows by one for each non-empty
     * page shown, and doSearch sets it back to 1.
     */
    private int  mPage       = 1;
    /**
     * Query sent with every page request. getIntentData replaces it with the Intent extra, and
     * each search action on the keyboard replaces it with the trimmed edit box text.
     */
    private String mSearchText = "";
    /**
     * Extra key used by both Instance and getIntentData, so the text written by one is read by the
     * other.
     */
    public static  final String CIRCLE_SEARCH_TEXT = "searchText";
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private CommunitySearchCircleAdapter mAdapter;
    @BindView(R.id.et_search)
    ClearEditText mEditText;

    @BindView(R.id.tv_tag_name)
    TextView mTvTagName;

    /**
     * Set by doSearch so that the next showSearchCircleList drops the old rows before adding page
     * 1 of the new query. That call resets it to false.
     */
    private boolean isSearch;

    /**
     * Builds the Intent that opens this screen with searchText as its first query. For example,
     * Instance(ctx, "abc") leads initData to request page 1 for "abc".
     */
    public static Intent Instance(Context ctx,String searchText) {
        Intent intent = new Intent(ctx, CommunitySearchCircleMoreActivity.class);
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

    }

    @Override
    public void showSearchCircleList(List<SearchCircleBean.ListBean> list) {
        // A new search has started, so the earlier results are cleared first. Without this, page 1
        // of the new query would be appended below the old rows.
        if(isSearch){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            isSearch = false;
        }
        // For a non-empty page the rows are appended and mPage is advanced. loadMoreComplete then
        // lets the adapter ask again at the list end. For example, page 1 with 10 rows sets mPage
        // to 2, and the next scroll to the bottom requests page 2.
        if (list != null && !list.isEmpty()) {
            mAdapter.addData(list);
            mPage++;
            mAdapter.loadMoreComplete();
            LogUtil.e("applog","showSearchCircleList:code  " + mRecyclerView);
        } else {
            // The empty placeholder appears only when nothing has loaded yet, while mPage is still
            // 1. An empty later page keeps the rows that are already shown.
            if (mPage <= 1 && mRecyclerView != null && mAdapter != null) {
                setEmptyView(mAdapter, mRecyclerView, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无圈子，请关注圈子");
            }
            // Null or empty results end paging, so the adapter stops calling onLoadMoreRequested
            // for this query until a new search.
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void addUserCollectSuccess() {

    }

    @Override
    public void cancelUserCollectSuccess() {

    }

    @Override
    public void addCircleCollectSuccess() {
        if(mCollectId != 0){
            // mCollectId is the circle whose follow button was tapped most recently. The event
            // carries it, and updateCircleFollowStatus below redraws its row if still shown, as
            // subscribers elsewhere do.
            EventBus.getDefault().post(new CircleEvent(true,mCollectId));
        }
    }

    @Override
    public void cancelCircleCollectSuccess() {
        // Posts false for the same tapped circle, so rows that show it change to not followed.
        if(mCollectId != 0){
            EventBus.getDefault().post(new CircleEvent(false,mCollectId));
        }
    }

    /**
     * Row index of the last follow tap or item click. In this class it is written but never read.
     */
    private int mPosition;
    /**
     * Id of the circle of the last follow tap. The collect success callbacks change only this
     * circle.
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
        // Requests the first page for the query that came from the Intent.
        mPresenter.getSearchCircleList(mPage,mSearchText);
    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunitySearchCircleAdapter(this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color)).build());
        mRecyclerView.setAdapter(mAdapter);
        // Pads the root layout by the status bar height.
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.ll_root));

        mTvTagName.setText("圈子");

        // Load-more asks for mPage, which showSearchCircleList has already advanced. Pages are
        // therefore requested in order 1, 2, 3 and so on.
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
                        SearchCircleBean.ListBean item = (SearchCircleBean.ListBean) adapter.getData().get(position);
                        // Rows with id 0 send no request, and mPosition and mCollectId keep their
                        // previous values.
                        if (item != null && item.getId() != 0) {
                            mPosition = position;
                            mCollectId = item.getId();
                            // The current follow flag picks the call: a followed circle is
                            // unfollowed, any other circle is followed. The id is sent as a
                            // decimal string.
                            if (item.isWhetherCollect()) {
                                mPresenter.cancelCircleCollect("" + item.getId());
                            } else {
                                mPresenter.addCircleCollect("" + item.getId());
                            }
                        }
                        break;
                }
            }
        });

        // Copies the search row's fields into a CircleList.DataBean, the type that the detail jump
        // takes, and passes the row position along with it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position ;
                SearchCircleBean.ListBean bean= (SearchCircleBean.ListBean) adapter.getData().get(position);

                CircleList.DataBean item = new CircleList.DataBean();
                item.setWhetherCollect(bean.isWhetherCollect());
                item.setId(bean.getId());
                item.setImage(bean.getImage());
                item.setIntro(bean.getIntro());
                item.setName(bean.getName());
                ActivityJumpHelper.doJumpCommunityCircleDetailsActivity(CommunitySearchCircleMoreActivity.this,item,position);
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. It is consumed even when the trimmed
                // text is empty, and in that case no request is made. Other actions return false,
                // so the default handling continues.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    mSearchText = mEditText.getText().toString().trim();
                    if(!TextUtils.isEmpty(mSearchText)){
                        KeyboardUtils.hideSoftInput(CommunitySearchCircleMoreActivity.this);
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
     * Restarts paging for mSearchText. mPage returns to 1, and isSearch makes the response replace
     * the current list.
     */
    public void doSearch(){
        isSearch = true;
        mPage = 1 ;
        mPresenter.getSearchCircleList(mPage,mSearchText);
    }

    @Subscribe
    public void updateCircleFollowStatus(CircleEvent event){
        if(event == null){
            return ;
        }
        for (int i = 0; i <mAdapter.getData().size() ; i++) {
            if(mAdapter.getData().get(i).getId() == event.getId()){
                mAdapter.getData().get(i).setWhetherCollect(event.isCollect());
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
