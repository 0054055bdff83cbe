/*
 * A dialog fragment whose view is the tips_wallet_dialog layout; callers get a TipsDialogBuilder
 * from createBuilder, and build installs the inflated view on the builder it is given. A click on
 * tv_go_shopping finds IOtherDialogListener implementers through getDialogListeners. That lookup
 * checks the target fragment first and the host activity second. Each listener found gets
 * onOtherClicked with the request code held by the base class, and the dialog is dismissed.
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TipsDialogFragment extends BaseDialogFragment {

    private View mRootView;
    private TextView mTvGoShopping;

    public static TipsDialogBuilder createBuilder(Context context,
                                                  FragmentManager fragmentManager) {
        return new TipsDialogBuilder( context, fragmentManager, TipsDialogFragment.class);
    }

    /**
     * The layout is inflated with a null parent, so its root layout params are not applied; the
     * view is handed to the builder rather than attached here.
     */
    @Override
    protected Builder build(Builder builder) {
        LayoutInflater inflater = builder.getLayoutInflater();
        mRootView = inflater.inflate(R.layout.tips_wallet_dialog, null);
        mTvGoShopping = (TextView)mRootView.findViewById(R.id.tv_go_shopping);



        // If neither the target fragment nor the activity implements IOtherDialogListener, the
        // loop body never runs and the click neither notifies anyone nor dismisses the dialog.
        mTvGoShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (IOtherDialogListener listener : getOtherDialogListeners()) {
                    listener.onOtherClicked(mRequestCode);
                    dismiss();
                }
            }
        });

        builder.setView(mRootView);

        return builder;
    }


    protected List<IOtherDialogListener> getOtherDialogListeners() {
        return getDialogListeners(IOtherDialogListener.class);
    }

    @Override
    protected <T> List<T> getDialogListeners(Class<T> listenerInterface) {
        Fragment targetFragment = getTargetFragment();
        List<T> listeners = new ArrayList<>(4);
        if (targetFragment != null
                && (listenerInterface.isAssignableFrom(targetFragment.getClass()))) {
            listeners.add((T) targetFragment);
        }
        if (getActivity() != null
                && (listenerInterface.isAssignableFrom(getActivity().getClass()))) {
            listeners.add((T) getActivity());
        }

        return Collections.unmodifiableList(listeners);
    }


    public static class TipsDialogBuilder extends
            BaseDialogBuilder<TipsDialogBuilder> {
        public TipsDialogBuilder(Context context,
                                 FragmentManager fragmentManager,
                                 Class<? extends BaseDialogFragment> clazz) {
            super(context, fragmentManager, clazz);
        }

        @Override
        protected TipsDialogBuilder self() {
            return this;
        }

        @Override
        protected Bundle prepareArguments() {

            Bundle bundle = new Bundle();

            return bundle;
        }
    }
}
