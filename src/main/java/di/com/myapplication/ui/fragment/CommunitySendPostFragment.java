/*
 * Lists the posts sent by one user, whose id arrives in the fragment arguments, with paged
 * loading, a tap to open details, and like or unlike buttons. getInstance stores the id in the
 * bundle, getIntentData reads it into mUserId, and doLazyLoad requests the first page.
 * showPostList appends each page and advances mPage. A like tap reaches onPostUpAndCancelUp, which
 * asks the presenter to like or unlike by id and row position. The presenter's reply, postUpResult
 * or postCancelResult, flips the row's flag and moves its like count by one. The subscribed
 * postUpAndCancelUp applies the same change when a PostEvent is delivered through EventBus.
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
import di.com.myapplication.event.PostEvent;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.presenter.CommunitySendPostPresenter;
import di.com.myapplication.presenter.contract.CommunitySendPostListContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityPostMultipleItemAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunitySendPostFragment extends BaseMvpFragment<CommunitySendPostPresenter> implements CommunitySendPostListContract.View, CommunityPostMultipleItemAdapter.IPostUpLinstner {

    /**
     * Bundle key under which getInstance stores the user id and getIntentData reads it back.
     */
    public static final String USER_ID = "user_id";
    private CommunityPostMultipleItemAdapter mAdapter;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private CircleList.DataBean mItemBean;
    private int mUserId;
    /**
     * Next page to load; it is incremented only when a non-empty page arrives.
     */
    private int mPage = 1;
    private String mTabTitle;
    private int mPosition;
    /**
     * Every loaded post, appended in step with the adapter data. The like handlers only check that
     * it is non-empty before indexing into the adapter data.
     */
    private List<CommunityPostData.DataBean.ListBean> mList = new ArrayList<>();

    public static CommunitySendPostFragment getInstance(int uid) {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID, uid);
        CommunitySendPostFragment postFm = new CommunitySendPostFragment();
        postFm.setArguments(bundle);
        return postFm;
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
    public void postUpResult(int position) {
        // Acts only after some posts have loaded. The position must still be a valid index into
        // the adapter data. The row is marked liked and its count rises by one, for example from 5
        // to 6, then the row is redrawn.
        if (mList != null && !mList.isEmpty()) {
            mAdapter.getData().get(position).setWhetherUp(true);
            mAdapter.getData().get(position).setUp(mAdapter.getData().get(position).getUp() + 1);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void postCancelResult(int position) {
        // Reverse of postUpResult: the row is marked not liked and its count drops by one, for
        // example from 6 to 5.
        if (mList != null && !mList.isEmpty()) {
            mAdapter.getData().get(position).setWhetherUp(false);
            mAdapter.getData().get(position).setUp(mAdapter.getData().get(position).getUp() - 1);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunitySendPostPresenter();
    }

    @Override
    protected void doLazyLoad() {
        if (!TextUtils.isEmpty("" + mUserId)) {
            // Requests page mPage of this user's posts, sending the id as a string.
            mPresenter.getSendPostList(mPage, "" + mUserId);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.community_fragment_search;
    }

    @Override
    protected void initView() {
        mAdapter = new CommunityPostMultipleItemAdapter(getActivity());
        // Registers this fragment as the adapter's like listener, so like taps come to
        // onPostUpAndCancelUp.
        mAdapter.setListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page for the same user when the list is scrolled to its end.
                mPresenter.getSendPostList(mPage, "" + mUserId);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the search lists, the full loaded bean and its real row position go to
                // the detail screen.
                CommunityPostData.DataBean.ListBean contentBean = (CommunityPostData.DataBean.ListBean) adapter.getData().get(position);
                ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), contentBean, position);
            }
        });
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a fragment created without
        // getInstance gets user id 0.
        mUserId = bundle.getInt(USER_ID);
    }


    @Override
    public void onPostUpAndCancelUp(int position, CommunityPostData.DataBean.ListBean bean) {
        // A post that is not yet liked gets postUp, and a liked one gets postCancelUp. The row
        // position is forwarded so the result callback updates the same row. Nothing changes
        // locally until the presenter answers.
        if (bean != null) {
            if (!bean.isWhetherUp()) {
                mPresenter.postUp(bean.getId(), position);
            } else {
                mPresenter.postCancelUp(bean.getId(), position);
            }
        }
    }

    @Override
    public void showPostList(List<CommunityPostData.DataBean.ListBean> list) {
        // An empty page just ends load-more; this list shows no empty placeholder.
        if (list == null || list.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mPage++;
            mList.addAll(list);
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
    }


    // Applies a like / unlike posted via PostEvent to the matching list item
    @Subscribe
    public void postUpAndCancelUp(PostEvent event) {
        LogUtil.e("devtag", "postUpAndCancelUp: 888888888888888888");
        // Null events are dropped, and so are events that arrive before any post has loaded.
        if (event == null) {
            return;
        }
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // The event's isUp picks the direction. Events carrying position -1 change nothing;
        // otherwise the row's flag and count change exactly as in postUpResult or
        // postCancelResult.
        if (event.isUp()) {
            if (event.getPosition() != -1) {
                mAdapter.getData().get(event.getPosition()).setWhetherUp(true);
                mAdapter.getData().get(event.getPosition()).setUp(mAdapter.getData().get(event.getPosition()).getUp() + 1);
                mAdapter.notifyItemChanged(event.getPositon());
            }
        } else {
            if (event.getPosition() != -1) {
                mAdapter.getData().get(event.getPosition()).setWhetherUp(false);
                mAdapter.getData().get(event.getPosition()).setUp(mAdapter.getData().get(event.getPosition()).getUp() - 1);
                mAdapter.notifyItemChanged(event.getPositon());
            }
        }
    }

}
