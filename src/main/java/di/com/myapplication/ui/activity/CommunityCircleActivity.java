/*
 * Shows community circles as tabs over a ViewPager, one CommunityCircleFragment per title from a
 * string array resource, and asks a fragment to refresh when its page is selected.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.ui.adapter.CommonFragmentPagerAdapter;
import di.com.myapplication.ui.fragment.CommunityCircleFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityCircleActivity extends BaseActivity {


    @BindView(R.id.tl_tab)
    TabLayout mTab;

    @BindView(R.id.viewpager)
    ViewPager mViewPage;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private CommonFragmentPagerAdapter mAdapter;
    /**
     * Read from the App singleton's resources when the activity object is created, before initView
     * runs; its order sets the tab order.
     */
    String[] tabTitles = App.getInstance().getResources().getStringArray(R.array.community_circle);

    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, CommunityCircleActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_circle;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fragment i is created for tabTitles[i], so pager position, tab title and list index stay
        // aligned.
        for (int i = 0; i < tabTitles.length; i++) {
            mFragmentList.add(CommunityCircleFragment.getInstance(tabTitles[i]));
        }
        mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
        mViewPage.setAdapter(mAdapter);
        mTab.setVisibility(View.VISIBLE);
        // setupWithViewPager takes the tab labels from the pager's adapter, so it must come after
        // setAdapter.
        mTab.setupWithViewPager(mViewPage);
        setTitle(getResources().getString(R.string.community_circle));

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because every entry in mFragmentList is a
                // CommunityCircleFragment. updateDate runs on every selection, including a return
                // to a page already loaded.
                CommunityCircleFragment fragment = (CommunityCircleFragment) mFragmentList.get(position);
                fragment.updateDate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
