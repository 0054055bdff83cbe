/*
 * Paged list of users followed by the user whose id comes in the intent, with a follow/unfollow
 * toggle on each row. initData requests page 1 and then attaches the load-more listener, which
 * requests mPage. shwoFollowList appends each non-empty page and advances mPage. Tapping
 * tv_collect stores the row in mPosition and asks the presenter to follow or unfollow.
 * addFollowResult and deleteFollowResult then update the row at mPosition, so they always act on
 * the row that was tapped most recently. Tapping elsewhere on a row opens that user's profile.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.FensBean;
import di.com.myapplication.presenter.MyFollowPresenter;
import di.com.myapplication.presenter.contract.MyFollowContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.FollowAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.List;

/**
 * 我的关注
 */
public class MyFollowActivity extends BaseMvpActivity<MyFollowPresenter> implements MyFollowContract.View {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private FollowAdapter mAdapter;
    /**
     * This holds the row of the last tapped tv_collect. It is set before the presenter call and
     * read by both result callbacks.
     */
    private int mPosition;
    private View mNotDataView;
    /**
     * This is the next page to request. It starts at 1 and is incremented only when a page holds
     * users.
     */
    private  int mPage =1;
    private String mUserId;
    public static  final  String USER_ID="uid";

    public static Intent Instance(Context ctx,String uid) {
        Intent intent = new Intent(ctx, MyFollowActivity.class);
        intent.putExtra(USER_ID,uid);
        return intent;
    }

    @Override
    public void shwoFollowList(List<FensBean.ListBean> data) {
        // Example: page 1 returns 20 users, so mPage becomes 2, the rows are appended, and
        // loadMoreComplete allows the next request. A null or empty page calls loadMoreEnd, and
        // the empty placeholder appears only if nothing was loaded before.
        if (data != null && !data.isEmpty()){
            mPage++;
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }else{
            mAdapter.loadMoreEnd();
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRvList, R.mipmap.img_no_people_img_placeholder_xxhdpi, "暂无关注用户，请耐心等待");
            }
        }
    }

    @Override
    public void addFollowResult() {
        ((FensBean.ListBean) mAdapter.getData().get(mPosition)).setIsAttention(1);
        mAdapter.notifyItemChanged(mPosition);
    }

    @Override
    public void deleteFollowResult() {
        ((FensBean.ListBean) mAdapter.getData().get(mPosition)).setIsAttention(0);
        mAdapter.notifyItemChanged(mPosition);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The id may be null if the extra was absent. It is passed unchanged to every page
        // request.
        mUserId=getIntent().getStringExtra(USER_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("关注");
        mAdapter = new FollowAdapter(this);

        // The view is inflated against the list's parent so its layout params resolve, and
        // attachToRoot is false so it is not added to that parent.
        mNotDataView = getLayoutInflater().inflate(R.layout.common_no_result_layout, (ViewGroup) mRvList.getParent(), false);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FensBean.ListBean bean = (FensBean.ListBean) adapter.getData().get(position);
                // The profile jump takes a post bean. This builds a bare one that carries only the
                // followed user's id and passes -1 instead of a row index.
                CommunityPostData.DataBean.ListBean contentBean = new CommunityPostData.DataBean.ListBean();
                CommunityPostData.DataBean.ListBean.UserBean userBean = new CommunityPostData.DataBean.ListBean.UserBean();
                userBean.setId(bean.getId());
                contentBean.setUser(userBean);
                ActivityJumpHelper.doJumpCommunityUserInfoActivity(MyFollowActivity.this,contentBean,-1);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_collect:
                        FensBean.ListBean contentBean = (FensBean.ListBean) adapter.getData().get(position);
                        // The position is stored before the request so the result callback updates
                        // this row.
                        mPosition=position;
                        // An isAttention of 1 leads to an unfollow and any other value to a
                        // follow. The numeric id is turned into a String by concatenation.
                        if (contentBean.getIsAttention()==1){
                            mPresenter.deleteFollowUser(""+contentBean.getId());
                        }else{
                            mPresenter.addFollowUser(""+contentBean.getId());
                        }
                        break;
                }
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
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyFollowPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_follow_list;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getFollowList(mPage, mUserId);
        // The load-more listener is attached after the first request has been sent, and it reuses
        // mPage and mUserId.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getFollowList(mPage, mUserId);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }
}
