/*
 * Binds the activity's two view fields to their layout views by id when constructed, and sets them
 * back to null on unbind; a second unbind throws IllegalStateException because target has already
 * been cleared.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.CommentEditView;

public class CommunityReleasePostActivity_ViewBinding<T extends CommunityReleasePostActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommunityReleasePostActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is of another type.
        target.mCommentEditView = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'mCommentEditView'", CommentEditView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommentEditView = null;
        target.mEditText = null;

        this.target = null;
    }
}
