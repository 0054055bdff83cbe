/*
 * Activity that lists the replies a given user has posted, one page at a time, in a vertical
 * RecyclerView. The user id arrives as an Intent extra built by Instance. initData asks the
 * presenter for page 1. Each later page is requested by the adapter's load-more callback, and the
 * presenter hands results back through showReplyPostList. mPage is shared between the requesting
 * and receiving sides. Tapping a reply opens the details screen of the post it answered.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.MyReplyPostBean;
import di.com.myapplication.presenter.CommunityReplyPostPresenter;
import di.com.myapplication.presenter.contract.CommunityReplyPostContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityPostReplyAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.List;

public class MyReplyPostActivity extends BaseMvpActivity<CommunityReplyPostPresenter> implements CommunityReplyPostContract.View {
    /**
     * Extra key written by Instance and read back in getIntentData, so both must use the same
     * constant.
     */
    public static final String USER_ID = "user_id";
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private String mUserId;
    /**
     * Next page number to request. It starts at 1 and advances only when a non-empty page arrives.
     */
    private int mPage = 1;
    private CommunityPostReplyAdapter mAdapter;

    public static Intent Instance(Context context, String userId) {
        Intent intent = new Intent(context, MyReplyPostActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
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
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        // The presenter is created here and is used by initData and by the load-more callback.
        mPresenter = new CommunityReplyPostPresenter();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Stays null if the Intent has no USER_ID extra.
        mUserId = getIntent().getStringExtra(USER_ID);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initView() {
        setTitle("我的回复");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunityPostReplyAdapter(this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.app_bg_color)).build());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Concatenating with an empty string sends the text "null" when no user id extra
                // was given.
                mPresenter.getReplyPostList(mPage, mUserId + "");
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds MyReplyPostBean items, so the row is converted into a post
                // bean that carries only the id of the replied-to topic. Position -1 is passed
                // because the row is not in any post list this screen owns.
                MyReplyPostBean.ListBean listBean = (MyReplyPostBean.ListBean) adapter.getData().get(position);
                CommunityPostData.DataBean.ListBean bean = new CommunityPostData.DataBean.ListBean();
                bean.setId(listBean.getTopic().getId());
                ActivityJumpHelper.doJumpCommunityPostDetailsActivity(MyReplyPostActivity.this, bean, -1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getReplyPostList(mPage, mUserId + "");
    }

    @Override
    public void showReplyPostList(List<MyReplyPostBean.ListBean> data) {
        // Example: page 1 returns 10 replies, so mPage becomes 2 and the rows are appended. If
        // page 2 then comes back empty, loading ends and the list stays. If page 1 is already
        // empty, the empty placeholder is shown.
        if (data != null && !data.isEmpty()) {
            mPage++;
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRecyclerView, R.mipmap.img_no_reply_message_img_placeholder_xxhdpi, "暂无回复，请耐心等待");
            }
        }
    }
}
