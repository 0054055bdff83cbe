/*
 * Lists one user's replies as a paged list. getInstance stores the user id in the arguments, and
 * getIntentData reads it back. doLazyLoad and load-more both request page mPage with the id as a
 * string. showReplyPostList appends each non-empty page and advances mPage. Tapping a reply opens
 * the details of the post it belongs to.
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
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.MyReplyPostBean;
import di.com.myapplication.presenter.CommunityReplyPostPresenter;
import di.com.myapplication.presenter.contract.CommunityReplyPostContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityPostReplyAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.List;

public class CommunityReplyPostFragment extends BaseMvpFragment<CommunityReplyPostPresenter> implements CommunityReplyPostContract.View {
    public static final String USER_ID = "user_id";
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private CommunityPostReplyAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and rises by one per non-empty page.
     */
    private int mPage = 1;
    private int mUserId;

    /**
     * The id is stored under USER_ID, the key getIntentData reads.
     */
    public static CommunityReplyPostFragment getInstance(int uid) {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID, uid);
        CommunityReplyPostFragment Fm = new CommunityReplyPostFragment();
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

    @Override
    public void showErr() {

    }

    @Override
    public void showReplyPostList(List<MyReplyPostBean.ListBean> list) {
        // A non-empty page is appended and the page counter moves on, so load-more then asks for
        // the following page.
        if (list != null && !list.isEmpty()) {
            mPage++;
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        } else {
            // The placeholder appears only when page 1 is empty. A later empty page only ends
            // load-more.
            if (mPage <= 1 && mAdapter != null) {
                setEmptyView(mAdapter, mRecyclerView, R.mipmap.img_no_reply_message_img_placeholder_xxhdpi, "暂无消息，请耐心等待");
            }
            // Marks the end of the list so the adapter stops requesting pages.
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityReplyPostPresenter();
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mUserId = bundle.getInt(USER_ID);
    }

    @Override
    protected void doLazyLoad() {
        // mUserId + "" is at least one digit, e.g. "0", so this check always passes and the
        // request is sent.
        if (!TextUtils.isEmpty(mUserId + "")) {
            mPresenter.getReplyPostList(mPage, mUserId + "");
        }
    }

    @Override
    protected int getLayout() {
        // Uses the same layout resource as CommunitySearchCircleFragment.
        return R.layout.community_fragment_search;
    }


    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommunityPostReplyAdapter(getActivity());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Repeats the lazy-load request with the page advanced by showReplyPostList.
                mPresenter.getReplyPostList(mPage, mUserId + "");
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyReplyPostBean.ListBean contentBean = (MyReplyPostBean.ListBean) adapter.getData().get(position);
                // Builds a post bean holding only the reply's topic id, which is what the details
                // screen gets. The position is -1.
                CommunityPostData.DataBean.ListBean bean =new CommunityPostData.DataBean.ListBean();
                bean.setId(contentBean.getTopic().getId());
                ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), bean, -1);
            }
        });

    }

}
