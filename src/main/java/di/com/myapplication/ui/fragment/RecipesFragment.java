/*
 * Shows a recommended recipe set in a sectioned three-column grid, chosen by an energy value
 * passed in the arguments. The first load and each "change set" action go through changeData. It
 * logs a tracking event and, after a 100 ms timer, asks RecipesPresenter for recipes for mEnergy.
 * The presenter replies through recipesData, which swaps in the new list. The pending timer
 * subscription is kept so it can be cancelled when the view is destroyed.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.mode.bean.RecipeInfo;
import di.com.myapplication.mode.bean.RecipeSection;
import di.com.myapplication.presenter.RecipesPresenter;
import di.com.myapplication.presenter.contract.RecipesContract;
import di.com.myapplication.ui.adapter.RecipesInfoAdapter;
import di.com.myapplication.util.RxUtil;
import di.com.myapplication.widget.itemdecoration.RecipesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 菜谱推荐
 */
public class RecipesFragment extends BaseMvpFragment<RecipesPresenter> implements RecipesContract.View {
    /**
     * Backing list handed to the adapter when it is built. It starts empty, and setNewData later
     * replaces the adapter's data.
     */
    private List<RecipeSection> recipeSectionList = new ArrayList<>();
    /**
     * Energy value from the arguments. It stays null when no arguments were set and is passed to
     * the presenter as it is.
     */
    private String mEnergy;
    private RecipesInfoAdapter mAdapter;
    private Subscription subscribe;

    @BindView(R.id.rv_recipes_list)
    RecyclerView mRecyclerView;

    public static RecipesFragment getInstance(String i) {
        Bundle bundle = new Bundle();
        bundle.putString("energy", i);
        RecipesFragment Fm = new RecipesFragment();
        Fm.setArguments(bundle);
        return Fm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEnergy = bundle.getString("energy");
        }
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
    public void recipesData(RecipeInfo info) {
        // A null info or an empty list leaves the current recipes on screen, so a reply with
        // nothing in it keeps the previous set.
        if (info != null && info.getList() != null && !info.getList().isEmpty()) {
            mAdapter.getData().clear();
            mAdapter.setNewData(info.getList());
        }

    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecipesPresenter();
    }

    @Override
    protected void doLazyLoad() {
        changeData();
    }

    /**
     * Public so a host can ask for a new set. Each call also sends the "recipesToday_clicks"
     * event, including the first automatic load from doLazyLoad.
     */
    public void changeData() {
        requestData();
        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(),"recipesToday_clicks", "换一套点击");
    }

    @Override
    protected int getLayout() {
        return R.layout.recipes_fragment_list;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new RecipesInfoAdapter(R.layout.recipes_recycle_item_content, R.layout.recipes_recycle_item_header, recipeSectionList, getActivity());
        RecipesItemDecoration decoration = new RecipesItemDecoration(mAdapter);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);

    }

    private View getFootView(View.OnClickListener listener) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.recipes_recycle_item_foot, (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(listener);
        return view;
    }


    private void requestData() {
        // The request fires from a 100 ms timer whose callback runs on the schedulers set by
        // RxUtil.rxSchedulerHelper. Only the most recent subscription is held in subscribe.
        subscribe = Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mPresenter.getRecipesData(mEnergy);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a pending timer from calling the presenter after the view is gone.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

}
