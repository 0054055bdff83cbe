/*
 * Connects the user list, the search bar and the cancel text in the inflated layout to the
 * activity's fields. Each lookup requires a view of the stated type under its id and fails
 * otherwise. unbind nulls all three fields and the target, so a second call throws
 * IllegalStateException. The fields stay null afterwards, so code touching them after unbind finds
 * nothing.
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

public class CommunityCommentAtActivity_ViewBinding<T extends CommunityCommentAtActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommunityCommentAtActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchView'", ConstraintLayout.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvList = null;
        target.mSearchView = null;
        target.mTvCancel = null;

        this.target = null;
    }
}
