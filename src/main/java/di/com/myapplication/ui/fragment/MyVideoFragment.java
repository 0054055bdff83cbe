/*
 * Shows one user's videos in a three-column grid and loads them page by page through
 * MyVideoPresenter. The user id comes from the fragment arguments. The lazy load requests page
 * mPage, and the adapter's load-more callback requests each later page. The presenter replies
 * through showMyVideoList, which moves mPage on only when a page brings items. Tapping a cell
 * opens the video player with that cell's VideoDetailBean.
 */
package di.com.myapplication.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.mode.bean.VideoDetailBean;
import di.com.myapplication.presenter.MyVideoPresenter;
import di.com.myapplication.presenter.contract.MyVideoContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.MyVideoAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.widget.itemdecoration.MyVideoItemDecoration;

import java.util.List;

public class MyVideoFragment extends BaseMvpFragment<MyVideoPresenter> implements MyVideoContract.View {

    /**
     * Argument key that getInstance writes and getIntentData reads back.
     */
    public static final String USER_ID = "user_id";

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private MyVideoAdapter mAdapter;

    /**
     * Next page to request. It starts at 1 and grows by one for each non-empty reply, so it also
     * shows whether anything has loaded yet.
     */
    private int mPage = 1;
    private int mUserId;

    public static MyVideoFragment getInstance(int uid) {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID, uid);
        MyVideoFragment Fm = new MyVideoFragment();
        Fm.setArguments(bundle);
        return Fm;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mUserId = bundle.getInt(USER_ID);
    }

    @Override
    protected void initView() {
        mAdapter = new MyVideoAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRvList.setLayoutManager(manager);
        MyVideoItemDecoration decoration = new MyVideoItemDecoration();
        mRvList.addItemDecoration(decoration);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityJumpHelper.doJumpCommunityVideoPlayerActivity(getActivity(), (VideoDetailBean) adapter.getData().get(position));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last non-empty one, with the user id sent as a
                // decimal string.
                mPresenter.getUserVideo(mPage, "" + mUserId);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    /**
     * Returns the hosting activity, so callers of getContext get an activity context, or null once
     * the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showMyVideoList(List<VideoDetailBean> data) {
        // A non-empty page is appended and closes the load-more spinner, while null or empty means
        // there is no more data. Example: a first page of 9 items leaves mPage at 2, and a later
        // empty reply calls loadMoreEnd without the empty view because mPage is above 1.
        if (data != null && !data.isEmpty()) {
            mPage++;
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
            // The empty view with the "no videos yet" picture and text appears only when the very
            // first request came back empty. The null check covers a list that is not bound.
            if (mPage <= 1 && mRvList != null) {
                setEmptyView(mAdapter, mRvList, R.mipmap.my_no_video, "暂无视频，快去拍摄视频吧");
            }
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyVideoPresenter();
    }

    @Override
    protected void doLazyLoad() {
        // Initial request, for page 1 unless earlier replies have already moved mPage on.
        mPresenter.getUserVideo(mPage, "" + mUserId);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_recyclerview_list;
    }
}
