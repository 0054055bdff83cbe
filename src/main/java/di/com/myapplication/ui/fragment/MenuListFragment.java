/*
 * Shows a vertical list of menu entries of one type for the shop screen and keeps one entry marked
 * as selected. A tap, or a MenuListEvent of the same type, clears every selection flag, marks one
 * entry and asks the parent fragment to show a ContentFragment for that position. The type comes
 * from the fragment arguments and is sent with the lazy menu request.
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
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.MenuListEvent;
import di.com.myapplication.mode.bean.DictionarieViewsBean;
import di.com.myapplication.presenter.MenuListPresenter;
import di.com.myapplication.presenter.contract.MenuListContract;
import di.com.myapplication.ui.adapter.MenuListAdapter;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.widget.controller.TopSmoothScroller;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MenuListFragment extends BaseMvpFragment<MenuListPresenter> implements MenuListContract.View {


    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private MenuListAdapter mAdapter;
    private LinearLayoutManager manager;
    /**
     * Set once from the arguments. It is used both for the request and to filter incoming events.
     */
    private int mType;

    private static final String ARG_TYPE = "arg_type";

    public static MenuListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        MenuListFragment fragment = new MenuListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Reads getArguments() rather than the passed bundle, with the same key that newInstance
        // wrote.
        mType = getArguments().getInt(ARG_TYPE);
    }

    @Override
    protected void doLazyLoad() {
        mPresenter.getMenuList(mType);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initView() {
        mAdapter = new MenuListAdapter(getActivity());
        manager = new LinearLayoutManager(getActivity());
        mRvList.setLayoutManager(manager);
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is logged as the list click, and every other position as a category
                // click.
                if(position==0) {
                    BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "mall_clicks", "商城清单点击");
                }else {
                    BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "mall_clicks", "商城分类点击");
                }
                // Clearing every flag before setting one leaves exactly one entry selected, and
                // notifyDataSetChanged redraws all rows.
                for (DictionarieViewsBean bean : mAdapter.getData()) {
                    bean.setSelect(false);
                }
                mAdapter.getData().get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();

                showContent(position);
            }
        });

    }

    /**
     * A new ContentFragment is built on each call. The cast requires the parent to be a
     * PregnancyShopFragment, or it throws ClassCastException.
     */
    private void showContent(int position) {
        ContentFragment fragment = ContentFragment.newInstance(mType, position, "");
        ((PregnancyShopFragment) getParentFragment()).switchContentFragment(fragment);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new MenuListPresenter();
    }

    @Override
    public void showMenuList(List<DictionarieViewsBean> list) {
        // Replaces the whole list, which drops any earlier selection.
        mAdapter.setNewData(list);
    }

    @Subscribe
    public void updateContentFragment(MenuListEvent messageEvent) {
        LogUtil.e("MenuListFragment", "updateContentFragment: " + messageEvent.getPosition());
        // Events for other types are ignored, so several instances can listen at once.
        if (mType == messageEvent.getType()) {
            LogUtil.e("MenuListFragment", "updateContentFragment: 6666666");
            for (DictionarieViewsBean bean : mAdapter.getData()) {
                bean.setSelect(false);
            }
            // Event positions are offset by one: position 2 selects, scrolls to and shows entry 3,
            // so entry 0 is never reached this way.
            mAdapter.getData().get(messageEvent.getPosition() + 1).setSelect(true);
            // The scroller moves the target entry into view, and this needs a target position set
            // before it starts.
            TopSmoothScroller mScroller = new TopSmoothScroller(getActivity());
            mScroller.setTargetPosition(messageEvent.getPosition() + 1);
            manager.startSmoothScroll(mScroller);
            mAdapter.notifyDataSetChanged();
            showContent(messageEvent.getPosition() + 1);
        }

    }

}
