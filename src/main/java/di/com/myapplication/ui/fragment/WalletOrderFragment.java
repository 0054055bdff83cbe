/*
 * Hosts the order-list tabs: one WalletOrderChildFragment per title from the order_type string
 * array, shown in a ViewPager linked to the TabLayout. Two text switches, visible only when the
 * account role is "4", rebuild every child with page type "A" or "B" and recolor the selected
 * switch. Children call getPage during refresh to get their rebate status.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseFragment;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.ui.adapter.CommonFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletOrderFragment extends BaseFragment {

    @BindView(R.id.tl_tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPage;
    @BindView(R.id.tv_a)
    TextView mTvA;
    @BindView(R.id.tv_b)
    TextView mTvB;

    /**
     * Holds one child per tab title in tab order; it is cleared and refilled on every switch.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>(5);
    private CommonFragmentStatePagerAdapter mAdapter;
    /**
     * Read while the fragment is constructed, so App.getInstance() must already be available at
     * that point.
     */
    String tabTitles[] = App.getInstance().getResources().getStringArray(R.array.order_type);
    private int mPage;
    private String mPageType = "A";

    public static WalletOrderFragment newInstance() {

        Bundle args = new Bundle();

        WalletOrderFragment fragment = new WalletOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.common_tab_and_viewpager;
    }

    @Override
    protected void doLazyLoad() {
    }

    @Override
    protected void initView() {
        // The adapter is rebuilt and attached on every pass, so after the loop the pager holds the
        // adapter built with the full list; e.g. five titles build five adapters and keep the last
        // one.
        for (int i = 0; i < tabTitles.length; ++i) {
            mFragmentList.add(WalletOrderChildFragment.newInstance(tabTitles[i], "A"));
            mAdapter = new CommonFragmentStatePagerAdapter(getChildFragmentManager(), mFragmentList, tabTitles);
            mViewPage.setAdapter(mAdapter);
            mTab.setupWithViewPager(mViewPage);
        }
        //判断是否显示
        if (!TextUtils.isEmpty(AccountManager.getInstance().getAccount().getRole())
                && AccountManager.getInstance().getAccount().getRole().equals("4")) {
            mTvA.setVisibility(View.VISIBLE);
            mTvB.setVisibility(View.VISIBLE);
        } else {
            mTvA.setVisibility(View.GONE);
            mTvB.setVisibility(View.GONE);
        }
        mTvA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvA.setTextColor(getResources().getColor(R.color.app_theme_color));
                mTvB.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                updateFragment("A");
            }
        });
        mTvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvA.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvB.setTextColor(getResources().getColor(R.color.app_theme_color));
                updateFragment("B");
            }
        });
    }

    /**
     * Read by children in refresh as the rebate status, where 0 means all orders.
     */
    public int getPage() {
        return mPage;
    }

    //刷新fragment
    private void updateFragment(String pagetype) {
        // Builds fresh children with the new type; each starts at page 1 and lazy-loads again with
        // its own title.
        mFragmentList.clear();
        for (int i = 0; i < tabTitles.length; ++i) {
            mFragmentList.add(WalletOrderChildFragment.newInstance(tabTitles[i], pagetype));
        }
        mAdapter = new CommonFragmentStatePagerAdapter(getChildFragmentManager(), mFragmentList, tabTitles);
        // Old page views are removed before the new adapter is attached, so no views from the
        // previous children stay in the pager.
        mViewPage.removeAllViews();
        mViewPage.removeAllViewsInLayout();
        mViewPage.setAdapter(mAdapter);
        mTab.setupWithViewPager(mViewPage);
    }

}
