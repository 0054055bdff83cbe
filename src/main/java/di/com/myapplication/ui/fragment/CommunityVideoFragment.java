/*
 * Shows a paged two-column grid of videos; tapping a video opens the player with it. doLazyLoad
 * requests the first page, and load-more requests each later page, which showVideoList appends
 * while advancing mPage. refreshData sets isRefresh and asks for page 1. The reply then replaces
 * the whole list and calls cancelRefresh on the parent fragment, so the parent must be a
 * CommunityFragment. mList and the adapter hold the same videos.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.mode.bean.VideoDetailBean;
import di.com.myapplication.presenter.CommunityVideoPresenter;
import di.com.myapplication.presenter.contract.CommunityVideoContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityVideoAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.widget.itemdecoration.VideoItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommunityVideoFragment extends BaseMvpFragment<CommunityVideoPresenter> implements CommunityVideoContract.View {

    /**
     * Bundle key under which getInstance stores the tab string.
     */
    public static final String COMMUNITY_POST_TAB = "tab";
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private CommunityVideoAdapter mAdapter;
    private int mPage = 1;
    private boolean isRefresh = false;
    private View mNotDataView;
    /**
     * Every video loaded so far. A refresh replaces its contents, and each later page is appended
     * to it.
     */
    private List<VideoDetailBean> mList;

    {
        mList = new ArrayList<>();
    }

    public static CommunityVideoFragment getInstance(String tab) {
        Bundle bundle = new Bundle();
        bundle.putString(COMMUNITY_POST_TAB, tab);
        CommunityVideoFragment postFm = new CommunityVideoFragment();
        postFm.setArguments(bundle);
        return postFm;
    }

    @Override
    protected void doLazyLoad() {
        mPresenter.getVideoList(mPage);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initView() {
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        VideoItemDecoration decoration = new VideoItemDecoration(mAdapter);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new CommunityVideoAdapter(getActivity());

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getVideoList(mPage);

            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityJumpHelper.doJumpCommunityVideoPlayerActivity(getActivity(), (VideoDetailBean) adapter.getData().get(position));
            }
        });
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showVideoList(List<VideoDetailBean> list) {
        // Refresh reply: mList is refilled with the new videos, and the adapter gets a separate
        // copy so the two lists are not shared. mPage then moves to 2 and the parent's refresh
        // indicator is stopped.
        if (isRefresh) {
            if (mList != null && !mList.isEmpty()) {
                mList.clear();
            }
            mList.addAll(list);
            mAdapter.setNewData(new ArrayList<>(mList));
            isRefresh = false;
            mPage++;
            ((CommunityFragment)getParentFragment()).cancelRefresh();
        } else {
            // Paging reply: an empty page ends load-more and shows the placeholder only when
            // nothing has loaded yet. A non-empty page is appended to both lists.
            if (list == null || list.isEmpty()) {
                if (mPage <= 1 && mAdapter != null && mRecyclerView != null) {
                    setEmptyView(mAdapter, mRecyclerView, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无视频，快去录制吧");
                }
                mAdapter.loadMoreEnd();
            } else {
                mPage++;
                mList.addAll(list);
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityVideoPresenter();
    }

    public void refreshData() {
        // The flag is set first so the reply goes to the replace branch of showVideoList. If the
        // presenter is still null, no request is made and the flag stays set, so the next reply
        // replaces the list instead of appending.
        isRefresh = true;
        if (mPresenter != null) {
            mPage = 1;
            mPresenter.getVideoList(mPage);
        }
    }
}
