/*
 * Serves pages straight from the given fragment list and title array by position, and the list's
 * size is the page count.
 */
package di.com.myapplication.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages from a fixed list of fragments, page i titled titles[i] (the tabs of TabLayout
 * .setupWithViewPager). The fragments stay in the FragmentManager once created.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored as given rather than copied, so changes to the caller's list change what getItem and
     * getCount return.
     */
    private final List<? extends Fragment> mFragments;
    private final String[] mTitles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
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
        // titles needs at least as many entries as there are fragments, or this throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return mTitles[position];
    }
}
