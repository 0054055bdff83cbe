/*
 * Connects DieteticDropsActivity's seven bound view fields to views found under a source view, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which fails if
 * the view is absent or of another type. unbind nulls the same fields and then the target, so a
 * second unbind throws IllegalStateException.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class DieteticDropsActivity_ViewBinding<T extends DieteticDropsActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; null once unbind has run.
     */
    protected T target;

    @UiThread
    public DieteticDropsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dietetic_drops, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvSearchAdd = Utils.findRequiredViewAsType(source, R.id.tv_search_add, "field 'mTvSearchAdd'", TextView.class);
        target.mTvPhotograph = Utils.findRequiredViewAsType(source, R.id.tv_photograph, "field 'mTvPhotograph'", TextView.class);
        // Same tv_time view that initView also gives a click listener.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mTvKaclcontent2 = Utils.findRequiredViewAsType(source, R.id.tv_kcal_2, "field 'mTvKaclcontent2'", TextView.class);
        target.mTvKaclcontent3 = Utils.findRequiredViewAsType(source, R.id.tv_kcal_3, "field 'mTvKaclcontent3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, since the target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mTvSearchAdd = null;
        target.mTvPhotograph = null;
        target.mTvTime = null;
        target.mConstraintLayout = null;
        target.mTvKaclcontent2 = null;
        target.mTvKaclcontent3 = null;

        this.target = null;
    }
}
