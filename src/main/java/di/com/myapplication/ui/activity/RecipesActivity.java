/*
 * Shows one RecipesFragment for each entry in a fixed array of tab titles, inside a ViewPager with
 * a TabLayout kept in step with it. onCreate builds the fragment list and hands it, with the
 * titles, to RecipesFragmentAdapter. It then opens the pager on a preset page and links the tabs
 * to the pager. Each new tab selection sends an analytics event and writes a log line. The change
 * label asks the fragment under the selected tab to change its data.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.RecipeInfo;
import di.com.myapplication.presenter.RecipesPresenter;
import di.com.myapplication.presenter.contract.RecipesContract;
import di.com.myapplication.ui.adapter.RecipesFragmentAdapter;
import di.com.myapplication.ui.fragment.RecipesFragment;
import di.com.myapplication.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RecipesActivity extends BaseMvpActivity<RecipesPresenter> implements RecipesContract.View{

    @BindView(R.id.tl_tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPage;

    @BindView(R.id.tv_change)
    TextView mTvChange;

    /**
     * One fragment is created per title, so this array sets both the page count (15) and the tab
     * order, and its indexes match those of mFragmentList.
     */
    private String[] tabTitles = {"1300", "1400", "1500", "1600", "1700", "1800", "1900",
            "2000", "2100", "2200", "2300", "2400", "2500", "2600", "2700"};

    /**
     * Filled once in onCreate and indexed by tab position in change, so it must keep the same
     * order as tabTitles.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();


    private RecipesFragmentAdapter mAdapter;


    /**
     * Builds the explicit intent callers use to open this screen; it carries no extras.
     */
    public static Intent Instance(Context ctx) {
        Intent mIntent = new Intent(ctx, RecipesActivity.class);
        return mIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        for (int i = 0; i < tabTitles.length; i++) {

            mFragmentList.add(RecipesFragment.getInstance(tabTitles[i]));

        }

        mAdapter = new RecipesFragmentAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
        mViewPage.setAdapter(mAdapter);
        // Index 5 is the sixth page, so the screen opens on the tab titled "1800".
        mViewPage.setCurrentItem(5);

        // Runs after setAdapter, so the TabLayout builds its tabs from the adapter's pages and
        // keeps tab selection and swiping in step.
        mTab.setupWithViewPager(mViewPage);

        setTitle(getResources().getString(R.string.today_recipes));

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Runs on every new selection, including one caused by swiping, but not when the
                // current tab is tapped again.
                BuryingPointManager.getInstance().sendBuryingEventPoint(RecipesActivity.this, "recipesToday_clicks", "热量切换点击");

                LogUtil.e("appdebug","选中的txt>>>>"+tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecipesPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.record_activity;
    }

    @Override
    public void recipesData(RecipeInfo recipesBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.tv_change)
    public void change(View view) {

        // Tabs come from the same adapter as the pages, so a tab position equals a pager position
        // and this index picks the fragment on screen; for example, position 5 gives the fragment
        // built for "1800".
        int position = mTab.getSelectedTabPosition();

        RecipesFragment recipesFragment = (RecipesFragment) mFragmentList.get(position);
        recipesFragment.changeData();
    }


}
