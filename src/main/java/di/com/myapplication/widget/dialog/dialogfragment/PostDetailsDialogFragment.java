/*
 * Shows a post-actions dialog with an author-filter text, a report text and a cancel text.
 * PostDialogBuilder stores one optional text under the "other_text" key. build shows that text on
 * the author-filter view and sets isOnlyAuthor from whether it equals a fixed literal. Clicks on
 * the two action texts reach each IPostDetailsDialogListener found on the target fragment or the
 * activity, then dismiss. Cancel only dismisses.
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;
import di.com.myapplication.widget.dialog.iface.IPostDetailsDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostDetailsDialogFragment extends BaseDialogFragment {
    private TextView mTvOnlyAuthor;
    private TextView mTvReport;
    private boolean isOnlyAuthor=false;
    private View mRootview;

    public static PostDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new PostDialogBuilder(context, fragmentManager, PostDetailsDialogFragment.class);
    }

    @Override
    protected Builder build(Builder initialBuilder) {
        mRootview = initialBuilder.getLayoutInflater().inflate(R.layout.my_activity_setting_post_details_dialog, null);
        mTvOnlyAuthor = (TextView) mRootview.findViewById(R.id.tv_only_author);
        mTvReport = (TextView) mRootview.findViewById(R.id.tv_report);
        // When the text is null or empty, the view keeps the layout's own text and isOnlyAuthor
        // keeps its previous value, which is false on a new fragment.
        final CharSequence otherText = getOtherText();
        if (!TextUtils.isEmpty(otherText)) {
            mTvOnlyAuthor.setText(otherText);
            // The flag is true only on an exact match with this literal; any other non-empty text
            // sets it to false.
            if (otherText.equals("只看楼主")){
                isOnlyAuthor=true;
            }else {
                isOnlyAuthor=false;
            }
        }
        mTvOnlyAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (IPostDetailsDialogListener listener : getIPostDetailsDialogListeners()) {
                    // Listeners receive the flag computed in build, not a value read at click
                    // time. dismiss sits inside the loop, so the dialog stays open when no
                    // listener is found.
                    listener.OnClickOnlyLookAtTheLandlord(mRequestCode,isOnlyAuthor);
                    dismiss();
                }
            }
        });
        mTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (IPostDetailsDialogListener listener : getIPostDetailsDialogListeners()) {
                    listener.OnClickReport(mRequestCode);
                    dismiss();
                }
            }
        });
        mRootview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initialBuilder.setView(mRootview);
        return initialBuilder;
    }
    protected CharSequence getOtherText() {
        // Uses the literal "other_text" key, which must match the key written in prepareArguments
        // below.
        return getArguments().getCharSequence("other_text");
    }


    @Override
    protected <T> List<T> getDialogListeners(Class<T> listenerInterface) {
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

    protected List<IPostDetailsDialogListener> getIPostDetailsDialogListeners() {
        return getDialogListeners(IPostDetailsDialogListener.class);
    }

    public static class PostDialogBuilder extends BaseDialogBuilder<PostDialogBuilder> {
        private CharSequence mOtherText;

        public PostDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> cls) {
            super(context, fragmentManager, cls);

        }
        /**
         * Returns self() for chaining; a second call replaces the earlier text.
         */
        public PostDialogBuilder setOtherText(CharSequence text) {
            mOtherText = text;
            return self();
        }

        @Override
        protected PostDialogBuilder self() {
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            // Only the optional text is stored. A null text is stored as null, so the view keeps
            // the layout default.
            Bundle args = new Bundle();
            args.putCharSequence("other_text", mOtherText);
            return args;
        }
    }
}
