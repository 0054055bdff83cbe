/*
 * Activity that shows the current user's videos in a three-column grid, loaded page by page.
 * initData requests page 1, and the adapter's load-more callback requests mPage each later time.
 * The presenter returns results through showMyVideoList, which advances mPage and appends the
 * rows. Tapping a video opens the player with that item.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.VideoDetailBean;
import di.com.myapplication.presenter.MyVideoPresenter;
import di.com.myapplication.presenter.contract.MyVideoContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.MyVideoAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.widget.itemdecoration.MyVideoItemDecoration;

import java.util.List;

public class MyVideoActivity extends BaseMvpActivity<MyVideoPresenter> implements MyVideoContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private MyVideoAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and advances only when a page with data arrives.
     */
    private int mPage=1;

    /**
     * Takes no user id, since the presenter's request carries only the page number.
     */
    public static Intent Instance(Context context) {
        Intent intent = new Intent(context, MyVideoActivity.class);
        return intent;
    }
    @Override
    public void showToast(String msg) {

    }
    @Override
    protected void initView() {
        super.initView();
        setTitle("我的视频");
        mAdapter = new MyVideoAdapter(this);
        // The span count of 3 sets how many videos sit in each grid row.
        GridLayoutManager manager=new GridLayoutManager(this,3);
        mRvList.setLayoutManager(manager);
        MyVideoItemDecoration itemDecoration=new MyVideoItemDecoration();
        mRvList.addItemDecoration(itemDecoration);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data items are VideoDetailBean, so the cast holds for any tapped
                // position.
                ActivityJumpHelper.doJumpCommunityVideoPlayerActivity(MyVideoActivity.this, (VideoDetailBean) adapter.getData().get(position));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends whatever mPage holds at the time, which showMyVideoList has already
                // advanced past the last page received.
                mPresenter.getMyVideoList(mPage);
            }
        },mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initData() {
        super.initData();
        // First request, made with mPage still 1.
        mPresenter.getMyVideoList(mPage);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyVideoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showMyVideoList(List<VideoDetailBean> data) {
        // Example: page 1 with 9 videos sets mPage to 2 and appends them. An empty result ends
        // load-more, and on the very first page it also shows the placeholder image and text.
        if(data!=null&&!data.isEmpty()){
            mPage++;
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }else {
            mAdapter.loadMoreEnd();
            if(mPage<=1){
                setEmptyView(mAdapter,mRvList,R.mipmap.my_no_video,"暂无视频，快去拍摄视频吧");
            }
        }
    }
}
