/*
 * Activity that lists the posts a given user has sent, paged into a vertical RecyclerView, and
 * lets the user like or unlike each post. Page requests go to the presenter from initData and from
 * load-more, and results return through showPostList. A like tap on a row reaches
 * onPostUpAndCancelUp through the adapter listener. The presenter answers with postUpResult or
 * postCancelResult for that row. Changes made on another screen arrive as PostEvent on the default
 * EventBus, which is registered in initView and unregistered in onDestroy. Each of these paths
 * updates the adapter's row at the given position in place.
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
import di.com.myapplication.event.PostEvent;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.presenter.CommunitySendPostPresenter;
import di.com.myapplication.presenter.contract.CommunitySendPostListContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityPostMultipleItemAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySendPostActivity extends BaseMvpActivity<CommunitySendPostPresenter> implements CommunitySendPostListContract.View, CommunityPostMultipleItemAdapter.IPostUpLinstner {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private CommunityPostMultipleItemAdapter mAdapter;
    /**
     * Next page number to request. It starts at 1 and increments only on a non-empty page.
     */
    private int mPage = 1;
    public static final String USER_ID = "user_id";
    private String mUserId;
    /**
     * Collects every received page. The like handlers read it only to check whether any posts have
     * loaded.
     */
    private List<CommunityPostData.DataBean.ListBean> mList=new ArrayList<>();

    public static Intent Instance(Context context, String userId) {
        Intent intent = new Intent(context, MySendPostActivity.class);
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
        mPresenter = new CommunitySendPostPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initView() {
        setTitle("我的帖子");
        // Guarded so that calling initView again does not register the subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAdapter = new CommunityPostMultipleItemAdapter(this);
        // Like taps inside a row are routed to onPostUpAndCancelUp below.
        mAdapter.setListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getSendPostList(mPage, mUserId);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is passed on so that a PostEvent coming back from the details
                // screen can address this same row.
                CommunityPostData.DataBean.ListBean bean = (CommunityPostData.DataBean.ListBean) mAdapter.getData().get(position);
                if (bean != null) {
                    ActivityJumpHelper.doJumpCommunityPostDetailsActivity(MySendPostActivity.this, bean, position);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getSendPostList(mPage, mUserId);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mUserId = getIntent().getStringExtra(USER_ID);
    }

    /**
     * Chooses the action from the row's current state: a post not yet liked is liked, and one
     * already liked is unliked. The row is only changed once the presenter reports back.
     */
    @Override
    public void onPostUpAndCancelUp(int position, CommunityPostData.DataBean.ListBean bean) {
        if(bean!=null) {
            if (!bean.isWhetherUp()) {
                mPresenter.postUp(bean.getId(), position);
            } else {
                mPresenter.postCancelUp(bean.getId(), position);
            }
        }
    }


    @Override
    public void showPostList(List<CommunityPostData.DataBean.ListBean> data) {
        // The first non-empty page moves mPage from 1 to 2. An empty reply ends load-more, and
        // only when nothing has loaded yet is the empty placeholder shown.
        if (data != null && !data.isEmpty()) {
            mPage++;
            mList.addAll(data);
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无帖子，快去发布帖子吧");
            }
        }
    }

    @Override
    public void postUpResult(int position) {
        // Returns early if no posts have loaded. Otherwise it marks the row liked and raises its
        // count by one, for example from 5 to 6, then redraws only that row.
        if(mList==null||mList.isEmpty())return;
        mAdapter.getData().get(position).setWhetherUp(true);
        mAdapter.getData().get(position).setUp( mAdapter.getData().get(position).getUp()+1);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void postCancelResult(int position) {
        // Mirrors postUpResult: it clears the liked flag and lowers the count by one, for example
        // from 6 to 5.
        if(mList==null||mList.isEmpty())return;
        mAdapter.getData().get(position).setWhetherUp(false);
        mAdapter.getData().get(position).setUp( mAdapter.getData().get(position).getUp()-1);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Called by EventBus for each PostEvent posted while this activity is registered. Events with
     * position -1 are ignored, which is the position passed when details are opened from a list
     * this screen does not own.
     */
    @Subscribe
    public void postUpAndCancelUp(PostEvent event) {
        LogUtil.e("devtag","postUpAndCancelUp: 888888888888888888");
        if(event==null||mList==null||mList.isEmpty())return;
        if (event.isUp()) {
            if(event.getPosition()!=-1) {
                mAdapter.getData().get(event.getPosition()).setWhetherUp(true);
                mAdapter.getData().get(event.getPosition()).setUp( mAdapter.getData().get(event.getPosition()).getUp() + 1);
                mAdapter.notifyItemChanged(event.getPositon());
            }
        } else {
            if(event.getPosition()!=-1) {
                mAdapter.getData().get(event.getPosition()).setWhetherUp(false);
                mAdapter.getData().get(event.getPosition()).setUp(mAdapter.getData().get(event.getPosition()).getUp()-1);
                mAdapter.notifyItemChanged(event.getPositon());
            }
        }
    }
    /**
     * Unregistering here stops events from being delivered to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
