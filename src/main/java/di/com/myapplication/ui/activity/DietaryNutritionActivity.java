/*
 * Shows pregnancy-nutrition articles in a multi-type list, fetched eight at a time through the
 * presenter. The first non-empty page is preceded by a tag header item. Later pages are added to
 * the same mList, and the whole list is handed to the adapter again each time. The banner, weight,
 * meal, tips and calorie callbacks are empty here, so showArticleList is the only one that changes
 * the screen.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.DietaryTagBean;
import di.com.myapplication.mode.bean.DietaryTipsInfo;
import di.com.myapplication.mode.bean.MealBean;
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.mode.bean.WeightRecordBean;
import di.com.myapplication.presenter.DietaryNutritionPresenter;
import di.com.myapplication.presenter.contract.DietaryNutritionContract;
import di.com.myapplication.ui.adapter.DietaryMultipleItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class DietaryNutritionActivity extends BaseMvpActivity<DietaryNutritionPresenter> implements DietaryNutritionContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private DietaryMultipleItemAdapter mAdapter;
    /**
     * mPage is the page for the next request, and mPageSize stays at 8 for both the first request
     * and the load-more requests.
     */
    public int mPage = 1;
    public int mPageSize = 8;
    /**
     * Typed as Object because it mixes one DietaryTagBean header with the article items.
     */
    private List<Object> mList = new ArrayList<>();

    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, DietaryNutritionActivity.class);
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
    public void showBannerView() {

    }

    @Override
    public void showWeightRecordView(List<WeightRecordBean.DataBean> mList) {

    }

    @Override
    public void recommendDietary(List<MealBean> beansList, String type) {

    }

    @Override
    public void showDietaryTipsList(List<DietaryTipsInfo.DataBean> list) {

    }

    @Override
    public void showArticleList(List<SecretBooksBean.ListBean> info) {
        if (info == null || info.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            // mPage is still 1 only for the first non-empty response, so the header is added once,
            // and an empty first page adds nothing and ends loading.
            if (mPage == 1) {
                DietaryTagBean dietaryTagBean = new DietaryTagBean();
                dietaryTagBean.setName("孕期营养");
                mList.add(dietaryTagBean);
            }
            mList.addAll(info);
            // After the first page mPage is 2, so the next load-more trigger requests page 2, then
            // page 3.
            mPage++;
            mAdapter.loadMoreComplete();
            // setNewData gets the whole accumulated list each time, header included, not only the
            // new page.
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void showDietaryRecordView(float kcal1, float kcal2, float kcal3) {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new DietaryNutritionPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initView() {
        mAdapter = new DietaryMultipleItemAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        // The load-more listener reads mPage when it fires, so each request uses the value
        // showArticleList last advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getArticleList(mPage, mPageSize, "今日知识", "孕期营养");
            }
        }, mRvList);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests page 1 with the same page size and filter strings that the load-more listener
        // uses.
        mPresenter.getArticleList(mPage, mPageSize, "今日知识", "孕期营养");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
