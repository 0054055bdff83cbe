/*
 * Shows one community tab's posts as a paged list with like and unlike per post. The tab name is
 * put into the arguments by getInstance and read in initView, and the presenter fetches pages by
 * tab and page number. Each page arrives in showPostList, which appends it, or replaces the rows
 * when refreshData started the request. A like tap goes to onPostUpAndCancelUp, which calls the
 * presenter; postUpResult or postCancelResult then change the row. A PostEvent on EventBus changes
 * a row the same way while the fragment is registered, from initView until onDestroyView.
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
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.presenter.CommunityPostPresenter;
import di.com.myapplication.presenter.contract.CommunityPostContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityPostMultipleItemAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityPostFragment extends BaseMvpFragment<CommunityPostPresenter> implements CommunityPostContract.View, CommunityPostMultipleItemAdapter.IPostUpLinstner {
    public static final String COMMUNITY_POST_TAB = "tab";
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private CommunityPostMultipleItemAdapter mAdapter;
    private String mTabName;
    /**
     * Next page to request, counted from 1. Each non-empty page moves it on by one, so after pages
     * 1 and 2 have loaded, load-more asks for 3.
     */
    private int mPage = 1;
    /**
     * Set by refreshData and cleared by the next showPostList, which then replaces the rows
     * instead of appending.
     */
    private boolean isRefresh = false;
    /**
     * Rows loaded so far. A refresh clears it. The like handlers only check that it is not empty,
     * and they index into the adapter's own data.
     */
    private List<CommunityPostData.DataBean.ListBean> mList = new ArrayList<>();
    private long tiem;

    /**
     * Puts the tab under COMMUNITY_POST_TAB, where initView reads it back.
     */
    public static CommunityPostFragment getInstance(String tab) {
        Bundle bundle = new Bundle();
        bundle.putString(COMMUNITY_POST_TAB, tab);
        CommunityPostFragment Fm = new CommunityPostFragment();
        Fm.setArguments(bundle);
        return Fm;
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

    /**
     * The cast needs the parent fragment to be a CommunityFragment, or Java throws
     * ClassCastException. cancelRefresh stops the parent's refresh indicator after a failed load.
     */
    @Override
    public void showErr() {
        ToastUtils.showShort("网络异常，请稍后在试");
        ((CommunityFragment) getParentFragment()).cancelRefresh();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityPostPresenter();
    }


    @Override
    protected void doLazyLoad() {
        LogUtil.e("devtag", "doLazyLoad: " + "postUpAndCancelUp999999999");
        // Skips the request while no tab name is set, and asks for the current mPage.
        if (!TextUtils.isEmpty(mTabName) && mPage != 0) {
            mPresenter.getPostList(mPage, mTabName);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.community_fragment_post;
    }

    @Override
    protected void initView() {
        // EventBus throws if a subscriber registers twice, so this check lets initView run again
        // on a recreated view.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mTabName = getArguments().getString(COMMUNITY_POST_TAB);
        mAdapter = new CommunityPostMultipleItemAdapter(getActivity());
        mAdapter.setListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses mPage as showPostList last advanced it.
                mPresenter.getPostList(mPage, mTabName);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityPostData.DataBean.ListBean bean = (CommunityPostData.DataBean.ListBean) mAdapter.getData().get(position);
                if (bean != null) {
                    // The tapped row's position is passed along with the bean.
                    ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), bean, position);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_user_info:
                        CommunityPostData.DataBean.ListBean bean = (CommunityPostData.DataBean.ListBean) adapter.getData().get(position);
                        // Passes -1 as the position; postUpAndCancelUp ignores events that carry
                        // -1.
                        ActivityJumpHelper.doJumpCommunityUserInfoActivity(getActivity(), bean, -1);
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * In refresh mode the rows are replaced with page 1 and mPage moves on to 2, as load-more would.
     */
    @Override
    public void showPostList(List<CommunityPostData.DataBean.ListBean> list) {
        if (isRefresh) {
            if (mList != null && !mList.isEmpty()) {
                mList.clear();
            }
            mList.addAll(list);
            // Gives the adapter its own copy, so a later mList.clear() does not empty the
            // adapter's rows.
            mAdapter.setNewData(new ArrayList<>(mList));
            isRefresh = false;
            // Page 1 has just been shown, so mPage becomes 2 for the next load-more.
            mPage++;
            ((CommunityFragment) getParentFragment()).cancelRefresh();
        } else {
            if (list != null && !list.isEmpty()) {
                mPage++;
                mList.addAll(list);
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            } else {
                // Shows the placeholder only when the first page comes back empty. An empty page 3
                // only ends load-more.
                if (mPage <= 1 && (mAdapter != null && mRvList != null)) {
                    setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无帖子，快去发布帖子吧");
                }
                // Tells the adapter there are no more pages, so it stops asking for more.
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * The presenter reports a successful like for this position. The row is marked liked and its
     * up count rises by one, e.g. 4 becomes 5.
     */
    @Override
    public void postUpResult(int position) {
        if (mList != null && !mList.isEmpty()) {
            ((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(position)).setWhetherUp(true);
            ((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(position)).setUp(((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(position)).getUp() + 1);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Reverses postUpResult: the row is marked not liked and its count falls by one.
     */
    @Override
    public void postCancelResult(int position) {
        if (mList != null && !mList.isEmpty()) {

            ((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(position)).setWhetherUp(false);
            ((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(position)).setUp(((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(position)).getUp() - 1);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Always asks for page 1 and starts mPage there. mPresenter is null until initPresenter has run.
     */
    public void refreshData() {
        isRefresh = true;
        if (mPresenter != null) {
            mPage = 1;
            mPresenter.getPostList(1, mTabName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, matching the registration in initView.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Applies a like or unlike sent on EventBus to the adapter row at the event's position. A
     * position of -1 means there is no row to change.
     */
    @Subscribe
    public void postUpAndCancelUp(PostEvent event) {
        LogUtil.e("devtag", "postUpAndCancelUp: " + "888888888888888888");
        if (event != null) {
            if (mList != null && !mList.isEmpty()) {
                if (event.isUp()) {
                    if (event.getPosition() != -1){
                        ((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(event.getPosition())).setWhetherUp(true);
                        ((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(event.getPosition())).setUp(((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(event.getPosition())).getUp() + 1);
                        mAdapter.notifyItemChanged(event.getPositon());
                    }
                } else {
                    if (event.getPosition() != -1){
                        ((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(event.getPosition())).setWhetherUp(false);
                        ((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(event.getPosition())).setUp(((CommunityPostData.DataBean.ListBean) mAdapter.getData().get(event.getPosition())).getUp() - 1);
                        mAdapter.notifyItemChanged(event.getPositon());
                    }
                }

            }
        }
    }

    /**
     * Like-button callback from the adapter. The row's current state chooses the request: an
     * unliked post gets postUp, a liked one gets postCancelUp. The same position comes back in
     * postUpResult or postCancelResult.
     */
    @Override
    public void onPostUpAndCancelUp(int position, CommunityPostData.DataBean.ListBean bean) {
        if (!bean.isWhetherUp()){
            // Sends the post id and the row position.
            mPresenter.postUp(bean.getId(),position);
        }else {
            mPresenter.postCancelUp(bean.getId(),position);
        }

    }
}
