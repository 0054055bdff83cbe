/*
 * Shows a paged list of diet-taboo articles, eight per request. The first page loads in initData,
 * and more pages load when the adapter's load-more trigger fires near the end of the list. Each
 * page that returns items is appended and advances mPage, and a null or empty page tells the
 * adapter there is no more. Tapping an item opens its detail page in the web screen.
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
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.DietTabooPresenter;
import di.com.myapplication.presenter.contract.DieTabooContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.DietaryNutritionAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;

import java.util.List;

public class DietTabooActivity extends BaseMvpActivity<DietTabooPresenter> implements DieTabooContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private DietaryNutritionAdapter mAdapter;
    /**
     * Page number for the next request. It starts at 1 and advances only when a page returns items.
     */
    private int mPage = 1;

    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, DietTabooActivity.class);
        return intent;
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
    public void showArticleList(List<SecretBooksBean.ListBean> info) {
        // A null or empty page ends loading and leaves mPage unchanged; with mPage at 3 and eight
        // items returned, mPage becomes 4 and the items are appended after those already shown.
        if (info == null || info.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mPage++;
            mAdapter.loadMoreComplete();
            mAdapter.addData(info);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DietTabooPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter must exist before showArticleList runs, since that callback uses it without
        // a check.
        mAdapter = new DietaryNutritionAdapter(this);
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the same page size and filter strings as initData, so later pages continue
                // the same query.
                mPresenter.getArticleList(mPage, 8, "今日知识", "饮食禁忌");
            }
        }, mRvList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which holds every appended page in
                // order.
                SecretBooksBean.ListBean bean = (SecretBooksBean.ListBean) mAdapter.getData().get(position);
                // The item id is turned into the detail URL, and true and the item's type are
                // passed to the web screen with it.
                ActivityJumpHelper.doJumpToWeb(DietTabooActivity.this, UrlManager.getDetailContentUrl(bean.getId() + ""), true, bean.getType());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getArticleList(mPage, 8, "今日知识", "饮食禁忌");
    }
}
