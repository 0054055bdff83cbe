/*
 * Connects RecipesActivity's annotated fields to views found under the given root view and sends
 * clicks on the change label to its change method. The constructor fills the fields and installs
 * the listener; unbind undoes both and may be called only once.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class RecipesActivity_ViewBinding<T extends RecipesActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the listener from the same view it was attached to.
     */
    private View view2131755832;

    @UiThread
    public RecipesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTab'", TabLayout.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPage'", ViewPager.class);
        // One lookup serves both the field and the click method; if the view is missing, the
        // lookup throws and includes this description in its message.
        View view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'change'");
        target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
        view2131755832 = view;
        // The debouncing listener drops clicks that arrive in the same frame as one already
        // handled, so a fast double tap runs change once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.change(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTab = null;
        target.mViewPage = null;
        target.mTvChange = null;

        view2131755832.setOnClickListener(null);
        view2131755832 = null;

        this.target = null;
    }
}
