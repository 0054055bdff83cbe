/*
 * Turns the arguments written by BaseDialogBuilder into a configured dialog window. onCreate reads
 * the request code. onCreateDialog has the subclass fill a fresh Builder, sets the Builder's view
 * as content, then applies the gravity and its matching animation; onStart widens the window if
 * asked. Cancelling notifies every listener found by getDialogListeners.
 */
package di.com.myapplication.widget.dialog.croe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.util.CommonAnimateUtil;
import di.com.myapplication.widget.dialog.iface.IDialogCancelListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the app's dialogs. Subclasses fill a Builder in build(); its title, message, custom view
 * and buttons are stacked on a white panel. The arguments written by BaseDialogBuilder give the
 * request code passed to every listener, the window gravity (with its window animation) and
 * whether it spans the full width.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Keys that BaseDialogBuilder writes; they are package-private, so only this package uses
     * them.
     */
    static final String ARG_REQUEST_CODE = "base_request_code";
    static final String ARG_GRAVITY = "base_gravity";
    static final String ARG_FULL_SCREEN = "base_full_screen";

    protected int mRequestCode;

    protected abstract Builder build(Builder initialBuilder);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, as BaseDialogBuilder.show sets them; a missing request code
        // reads as 0.
        mRequestCode = getArguments().getInt(ARG_REQUEST_CODE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Must come before setContentView, because Android accepts window features only before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A new Builder is filled on every dialog creation, so build() runs again after the
        // fragment is recreated.
        dialog.setContentView(build(new Builder(getActivity())).create());
        Window window = dialog.getWindow();
        // Transparent background, so only the Builder's white panel shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Centre gravity is used when the key is absent.
        int gravity = getArguments().getInt(ARG_GRAVITY, Gravity.CENTER);
        window.setGravity(gravity);
        // Slides in from the side it sits on, or fades in the centre; other gravities get none.
        int animation = CommonAnimateUtil.getAnimationResource(gravity);
        if (animation != -1) {
            window.setWindowAnimations(animation);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments().getBoolean(ARG_FULL_SCREEN)) {
            // Runs after super.onStart() has shown the dialog; the width fills the screen while
            // the height still wraps the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Fires on back press or any other cancel, not on a plain dismiss; each entry in the
        // listener list is called once.
        for (IDialogCancelListener listener : getDialogListeners(IDialogCancelListener.class)) {
            listener.onCancelled(mRequestCode);
        }
    }

    /**
     * The target fragment, the parent fragment and the activity, each that implements the given
     * interface, in that order.
     */
    @SuppressWarnings("unchecked")
    protected <T> List<T> getDialogListeners(Class<T> listenerInterface) {
        List<T> listeners = new ArrayList<>(3);
        // Duplicates are not removed: if the target and parent fragment are the same object, it is
        // notified twice.
        Object[] candidates = {getTargetFragment(), getParentFragment(), getActivity()};
        for (Object candidate : candidates) {
            if (candidate != null && listenerInterface.isInstance(candidate)) {
                listeners.add((T) candidate);
            }
        }
        // Read-only, so callers cannot add to the list they iterate.
        return Collections.unmodifiableList(listeners);
    }

    /**
     * Collects the parts of a dialog; create() lays them out top to bottom, the buttons in one
     * row at the end.
     */
    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mView;
        private final List<TextView> mButtons = new ArrayList<>(4);

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Inflater on the dialog's context, for subclasses that inflate a custom view in build().
         */
        public LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(mContext);
        }

        public Builder setView(View view) {
            // Only one custom view is kept; a later call replaces it.
            mView = view;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * All four button setters add a button in call order; the kind named changes neither its
         * style nor its position.
         */
        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            return addButton(text, listener);
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            return addButton(text, listener);
        }

        public Builder setNeutralButton(CharSequence text, View.OnClickListener listener) {
            return addButton(text, listener);
        }

        public Builder setOtherButton(CharSequence text, View.OnClickListener listener) {
            return addButton(text, listener);
        }

        private Builder addButton(CharSequence text, View.OnClickListener listener) {
            TextView button = text(text, 15);
            // Buttons keep the 12 dp padding from text() but take the theme colour instead of the
            // body text colour.
            button.setTextColor(ContextCompat.getColor(mContext, R.color.app_theme_color));
            button.setOnClickListener(listener);
            mButtons.add(button);
            return this;
        }

        private TextView text(CharSequence text, int sp) {
            TextView view = new TextView(mContext);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(Color.parseColor("#4A4A4A"));
            int padding = dp(12);
            view.setPadding(padding, padding, padding, padding);
            return view;
        }

        private int dp(int dp) {
            // The cast truncates; e.g. 12 dp at density 2.75 gives 33 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
        }

        View create() {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // Keeps the panel at least 280 dp wide, even with short text.
            root.setMinimumWidth(dp(280));
            // Each part is added only when set, so a dialog without a title starts with its
            // message.
            if (mTitle != null) {
                TextView title = text(mTitle, 18);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(title);
            }
            if (mMessage != null) {
                root.addView(text(mMessage, 15));
            }
            if (mView != null) {
                // The custom view is stretched to the panel width.
                root.addView(mView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!mButtons.isEmpty()) {
                LinearLayout row = new LinearLayout(mContext);
                row.setGravity(Gravity.END);
                // Added in reverse, so the positive button, set first, ends up rightmost.
                for (int i = mButtons.size() - 1; i >= 0; i--) {
                    row.addView(mButtons.get(i));
                }
                root.addView(row);
            }
            return root;
        }
    }
}
