/*
 * Lists the community circles for one tab and lets the user open a circle or toggle whether it is
 * collected. getInstance puts the tab title in the arguments, and initView reads it, registers
 * with the EventBus and sets up the list and its click listeners. doLazyLoad and updateDate both
 * ask the presenter for the list, which comes back through showCircleList. Collect toggles go
 * through the presenter and return in addCollectSuccess or cancelCollectSuccess. A CircleEvent
 * from elsewhere sets the collected flag on the circle with a matching id.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.CircleEvent;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.presenter.CommunityCirclePresenter;
import di.com.myapplication.presenter.contract.CommunityCircleContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityCircleListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 社区圈子
 */
public class CommunityCircleFragment extends BaseMvpFragment<CommunityCirclePresenter> implements CommunityCircleContract.View {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    public static final String TAB_TITLE = "title";
    private String mTab;
    private CommunityCircleListAdapter mAdapter;

    public static CommunityCircleFragment getInstance(String tab) {
        Bundle b = new Bundle();
        b.putString(TAB_TITLE, tab);
        CommunityCircleFragment Fm = new CommunityCircleFragment();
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
    public void showCircleList(List<CircleList.DataBean> list) {

        // Replaces the whole list each time; there is no paging here.
        mAdapter.setNewData(list);
    }

    @Override
    public void addCollectSuccess(int position) {
        if (mAdapter != null) {
            mAdapter.getData().get(position).setWhetherCollect(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void cancelCollectSuccess(int position) {
        if (mAdapter != null) {
            mAdapter.getData().get(position).setWhetherCollect(false);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityCirclePresenter();
    }

    @Override
    protected void doLazyLoad() {
        mPresenter.getCircleList(mTab);

    }

    /**
     * Public reload hook that asks again with the same tab, replacing the shown list when the
     * result arrives.
     */
    public void updateDate() {
        mPresenter.getCircleList(mTab);
    }

    @Override
    protected int getLayout() {
        return R.layout.community_fragment_search;
    }

    @Override
    protected void initView() {
        // mTab is set only here, so a list request made before initView runs sends a null tab.
        mTab = getArguments().getString(TAB_TITLE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommunityCircleListAdapter(getActivity());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.app_bg_color)).build());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleList.DataBean item = (CircleList.DataBean) adapter.getData().get(position);
                ActivityJumpHelper.doJumpCommunityCircleDetailsActivity(getActivity(),item, position);
            }
        });
        // A click on any child view the adapter registers counts as a collect toggle. The request
        // depends on the current flag, and the flag itself changes only when the presenter reports
        // success.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CircleList.DataBean item = (CircleList.DataBean) adapter.getData().get(position);
                if (item != null)
                    if (item.isWhetherCollect())
                        mPresenter.cancelCollect(item.getId(), position);
                    else
                        mPresenter.addCollect(item.getId(), position);
            }
        });
    }
    @Subscribe
    public void updateCircleData(CircleEvent event){
        // The search is linear by circle id and stops at the first match. If no circle matches,
        // the list stays unchanged.
        if (event!=null){
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getId()==event.getId()){
                    mAdapter.getData().get(i).setWhetherCollect(event.isCollect());
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so no CircleEvent reaches a destroyed view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
