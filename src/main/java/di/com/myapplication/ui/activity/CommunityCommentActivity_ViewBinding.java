/*
 * Connects the reply editor in the inflated layout to the activity's field and clears it again.
 * The constructor demands a view of the right type under comment_edit and fails otherwise. unbind
 * nulls the field and the target, so a second unbind throws IllegalStateException.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.CommentEditView;

public class CommunityCommentActivity_ViewBinding<T extends CommunityCommentActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommunityCommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mCommentEditView = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'mCommentEditView'", CommentEditView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommentEditView = null;

        this.target = null;
    }
}
