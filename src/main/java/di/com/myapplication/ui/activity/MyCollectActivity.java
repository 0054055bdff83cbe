/*
 * Paged list of posts collected by the user whose id comes in the intent. initData requests page
 * 1. Later pages are requested by the adapter's load-more listener with the same mPage and uid,
 * and each non-empty page in showPostList advances mPage. Like taps go from the adapter row
 * through onPostUpAndCancelUp to the presenter. The presenter's postUpResult or postCancelResult
 * then updates that row's like flag and count locally.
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
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.presenter.MyCollectPresenter;
import di.com.myapplication.presenter.contract.MyCollectContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityPostMultipleItemAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseMvpActivity<MyCollectPresenter> implements MyCollectContract.View, CommunityPostMultipleItemAdapter.IPostUpLinstner {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private CommunityPostMultipleItemAdapter mAdapter;
    private int mPosition;
    /**
     * This is the next page to request. It starts at 1 and grows only after a non-empty page
     * arrives.
     */
    private int mPage =1;
    public static  final  String USER_ID="uid";
    /**
     * This is read from the intent in getIntentData and may be null if the extra was not set. It
     * is passed to every page request unchanged.
     */
    private String uid;

    /**
     * Every delivered page is appended here as well as to the adapter.
     */
    private List<CommunityPostData.DataBean.ListBean> mList = new ArrayList<>();

    public static Intent Instance(Context ctx,String uid) {
        Intent intent = new Intent(ctx, MyCollectActivity.class);
        intent.putExtra(USER_ID,uid);
        return intent;
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        uid=getIntent().getStringExtra(USER_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("收藏");
        // The adapter reports like taps back through the IPostUpLinstner callback registered on
        // the next line.
        mAdapter = new CommunityPostMultipleItemAdapter(this);
        mAdapter.setListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);

        // The listener is bound to mRvList and asks for whatever mPage holds at that moment.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getCollectList(mPage,uid);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's own data, and a null row opens nothing.
                CommunityPostData.DataBean.ListBean bean =  (CommunityPostData.DataBean.ListBean) mAdapter.getData().get(position);
                if (bean !=null){
                    ActivityJumpHelper.doJumpCommunityPostDetailsActivity(MyCollectActivity.this,bean,position);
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
        mPresenter = new MyCollectPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getCollectList(mPage,uid);
    }

    @Override
    public void showPostList(List<CommunityPostData.DataBean.ListBean> data) {
        // Example: page 1 returns 10 posts, so mPage becomes 2, the rows are appended, and
        // loadMoreComplete allows the next scroll to request page 2. An empty or null page shows
        // the empty placeholder only while mPage is still 1. In every empty case loadMoreEnd stops
        // further load-more requests.
        if (data != null && !data.isEmpty() ){
            mPage++;
            mList.addAll(data);
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        } else{
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRvList, R.mipmap.img_no_collection_img_placeholder_xxhdpi, "暂无收藏，请耐心等待");
            }
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void postUpResult(int position) {
        // Example: a row with 5 likes becomes liked with 6, and only that row is redrawn.
        mAdapter.getData().get(position).setWhetherUp(true);
        mAdapter.getData().get(position).setUp(mAdapter.getData().get(position).getUp()+1);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void postCancelResult(int position) {
        mAdapter.getData().get(position).setWhetherUp(false);
        // This is the reverse of postUpResult: the flag is cleared and the count drops by one, for
        // example from 6 to 5.
        mAdapter.getData().get(position).setUp(mAdapter.getData().get(position).getUp()-1);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onPostUpAndCancelUp(int position, CommunityPostData.DataBean.ListBean bean) {
        if (bean !=null) {
            if (!bean.isWhetherUp()) {
                mPresenter.postUp(bean.getId(),position);
            } else {
                mPresenter.postCancelUp(bean.getId(),position);
            }
        }
    }
}
