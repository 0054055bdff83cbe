/*
 * Builds a modal loading panel entirely in code and tracks whether it is showing. Callers create
 * one instance, call show(activity), and may change the message or the cancel listener at any
 * time. The message is kept in a field and copied into the TextView whenever the dialog view is
 * created. mShowing is raised in show() and cleared by both dismiss() and onDismiss(), which
 * covers dismissal by code and by back press.
 */
package di.com.myapplication.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress spinner with a message on a dark rounded panel. One instance is reused by a screen:
 * its message and cancel listener may change while it shows.
 */
public class LoadingDialog extends DialogFragment {

    private String mMessage;
    private TextView mTvMessage;
    private DialogInterface.OnCancelListener mOnCancelListener;
    /**
     * Set from show() until the dismissal, as the dialog itself appears only when the fragment
     * transaction has run.
     */
    private boolean mShowing;

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(padding / 2f);
        panel.setBackground(background);
        panel.addView(new ProgressBar(getActivity()));
        mTvMessage = new TextView(getActivity());
        mTvMessage.setTextColor(Color.WHITE);
        // Copies in a message that was set before the view existed.
        mTvMessage.setText(mMessage);
        panel.addView(mTvMessage);
        dialog.setContentView(panel);
        // Transparent window background, so only the rounded panel shows rather than the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches are ignored, but back still cancels the dialog and reaches onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setMessage(String message) {
        mMessage = message;
        if (mTvMessage != null) {
            // Without a live view the text is only stored, and it appears when the dialog is next
            // created.
            mTvMessage.setText(message);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show(FragmentActivity activity) {
        mShowing = true;
        // The fragment transaction commits later, so raising mShowing first lets an isShowing()
        // check right after this call avoid a second show.
        show(activity.getSupportFragmentManager(), "LoadingDialog");
    }

    @Override
    public void dismiss() {
        mShowing = false;
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            // The listener is read at cancel time, so replacing it while the dialog shows takes
            // effect.
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mShowing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        // Dropping the view means a setMessage call after the view is gone only stores the text.
        mTvMessage = null;
        super.onDestroyView();
    }
}
