/*
 * Connects FullTextSearchLookAtMoreActivity's three view fields to the views with matching ids
 * under a root view, and clears them again on unbind.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.ClearEditText;

public class FullTextSearchLookAtMoreActivity_ViewBinding<T extends FullTextSearchLookAtMoreActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FullTextSearchLookAtMoreActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view with that id exists or the view has another
        // type; the message string names the field in that error.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", ClearEditText.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvList = null;
        target.mEditText = null;
        target.mTvCancel = null;

        this.target = null;
    }
}
