/*
 * Shows the posts of one community circle under one tab, page by page, through
 * CommunityCircleDetailsPresenter. getInstance packs the tab, circle bean and position into
 * arguments, and getIntentData unpacks them. doLazyLoad asks for the first page, and the adapter's
 * load-more callback asks for later pages with the same mPage counter. showPostList advances that
 * counter only when a page brings posts. Like and unlike requests go from the adapter listener to
 * the presenter, whose result callbacks update the row. PostEvent messages from the EventBus apply
 * the same change when it comes from elsewhere.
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
import di.com.myapplication.presenter.CommunityCircleDetailsPresenter;
import di.com.myapplication.presenter.contract.CommunityPostContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityPostMultipleItemAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 社区圈子详情
 */
public class CommunityCircleDetailsFragment extends BaseMvpFragment<CommunityCircleDetailsPresenter> implements CommunityPostContract.View, CommunityPostMultipleItemAdapter.IPostUpLinstner {
    @BindView(R.id.rv_list) RecyclerView mRvList;
    public static final String TAB_TITLE = "tab";
    private static final String POSITION = "position";
    public static final String ITEM_DATA = "item";
    private CommunityPostMultipleItemAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and grows only after a non-empty page, so a failed or
     * empty load asks for the same page again.
     */
    private int mPage = 1;
    /**
     * All posts received so far, kept in step with the adapter; the like handlers do nothing while
     * it is empty.
     */
    private List<CommunityPostData.DataBean.ListBean> mList = new ArrayList<>();
    private String mTabTitle;
    private CircleList.DataBean mItemBean;
    private int mPosition;

    public static CommunityCircleDetailsFragment getInstance(String tab, CircleList.DataBean bean, int position) {
        Bundle b = new Bundle();
        b.putString(TAB_TITLE, tab);
        b.putInt(POSITION, position);
        b.putSerializable(ITEM_DATA, bean);
        CommunityCircleDetailsFragment Fm = new CommunityCircleDetailsFragment();
        Fm.setArguments(b);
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

    @Override
    public void showErr() {

    }

    @Override
    public void showPostList(List<CommunityPostData.DataBean.ListBean> list) {
        // A non-empty page is added to both lists. For example, if page 1 returns ten posts, mPage
        // becomes 2 and the next load-more asks for page 2.
        if (list != null && !list.isEmpty()) {
            mPage++;
            mList.addAll(list);
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        } else if (mPage <= 1 && mAdapter != null) {
            setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无帖子，快去发布帖子吧");
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreEnd();
        }

    }

    @Override
    public void postUpResult(int position) {
        if (mList != null && !mList.isEmpty()) {
            mAdapter.getData().get(position).setWhetherUp(true);
            mAdapter.getData().get(position).setUp(mAdapter.getData().get(position).getUp() +1);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void postCancelResult(int position) {
        if (mList != null && !mList.isEmpty()) {
            mAdapter.getData().get(position).setWhetherUp(false);
            mAdapter.getData().get(position).setUp(mAdapter.getData().get(position).getUp() -1);
            mAdapter.notifyItemChanged(position);
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter = new CommunityCircleDetailsPresenter();
    }

    @Override
    protected void doLazyLoad() {
        // With no circle bean or tab title no request is sent, and the list stays empty.
        if (mItemBean != null && !TextUtils.isEmpty(mTabTitle))
            mPresenter.getPostList(mPage, mTabTitle, mItemBean.getName());

    }

    @Override
    protected int getLayout() {
        return R.layout.community_fragment_search;
    }

    @Override
    protected void initView() {
        // The check avoids registering twice if initView runs again for a rebuilt view, since
        // EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAdapter = new CommunityPostMultipleItemAdapter(getActivity());
        mAdapter.setListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Later pages use the current mPage and the same tab and circle name as the first
                // request.
                mPresenter.getPostList(mPage, mTabTitle, mItemBean.getName());
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityPostData.DataBean.ListBean data = mAdapter.getData().get(position);
                if (data != null) {
                    // The row's adapter position goes along with the post to the details screen.
                    ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), data, position);
                }
            }
        });

    }


    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mTabTitle = bundle.getString(TAB_TITLE);
        mItemBean = (CircleList.DataBean) bundle.getSerializable(ITEM_DATA);
        mPosition = bundle.getInt(POSITION);
    }

    @Override
    public void onPostUpAndCancelUp(int position, CommunityPostData.DataBean.ListBean data) {
        if (data != null) {
            if (!data.isWhetherUp())
                mPresenter.postUp(data.getId(), position);
            else
                mPresenter.postCancelUp(data.getId(), position);
        }

    }
    @Subscribe
    public void postUpAndCancelUp(PostEvent event){
        LogUtil.e("zhongp", "postUpAndCancelUp: 888888888888888888");
        // This condition guards the whole if/else below: an event is applied only while posts are
        // loaded.
        if (event != null&&mList!=null&&!mList.isEmpty())
        if (event.isUp()){
            // A position of -1 marks an event with no row to update here, so nothing changes.
            if (event.getPosition()!=-1){
                mAdapter.getData().get(event.getPosition()).setWhetherUp(true);
                mAdapter.getData().get(event.getPosition()).setUp(mAdapter.getData().get(event.getPosition()).getUp()+1);
                mAdapter.notifyItemChanged(event.getPositon());
            }

        }else {
            // An unlike event lowers the count by one and clears the flag on the given row.
            if (event.getPosition()!=-1){
                mAdapter.getData().get(event.getPosition()).setWhetherUp(false);
                mAdapter.getData().get(event.getPosition()).setUp(mAdapter.getData().get(event.getPosition()).getUp()-1);
                mAdapter.notifyItemChanged(event.getPositon());
            }

        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so a destroyed view no longer receives
        // PostEvent messages.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
