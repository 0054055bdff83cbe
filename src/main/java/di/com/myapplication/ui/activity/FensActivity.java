/*
 * Shows a paginated list of followers for the user id passed in the launch intent, and lets the
 * user follow or unfollow each one. initData requests page 1, and the adapter's load-more callback
 * requests later pages until the presenter returns an empty page. Tapping a row opens that user's
 * profile. Tapping the follow button records the row in mPosition and asks the presenter to follow
 * or unfollow, and the presenter's result callbacks then update that row's isAttention value and
 * redraw only that row.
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
import di.com.myapplication.mode.bean.FollowBean;
import di.com.myapplication.presenter.FensPresenter;
import di.com.myapplication.presenter.contract.FensContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.FollowAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.List;

/**
 ************description 我的粉丝
 */

public class FensActivity extends BaseMvpActivity<FensPresenter> implements FensContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private FollowAdapter mAdapter;
    private View mNotDataView;
    /**
     * Intent extra key: Instance stores the user id under it and getIntentData reads it back into
     * uid.
     */
    public static final String USER_ID = "uid";
    private String uid;
    /**
     * Next page to request. It starts at 1 and is increased only when a page returns rows.
     */
    private int mPage = 1;
    /**
     * Row of the most recent follow-button tap. Each tap overwrites it, and addFollowResult and
     * deleteFollowResult apply their change to this row.
     */
    private int mPosition;

    public static Intent Instance(Context ctx, String uid) {
        Intent intent = new Intent(ctx, FensActivity.class);
        intent.putExtra(USER_ID, uid);
        return intent;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showFensList(List<FensBean.ListBean> data) {
        if (data == null || data.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mPage++;
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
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
        uid = getIntent().getStringExtra(USER_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("粉丝");
        mAdapter = new FollowAdapter(this);
        //没有数据的界面
        mNotDataView = getLayoutInflater().inflate(R.layout.common_no_result_layout, (ViewGroup) mRvList.getParent(), false);
        //底部分割线
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FensBean.ListBean fensData = (FensBean.ListBean) adapter.getData().get(position);
                // The profile screen takes a post item, so one is built that carries only a user
                // object with the follower's id.
                CommunityPostData.DataBean.ListBean itemData = new CommunityPostData.DataBean.ListBean();
                CommunityPostData.DataBean.ListBean.UserBean userData = new CommunityPostData.DataBean.ListBean.UserBean();
                userData.setId(fensData.getId());
                itemData.setUser(userData);
                ActivityJumpHelper.doJumpCommunityUserInfoActivity(FensActivity.this, itemData, -1);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_collect: {
                        FollowBean.ListBean data = (FollowBean.ListBean) adapter.getData().get(position);
                        mPosition = position;
                        // The follow state the row shows (isAttention) chooses unfollow versus
                        // follow. The numeric id is sent as a string.
                        boolean isFollow = ((FensBean.ListBean) data).getIsAttention() == 1;
                        if (isFollow)
                            mPresenter.deleteFollowUser(data.getId() + "");
                        else
                            mPresenter.addFollowUser(data.getId() + "");
                    }
                    break;
                }
            }
        });
        // The adapter calls this when the list scrolls to its end, and it requests the current
        // mPage for the same uid.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getFensList(mPage, uid);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FensPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_follow_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // First request. mPage is still 1 here, and later pages come through the load-more
        // listener.
        mPresenter.getFensList(mPage, uid);
    }
}
