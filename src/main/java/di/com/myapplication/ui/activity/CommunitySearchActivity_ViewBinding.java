/*
 * Binds the search screen's five view fields to their layout views by id when constructed, and
 * sets them all back to null on unbind. Unbinding clears target as well, so a second unbind throws
 * IllegalStateException instead of running twice.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class CommunitySearchActivity_ViewBinding<T extends CommunitySearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommunitySearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTab'", TabLayout.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPage'", ViewPager.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
        // mSearchView is a plain View field, so it is looked up without a type check; the field it
        // contains is found later in the activity.
        target.mSearchView = Utils.findRequiredView(source, R.id.cl_search, "field 'mSearchView'");
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTab = null;
        target.mViewPage = null;
        target.mRootView = null;
        target.mSearchView = null;
        target.mTvCancel = null;

        this.target = null;
    }
}
