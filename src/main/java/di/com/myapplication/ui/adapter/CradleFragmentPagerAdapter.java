/*
 * Supplies BmStatusFragment pages to a ViewPager, one per PregnancyDate. init rebuilds the page
 * list and tags each fragment with its index as a string. refreshAllFragment later pushes new data
 * to the fragments whose tag matches a date's position. Because getItemPosition always returns
 * POSITION_NONE, a data-set change makes the pager rebuild every page from the current list.
 */
package di.com.myapplication.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import di.com.myapplication.base.BaseFragment;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.ui.fragment.BmStatusFragment;
import di.com.myapplication.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CradleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<BmStatusFragment> fragmentList = new ArrayList<>();

    public CradleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void init(List<PregnancyDate> data) {
        fragmentList.clear();
        // Each title pads a single-character month and day with a leading zero, so month "3" and
        // day "15" become "03月15日". An empty month stays empty and gives "月15日".
        for (int i = 0; i < data.size(); i++) {
            String month = "";
            String day = "";
            PregnancyDate date = data.get(i);
            if (!TextUtils.isEmpty(date.getMonth())) {
                if (date.getMonth().length() <= 1) {
                    month = "0" + date.getMonth();
                } else {
                    month = date.getMonth();
                }
            }
            if (!TextUtils.isEmpty(date.getDay())) {
                if (date.getDay().length() <= 1) {
                    day = "0" + date.getDay();
                } else {
                    day = date.getDay();
                }
            }
            LogUtil.e("zhongp", "init: ===>>>月 " + month + "===day===" + day);
            // The index i becomes the fragment's position string, which refreshAllFragment
            // compares with PregnancyDate.getPosition().
            fragmentList.add(BmStatusFragment.newInstance(date, month + "月" + day + "日", i + ""));
        }
    }

    public void refreshAllFragment(List<PregnancyDate> data) {
        // Every fragment with a matching position is refreshed, so two dates that share a position
        // both refresh the same page, in list order.
        for (PregnancyDate info : data) {
            for (BmStatusFragment fragment : fragmentList) {
                String pageTitle = fragment.getPosition();
                if (pageTitle != null && pageTitle.equals(info.getPosition())) {
                    fragment.refreshData(info);
                }
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list yields null instead of throwing.
        if (fragmentList != null && position < fragmentList.size()) {
            return fragmentList.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItem(position) instanceof BaseFragment ? ((BaseFragment) getItem(position)).getTitle() : super.getPageTitle(position);

    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public void destroy() {
        fragmentList = null;
    }
}
