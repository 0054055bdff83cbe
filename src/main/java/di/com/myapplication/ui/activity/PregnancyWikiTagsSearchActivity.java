/*
 * Lists posts that match a search text passed in the intent, loading them one page at a time.
 * mSearchText must be read from the intent before initView sets the title and initData requests
 * page 1. Each non-empty page given to showSearchPostList is appended and advances mPage. The
 * adapter's load-more listener then asks for whatever page mPage names. An empty page ends
 * loading. Tapping a row opens the post detail screen for that post's id.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.presenter.PregnancyWikiTagsPresenter;
import di.com.myapplication.presenter.contract.PregnancyWikiTagsContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunitySearchPostAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.List;

public class PregnancyWikiTagsSearchActivity extends BaseMvpActivity<PregnancyWikiTagsPresenter> implements PregnancyWikiTagsContract.View {
    /**
     * This is the intent extra key, written by Instance and read back in getIntentData.
     */
    public final static String SEARCH_TEXT = "search_text";

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * This is the next page to request. It starts at 1 and grows only when a non-empty page
     * arrives, so after pages 1 and 2 have loaded it is 3.
     */
    private int mPage = 1;
    private String mSearchText = "";

    private CommunitySearchPostAdapter mAdapter;

    public static Intent Instance(Context context, String searchText) {
        Intent intent = new Intent(context, PregnancyWikiTagsSearchActivity.class);
        intent.putExtra(SEARCH_TEXT, searchText);
        return intent;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        mSearchText = getIntent().getStringExtra(SEARCH_TEXT);
    }

    @Override
    public void showPregnancyWikiTags(List<String> data, String title) {

    }

    @Override
    public void showSearchPostList(List<SearchPostBean.DataBean> data) {
        if (data == null || data.isEmpty()) {
            // loadMoreEnd stops further load-more requests. The empty placeholder appears only
            // while mPage is still 1, meaning no page has loaded yet.
            mAdapter.loadMoreEnd();
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRecyclerView, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无帖子，快去发布帖子吧");
            }
            return;
        }

        // The search text is set on the adapter before each page's rows are added.
        mAdapter.setKeyWork(mSearchText);
        mAdapter.addData(data);

        // mPage is incremented before loadMoreComplete, so the next load-more request asks for the
        // following page and not the same one again.
        mPage++;
        mAdapter.loadMoreComplete();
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
    protected void initPresenter() {
        mPresenter = new PregnancyWikiTagsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // This first request uses mPage, which is 1 here.
        mPresenter.getSearchPostList(mPage, mSearchText);
    }

    @Override
    protected void initView() {
        super.initView();
        // A null or empty search text leaves the default title.
        if (!TextUtils.isEmpty(mSearchText)) {
            setTitle(mSearchText);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunitySearchPostAdapter(this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color))
                .build()
        );
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page n+1 is requested only after page n has been added, because mPage moves
                // forward only in showSearchPostList.
                mPresenter.getSearchPostList(mPage, mSearchText);
            }
        }, mRecyclerView);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds SearchPostBean.DataBean rows, which is why this cast
                // matches.
                SearchPostBean.DataBean contentBean = (SearchPostBean.DataBean) adapter.getData().get(position);

                // The detail page takes a ListBean, so only the post id is carried over
                CommunityPostData.DataBean.ListBean bean = new CommunityPostData.DataBean.ListBean();
                bean.setId(contentBean.getId());

                ActivityJumpHelper.doJumpCommunityPostDetailsActivity(PregnancyWikiTagsSearchActivity.this, bean, -1);
            }
        });

    }
}
