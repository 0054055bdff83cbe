/*
 * Serves pages and titles from the given list and array by position, as CommonFragmentPagerAdapter
 * does, but through FragmentStatePagerAdapter, which keeps only the saved state of pages that
 * leave the window.
 */
package di.com.myapplication.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Like CommonFragmentPagerAdapter, but off-screen pages are destroyed and, as every page reports
 * POSITION_NONE, a new adapter or data set rebuilds them all.
 */
public class CommonFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final String[] mTitles;

    public CommonFragmentStatePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE tells the ViewPager that no existing page keeps its place.
        // notifyDataSetChanged then removes every page, including the visible one, and recreates
        // it from getItem.
        return POSITION_NONE;
    }
}
