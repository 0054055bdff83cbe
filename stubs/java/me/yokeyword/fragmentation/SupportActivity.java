// Small replacement of Fragmentation's SupportActivity for this app: root fragments, and Back
// handed to the top fragment before the activity's onBackPressedSupport.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.find(getSupportFragmentManager(), fragmentClass);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragment.load(getSupportFragmentManager(), containerId, 0, false, toFragment);
    }

    @Override
    public void onBackPressed() {
        if (!SupportFragment.dispatchBack(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Back that no fragment handled: closes the activity. */
    public void onBackPressedSupport() {
        // Finishes at once; Fragmentation uses ActivityCompat.finishAfterTransition so an exit
        // transition can play.
        finish();
    }
}
