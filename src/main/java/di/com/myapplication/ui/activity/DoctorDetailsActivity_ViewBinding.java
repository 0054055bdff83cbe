/*
 * Connects DoctorDetailsActivity's five bound views (head image, name, title, hospital and intro)
 * to views under a source view, and clears them on unbind. findRequiredViewAsType fails if an id
 * is missing or has the wrong type. unbind nulls the fields and the target, so calling it twice
 * throws IllegalStateException.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class DoctorDetailsActivity_ViewBinding<T extends DoctorDetailsActivity> implements Unbinder {
    /**
     * Activity being bound; null marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public DoctorDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
        target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", TextView.class);
        target.mTvIntroductionDesc = Utils.findRequiredViewAsType(source, R.id.tv_introduction_desc, "field 'mTvIntroductionDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHead = null;
        target.mTvName = null;
        target.mTvAuthentication = null;
        target.mTvHospital = null;
        target.mTvIntroductionDesc = null;

        this.target = null;
    }
}
