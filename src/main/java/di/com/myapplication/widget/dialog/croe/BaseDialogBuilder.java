/*
 * Collects dialog settings in a chain of setters and turns them into a fragment's arguments.
 * show() asks the subclass for its Bundle and adds the shared keys read by BaseDialogFragment. It
 * then instantiates the fragment class by name and shows it, using that name as the tag.
 */
package di.com.myapplication.widget.dialog.croe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;

/**
 * Fluent builder of a BaseDialogFragment subclass. Subclass builders add their own setters and
 * write them in prepareArguments; show() adds the request code, gravity and full-width flag to
 * those arguments and shows a new instance of the fragment class.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {

    protected final Context mContext;
    private final FragmentManager mFragmentManager;
    private final Class<? extends BaseDialogFragment> mClass;
    private int mRequestCode;
    private int mGravity = Gravity.CENTER;
    private boolean mFullScreen;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> clazz) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mClass = clazz;
    }

    /**
     * Each subclass returns itself, so the shared setters return the subclass type and chaining
     * can go on with the subclass's own setters.
     */
    protected abstract T self();

    /**
     * Called once per show(); it must return a non-null Bundle, because show() writes the shared
     * keys into it.
     */
    protected abstract Bundle prepareArguments();

    /**
     * Passed back to every listener, so one screen can tell its dialogs apart.
     */
    public T setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return self();
    }

    /**
     * Window gravity, e.g. Gravity.BOTTOM for a sheet at the bottom of the screen.
     */
    public T setEjectPostition(int gravity) {
        mGravity = gravity;
        return self();
    }

    /**
     * True stretches the dialog over the full screen width.
     */
    public T setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return self();
    }

    public DialogFragment show() {
        Bundle args = prepareArguments();
        args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, mRequestCode);
        args.putInt(BaseDialogFragment.ARG_GRAVITY, mGravity);
        args.putBoolean(BaseDialogFragment.ARG_FULL_SCREEN, mFullScreen);
        // Fragment.instantiate creates the class through its no-argument constructor and attaches
        // args as its arguments, so they are kept when the fragment is recreated.
        DialogFragment fragment = (DialogFragment) Fragment.instantiate(mContext, mClass.getName(), args);
        fragment.show(mFragmentManager, mClass.getName());
        return fragment;
    }
}
