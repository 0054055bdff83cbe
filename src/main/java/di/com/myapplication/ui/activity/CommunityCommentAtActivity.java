/*
 * Lets the user search a paged list of users and pick one to mention, returning the choice as a
 * UserModel under AT_NICK_NAME with result code 107. getIntentData reads the starting query, and
 * initData loads the first page. Load-more requests the next page of the same query, while the
 * keyboard search action resets paging through search() and sets isSearch. That flag makes
 * showCollectUserList replace the rows instead of appending them, and mPage advances after each
 * non-empty page.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.textutillib.model.UserModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommentAtBean;
import di.com.myapplication.presenter.CommunityCommentAtPresenter;
import di.com.myapplication.presenter.contract.CommunityCommentAtContract;
import di.com.myapplication.ui.adapter.CommunityCommentAtAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class CommunityCommentAtActivity extends BaseMvpActivity<CommunityCommentAtPresenter> implements CommunityCommentAtContract.View {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.search_layout)
    ConstraintLayout mSearchView;


    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private CommunityCommentAtAdapter mAdapter;
    private ClearEditText mEditText;
    /**
     * Query sent with every page request; it is overwritten by the intent extra, which is null if
     * the launcher omitted it, and then by the trimmed editor text on each search.
     */
    private String mSearch = "";
    /**
     * Next page to request: it starts at 1, rises by one after each non-empty page, and drops back
     * to 1 when a search finds nothing or a new search starts.
     */
    private int mPage = 1;
    private List<CommentAtBean.ListBean> mList = new ArrayList<>();
    private View mNotDataView;
    public static final String SEARCH_TEXT = "search_text";
    public static final String AT_EDIT_CONTENT = "edit_content";
    public static final String AT_NICK_NAME = "nickname";
    private String mEdContent;//@之前的内容

    public static Intent Instance(Context ctx, String str,String content) {
        Intent intent = new Intent(ctx, CommunityCommentAtActivity.class);
        intent.putExtra(SEARCH_TEXT, str);
        intent.putExtra(AT_EDIT_CONTENT, content);
        return intent;
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 接收Intent传递过来的数据
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        mSearch = getIntent().getStringExtra(SEARCH_TEXT);
        mEdContent = getIntent().getStringExtra(AT_EDIT_CONTENT);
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
        mPresenter = new CommunityCommentAtPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_search_and_recyclerview_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ScreenUtils.setStatusPaddingHeight(mSearchView);
        mEditText = (ClearEditText) mSearchView.findViewById(R.id.et_search);
        mNotDataView = getLayoutInflater().inflate(R.layout.common_no_result_layout,
                (ViewGroup) mRvList.getParent(), false);
        mAdapter = new CommunityCommentAtAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current mPage and mSearch, so after a successful search it continues
                // with page 2 of that query.
                mPresenter.getUserCollectAndSearchList(mPage, mSearch);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentAtBean.ListBean item = mAdapter.getData().get(position);
                Intent intent = new Intent();
                UserModel model = new UserModel();
                // The numeric id becomes text, for example 7 becomes "7".
                model.setUser_id(item.getId() + "");
                model.setUser_name(item.getNickname());
                intent.putExtra(AT_NICK_NAME, model);
                // 107 is the code CommunityCommentActivity's onActivityResult checks before
                // reading the picked user.
                setResult(107, intent);
                finish();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the editor
                // handles it itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearch = mEditText.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(CommunityCommentAtActivity.this);
                    search();
                    // Marks the next reply as a fresh search so showCollectUserList replaces the
                    // rows rather than appending them.
                    isSearch = true;
                    return true;
                }
                return false;
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void search() {
        // a new search starts paging again from the first page
        mPage = 1;
        mPresenter.getUserCollectAndSearchList(1, mSearch);
    }

    boolean isSearch = false;
    private List<UserModel> data = new ArrayList<>();

    @Override
    public void showCollectUserList(List<CommentAtBean.ListBean> list) {
        // On a search reply, a non-empty list replaces all rows and moves mPage to 2. An empty one
        // clears the rows, shows the no-result placeholder and resets mPage to 1. Either way
        // isSearch is cleared so later pages append.
        if (isSearch) {
            if (list != null && !list.isEmpty()) {
                mAdapter.setNewData(list);
                mPage++;
                isSearch = false;
            } else {
                //显示搜索无结果
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.setEmptyView(mNotDataView);
                TextView tv = (TextView) mNotDataView.findViewById(R.id.tv_no_result);
                showNoDataEmptyView(tv, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无用户，请关注用户");
                mPage = 1;
                isSearch = false;
            }
        } else {
            // On a paging reply, for example page 2 arriving non-empty, the rows are appended,
            // mPage becomes 3 and loadMoreComplete allows the next request. An empty page shows
            // the placeholder only if nothing has been loaded yet, and loadMoreEnd stops further
            // requests.
            if (list != null && !list.isEmpty()) {
                mPage++;
                mList.addAll(list);
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
                mAdapter.setEmptyView(mNotDataView);
            } else {
                if (mPage <= 1) {
                    setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无用户，请关注用户");
                }
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getUserCollectAndSearchList(mPage, mSearch);
    }
}
