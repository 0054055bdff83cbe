/*
 * Adds nothing to CommonFragmentPagerAdapter. The constructor only narrows the list type to
 * List<Fragment>, with one title per fragment.
 */
package di.com.myapplication.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The calorie tabs of the recipes screen, one RecipesFragment per title.
 */
public class RecipesFragmentAdapter extends CommonFragmentPagerAdapter {

    public RecipesFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
