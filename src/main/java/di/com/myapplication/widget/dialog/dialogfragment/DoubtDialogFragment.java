/*
 * Shows the wallet_dialog layout as a dialog whose only wired control is a close icon that
 * dismisses it. DoubtDialogBuilder passes an empty argument Bundle, so nothing is configured from
 * arguments. getDialogListeners is overridden to gather listeners from the target fragment and the
 * hosting activity.
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoubtDialogFragment extends BaseDialogFragment{
    private View mRootView;
    public static DoubtDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new DoubtDialogBuilder(context, fragmentManager, DoubtDialogFragment.class);
    }

    @Override
    protected Builder build(Builder initialBuilder) {
        // Inflated without a parent. The layout must contain an iv_close view; otherwise
        // findViewById returns null and setOnClickListener throws.
        mRootView = initialBuilder.getLayoutInflater().inflate(R.layout.wallet_dialog, null);
        mRootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initialBuilder.setView(mRootView);
        return initialBuilder;
    }
    @Override
    protected <T> List<T> getDialogListeners(Class<T> listenerInterface) {
        // The target fragment is checked first, then the activity. A result therefore holds at
        // most two entries in that order, and callers cannot modify it.
        final Fragment targetFragment = getTargetFragment();

        final List<T> listeners = new ArrayList<>(4);

        // Retrieve activities/fragments which implement the given interface
        if (targetFragment != null && listenerInterface.isAssignableFrom(targetFragment.getClass())) {
            listeners.add((T)targetFragment);
        }
        if (getActivity() != null && listenerInterface.isAssignableFrom(getActivity().getClass())) {
            listeners.add((T)getActivity());
        }

        return Collections.unmodifiableList(listeners);
    }
    public static class DoubtDialogBuilder extends BaseDialogBuilder<DoubtDialogBuilder> {

        public DoubtDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> cls) {
            super(context, fragmentManager, cls);
        }

        @Override
        protected DoubtDialogBuilder self() {
            return this;
        }
        @Override
        protected Bundle prepareArguments() {
            // This dialog has no settings, so the Bundle stays empty.
            Bundle args = new Bundle();
            return args;
        }
    }

}
