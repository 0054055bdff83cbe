/*
 * Binds RecordTestActivity's three text fields to views found under the root view and gives each
 * view its own debouncing click listener. Each listener passes the clicked view on to onClicks.
 * The constructor fills the fields and attaches the listeners in one pass. unbind clears the
 * fields and detaches all three listeners, and it may run only once because it also clears target.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class RecordTestActivity_ViewBinding<T extends RecordTestActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields hold the clickable views for tv_scan, tv_medical_records_before and
     * tv_detection_record, in that order, so unbind can detach each listener.
     */
    private View view2131755835;

    private View view2131755836;

    private View view2131755837;

    @UiThread
    public RecordTestActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for each lookup, and each result is saved into its own field before
        // the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClicks'");
        target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
        view2131755835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam turns the clicked View into the TextView that onClicks expects, and
                // fails with an error naming doClick and onClicks if the type does not match.
                target.onClicks(Utils.<TextView>castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_medical_records_before, "field 'tvMedicalRecordsBefore' and method 'onClicks'");
        target.tvMedicalRecordsBefore = Utils.castView(view, R.id.tv_medical_records_before, "field 'tvMedicalRecordsBefore'", TextView.class);
        view2131755836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(Utils.<TextView>castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detection_record, "field 'tvDetectionRecord' and method 'onClicks'");
        target.tvDetectionRecord = Utils.castView(view, R.id.tv_detection_record, "field 'tvDetectionRecord'", TextView.class);
        view2131755837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(Utils.<TextView>castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first one nulls target and all three view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvScan = null;
        target.tvMedicalRecordsBefore = null;
        target.tvDetectionRecord = null;

        view2131755835.setOnClickListener(null);
        view2131755835 = null;
        view2131755836.setOnClickListener(null);
        view2131755836 = null;
        view2131755837.setOnClickListener(null);
        view2131755837 = null;

        this.target = null;
    }
}
