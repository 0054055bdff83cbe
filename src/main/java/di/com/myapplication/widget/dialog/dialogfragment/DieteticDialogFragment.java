/*
 * Builds a dialog from the dietetic_drops_photo_dialog layout with up to three clickable texts,
 * configured through DateDialogBuilder. The builder's setters store texts, a date, a 24-hour flag
 * and a time zone, and prepareArguments copies them into a Bundle. When the dialog view is
 * created, build reads the texts back from getArguments(). Clicking the other text or the positive
 * text notifies the matching listeners, found through the base class's getDialogListeners, with
 * mRequestCode and then dismisses. The cancel text only dismisses.
 */
package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import di.com.myapplication.R;
import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;
import di.com.myapplication.widget.dialog.iface.IDateDialogListener;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;
import di.com.myapplication.widget.dialog.iface.IPositiveButtonDialogListener;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DieteticDialogFragment extends BaseDialogFragment{
    MaterialCalendarView mMaterialCalendarView;
    ConstraintLayout mConstraintLayout;
    private TextView mTvcamera;
    private TextView mTvPhoto;
    private TextView tvCancel;
    protected static final String ARG_TITLE = "title";
    protected static final String ARG_POSITIVE_BUTTON = "positive_button";
    protected static final String ARG_NEGATIVE_BUTTON = "negative_button";
    protected static final String ARG_OTHER_TEXT = "other_text";
    protected static final String ARG_DATE = "date";
    protected static final String ARG_24H = "24h";
    protected static final String ARG_ZONE = "zone";
    /**
     * Entry point for callers, who chain setters on the returned builder;
     * DieteticDialogFragment.class is handed to the base builder together with the context and
     * fragment manager.
     */
    public static DateDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new DateDialogBuilder(context, fragmentManager,DieteticDialogFragment.class);
    }
    /**
     * The listener lookups delegate to the inherited generic getDialogListeners, which this class
     * does not override. Each click calls them again instead of keeping a list.
     */
    protected List<IDateDialogListener> getDialogListeners() {
        return getDialogListeners(IDateDialogListener.class);
    }
    protected List<IOtherDialogListener> getOtherDialogListeners() {
        return getDialogListeners(IOtherDialogListener.class);
    }
    protected List<IPositiveButtonDialogListener> getPositiveButtonDialogListeners() {
        return getDialogListeners(IPositiveButtonDialogListener.class);
    }
    @Override
    protected Builder build(Builder builder) {
        // TextUtils.isEmpty treats null and zero-length text alike, so a title never set on the
        // builder leaves the builder's title untouched.
        final CharSequence title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Inflated without a parent and then handed to the builder through setView. The cast
        // assumes the layout's root element is a ConstraintLayout; otherwise a ClassCastException
        // is thrown here.
        mConstraintLayout = (ConstraintLayout) builder.getLayoutInflater().inflate(R.layout.dietetic_drops_photo_dialog, null);
        builder.setView(mConstraintLayout);
        // Each of the three texts is wired only when it is non-empty. An unset text leaves that
        // TextView with whatever the layout defines and no click listener, so tapping it does
        // nothing.
        final CharSequence otherText = getOtherText();
        if (!TextUtils.isEmpty(otherText)) {
            TextView tvcamera = (TextView) mConstraintLayout.findViewById(R.id.tv_camera);
            tvcamera.setText(otherText);
            tvcamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These will either have been set as the target fragment,
                    // or one of the activities that should implement this interface
                    for (IOtherDialogListener listener : getOtherDialogListeners()) {
                        // Each listener receives the request code, which lets it tell which dialog
                        // fired. The dialog is dismissed after all listeners have run, even when
                        // none was found.
                        listener.onOtherClicked(mRequestCode);
                    }

                    dismiss();
                }
            });
        }
        final CharSequence positiveButtonText = getPositiveButtonText();
        if (!TextUtils.isEmpty(positiveButtonText)) {
            TextView tvPhoto = (TextView) mConstraintLayout.findViewById(R.id.tv_photo);
            tvPhoto.setText(positiveButtonText);
            tvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These will either have been set as the target fragment,
                    // or one of the activities that should implement this interface
                    for (IPositiveButtonDialogListener listener : getPositiveButtonDialogListeners()) {
                        // Positive listeners are notified in list order, then the dialog closes,
                        // the same pattern as the other text.
                        listener.onPositiveButtonClicked(mRequestCode);
                    }

                    dismiss();
                }
            });
        }
        CharSequence negativeButtonText = getNegativeButtonText();
        if (!TextUtils.isEmpty(negativeButtonText)) {
            TextView tvCancel = (TextView) mConstraintLayout.findViewById(R.id.tv_cancel);
            tvCancel.setText(negativeButtonText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative text has no listener callback; it only closes the dialog.
                    dismiss();
                }
            });
        }
        return builder;
    }
    protected CharSequence getTitle() {
        // getArguments() returns null when no arguments were set on the fragment, and this call
        // would then throw.
        return getArguments().getCharSequence(ARG_TITLE);
    }
    protected CharSequence getPositiveButtonText() {
        return getArguments().getCharSequence(ARG_POSITIVE_BUTTON);
    }
    protected CharSequence getNegativeButtonText() {
        return getArguments().getCharSequence(ARG_NEGATIVE_BUTTON);
    }
    protected CharSequence getOtherText() {
        return getArguments().getCharSequence(ARG_OTHER_TEXT);
    }
    /**
     * Returns a fresh Date for the moment of the call; the value stored under ARG_DATE is not read
     * here.
     */
    public Date getDate() {
        return new Date();
    }
    /**
     * Holds the dialog settings until prepareArguments turns them into the fragment's arguments.
     * Setters return this for chaining through the self-typed base class.
     */
    public static class DateDialogBuilder extends BaseDialogBuilder<DateDialogBuilder> {
        private CharSequence mTitle;
        private CharSequence mPositiveButtonText;
        private CharSequence mNegativeButtonText;
        private boolean m24h;
        private CharSequence mOtherText;
        private boolean mShowDefaultButton;

        /**
         * Defaults to the moment the builder is created, not the moment the dialog is shown.
         */
        Date mDate = new Date();
        /**
         * Null means the device's default zone, which is resolved when prepareArguments runs.
         */
        String mTimeZone = null;

        protected DateDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends DieteticDialogFragment> cls) {
            super(context, fragmentManager, cls);
            mShowDefaultButton = true;
            // The 24-hour flag starts from the system setting for this context; set24hour
            // overrides it.
            m24h = android.text.format.DateFormat.is24HourFormat(context);
        }

        @Override
        protected DateDialogBuilder self() {
            return this;
        }

        /**
         * Set the title resource Id, uses {@link CharSequence}
         *
         * @param titleResourceId
         *
         * @return
         */
        public DateDialogBuilder setTitle(int titleResourceId) {
            // Resolved to text immediately, so both setTitle overloads leave the same kind of
            // value in mTitle, and a later call of either replaces the earlier one.
            mTitle = mContext.getString(titleResourceId);
            return this;
        }

        /**
         * Set the title as a {@link CharSequence}
         *
         * @param title
         *
         * @return
         */
        public DateDialogBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        /**
         * Set the positive button resourceId, uses {@link CharSequence}
         *
         * @param textResourceId
         *
         * @return
         */
        public DateDialogBuilder setPositiveButtonText(int textResourceId) {
            mPositiveButtonText = mContext.getString(textResourceId);
            return this;
        }

        /**
         * Sets the positive button text as a {@link CharSequence}
         *
         * @param text
         *
         * @return
         */
        public DateDialogBuilder setPositiveButtonText(CharSequence text) {
            mPositiveButtonText = text;
            return this;
        }

        /**
         * Set the negative button resourceId, uses {@link CharSequence}
         *
         * @param textResourceId
         *
         * @return
         */
        public DateDialogBuilder setNegativeButtonText(int textResourceId) {
            mNegativeButtonText = mContext.getString(textResourceId);
            return this;
        }

        /**
         * Sets the negative button text as a {@link CharSequence}
         *
         * @param text
         *
         * @return
         */
        public DateDialogBuilder setNegativeButtonText(CharSequence text) {
            mNegativeButtonText = text;
            return this;
        }

        /**
         * Sets the initial date
         *
         * @param date
         *
         */
        public DateDialogBuilder setDate(Date date) {
            // Null is accepted here, but it makes prepareArguments throw a NullPointerException at
            // mDate.getTime().
            mDate = date;
            return this;
        }

        /**
         * Sets the time zone
         *
         * @param zone time zone id e.g. "Asia/Shanghai"
         */
        public DateDialogBuilder setTimeZone(String zone) {
            // The id is stored as given, without checking. Passing null restores the fallback to
            // the default zone.
            mTimeZone = zone;
            return this;
        }

        /**
         * Toggle 12h/24h format
         *
         * @param state
         *
         */
        public DateDialogBuilder set24hour(boolean state) {
            m24h = state;
            return this;
        }

        /**
         * Sets an optional button text as a {@link CharSequence}
         *
         * @return
         */
        public DateDialogBuilder setOtherText(CharSequence text) {
            mOtherText = text;
            return this;
        }

        /**
         * Null texts are stored as null and come back as null, which build treats as empty. The
         * date is stored as epoch milliseconds: new Date(1000) becomes 1000L.
         */
        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, mTitle);
            args.putCharSequence(ARG_POSITIVE_BUTTON, mPositiveButtonText);
            args.putCharSequence(ARG_NEGATIVE_BUTTON, mNegativeButtonText);
            args.putCharSequence(ARG_OTHER_TEXT, mOtherText);
            args.putLong(ARG_DATE, mDate.getTime());
            args.putBoolean(ARG_24H, m24h);
            // With setTimeZone("Europe/Paris") that id is stored. Without a call, the default
            // zone's id is captured at this moment, so a later change of the device zone is not
            // reflected in these arguments.
            if (mTimeZone != null) {
                args.putString(ARG_ZONE, mTimeZone);
            } else {
                args.putString(ARG_ZONE, TimeZone.getDefault().getID());
            }
            return args;
        }
    }

}
