/*
 * Lists expert class items and opens each one as a web video page. initView sets up the list,
 * adapter and click handler and disables pull-to-refresh. initData asks the presenter for the
 * list, and the presenter answers through showExpertClassList, which appends the items. A tap
 * builds the page URL from the item code and passes along the item's video URL and code.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.ExpertClassList;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.ExpertClassPresent;
import di.com.myapplication.presenter.contract.ExpertClassContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CradleExpertClassAdapter;

import java.util.List;

public class ExpertClassActivity extends BaseMvpActivity<ExpertClassPresent> implements ExpertClassContract.View {

    private CradleExpertClassAdapter mAdapter;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Builds a plain intent for this screen; it needs no extras.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, ExpertClassActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("王牌讲堂");
        mAdapter = new CradleExpertClassAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Dividers between rows use the app background color.
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRvList.setAdapter(mAdapter);
        // The refresh indicator is stopped and swipe is disabled, so the list only loads once
        // through initData.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's own data by position; the code is
                // turned into a string for both the URL and the id argument.
                ExpertClassList.DataBean dataBean= (ExpertClassList.DataBean) mAdapter.getData().get(position);
                ActivityJumpHelper.doJumpWebViewVideoActivity(ExpertClassActivity.this,UrlManager.getExpertClassUrl(dataBean.getCode()+""),dataBean.getVideoUrl(),dataBean.getCode()+"");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the single list load; results arrive in showExpertClassList.
        mPresenter.getExpertClassList();
    }

    @Override
    public void showErr() {
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showExpertClassList(List<ExpertClassList.DataBean> list) {
        // Items are appended rather than replaced, so each call adds rows after the existing ones.
        mAdapter.addData(list);
    }

    @Override
    protected void initPresenter() {
        mPresenter=new ExpertClassPresent();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_and_refresh_list;
    }



}
