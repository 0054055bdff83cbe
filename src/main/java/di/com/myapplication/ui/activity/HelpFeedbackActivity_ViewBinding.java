/*
 * Binds HelpFeedbackActivity's five text row fields to their views under a root view and routes
 * each row's click to onClicks. The constructor looks up each view, stores it both on the activity
 * and in a private field here, and then attaches a click listener. unbind later uses those private
 * fields to detach the listeners and then clears every reference, so it works once per constructor
 * call.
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

public class HelpFeedbackActivity_ViewBinding<T extends HelpFeedbackActivity> implements Unbinder {
    protected T target;

    /**
     * Each field holds one row's view so that unbind can remove its listener even after the
     * activity's own fields have been nulled.
     */
    private View view2131755766;
    private View view2131755767;
    private View view2131755768;
    private View view2131755769;
    private View view2131755601;

    @UiThread
    public HelpFeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source; castView then checks that
        // the view is a TextView before it is stored on the target.
        view = Utils.findRequiredView(source, R.id.tv_record_remind, "field 'mTvRecordRemind' and method 'onClicks'");
        target.mTvRecordRemind = Utils.castView(view, R.id.tv_record_remind, "field 'mTvRecordRemind'", TextView.class);
        view2131755766 = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap normally reaches onClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to the TextView parameter that onClicks
                // expects, and names both methods in the error if the cast fails.
                target.onClicks((TextView) Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        // The same steps repeat for the remaining rows; all five share onClicks, which tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_pregnant_mother_remind, "field 'mTvPregnantMotherRemind' and method 'onClicks'");
        target.mTvPregnantMotherRemind = Utils.castView(view, R.id.tv_pregnant_mother_remind, "field 'mTvPregnantMotherRemind'", TextView.class);
        view2131755767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks((TextView) Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store_remind, "field 'mTvStoreRemind' and method 'onClicks'");
        target.mTvStoreRemind = Utils.castView(view, R.id.tv_store_remind, "field 'mTvStoreRemind'", TextView.class);
        view2131755768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks((TextView) Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_integral_remind, "field 'mTvIntegralRemind' and method 'onClicks'");
        target.mTvIntegralRemind = Utils.castView(view, R.id.tv_integral_remind, "field 'mTvIntegralRemind'", TextView.class);
        view2131755769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks((TextView) Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_remind, "field 'mTvAddRemind' and method 'onClicks'");
        target.mTvAddRemind = Utils.castView(view, R.id.tv_add_remind, "field 'mTvAddRemind'", TextView.class);
        view2131755601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks((TextView) Utils.castParam(p0, "doClick", 0, "onClicks", 0));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRecordRemind = null;
        target.mTvPregnantMotherRemind = null;
        target.mTvStoreRemind = null;
        target.mTvIntegralRemind = null;
        target.mTvAddRemind = null;

        // Listeners are removed before the references are dropped, so a later click on a view that
        // is still held can no longer reach the activity.
        view2131755766.setOnClickListener(null);
        view2131755766 = null;
        view2131755767.setOnClickListener(null);
        view2131755767 = null;
        view2131755768.setOnClickListener(null);
        view2131755768 = null;
        view2131755769.setOnClickListener(null);
        view2131755769 = null;
        view2131755601.setOnClickListener(null);
        view2131755601 = null;

        this.target = null;
    }
}
