/*
 * Connects the collection icon, the up icon, the comment bar and the list of the post details
 * layout to the activity's fields. Each lookup requires a view of the stated type and fails
 * otherwise. The comment bar comes from the id re_comment even though its field is named
 * mRlComment. unbind nulls all four fields and then the target, so calling it twice throws
 * IllegalStateException.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class CommunityPostDetailsActivity_ViewBinding<T extends CommunityPostDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommunityPostDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        target.mIvUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'mIvUp'", ImageView.class);
        target.mRlComment = Utils.findRequiredViewAsType(source, R.id.re_comment, "field 'mRlComment'", RelativeLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvCollection = null;
        target.mIvUp = null;
        target.mRlComment = null;
        target.mRvList = null;

        this.target = null;
    }
}
