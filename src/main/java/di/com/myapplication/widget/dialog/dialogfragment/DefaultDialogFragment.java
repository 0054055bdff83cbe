package di.com.myapplication.widget.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;

import di.com.myapplication.widget.dialog.croe.BaseDialogBuilder;
import di.com.myapplication.widget.dialog.croe.BaseDialogFragment;
import di.com.myapplication.widget.dialog.iface.INegativeButtonDialogListener;
import di.com.myapplication.widget.dialog.iface.INeutralButtonDialogListener;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;
import di.com.myapplication.widget.dialog.iface.IPositiveButtonDialogListener;

import java.util.List;

/**
 * Plain dialog whose title, message and up to four buttons are read from fragment arguments
 * written by DefaultDialogBuilder.prepareArguments. Button clicks are passed to the matching
 * listeners together with mRequestCode.
 */
public class DefaultDialogFragment extends BaseDialogFragment {

    protected static final String ARG_TITLE = "title";
    protected static final String ARG_MESSAGE = "message";
    protected static final String ARG_POSITIVE_BUTTON = "positive_button";
    protected static final String ARG_NEGATIVE_BUTTON = "negative_button";
    protected static final String ARG_NEUTRAL_BUTTON = "neutral_button";
    protected static final String ARG_OTHER_TEXT = "other_text";

    /**
     * The framework recreates fragments through this no-arg constructor. For that reason all
     * content must travel in the arguments bundle, not in fields.
     */
    public DefaultDialogFragment() {
    }

    /**
     * Entry point for callers. The class passed in decides which fragment type the builder
     * creates.
     */
    public static DefaultDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new DefaultDialogBuilder(context, fragmentManager, DefaultDialogFragment.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected Builder build(Builder builder) {

        // Each part is added only when its text is non-empty. Null (never set) and "" both leave
        // it out of the dialog.
        CharSequence title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        CharSequence message = getMessage();
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        CharSequence positiveButtonText = getPositiveButtonText();
        if (!TextUtils.isEmpty(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener list is looked up at click time. Every listener runs in order
                    // before dismiss; if one throws, the later ones and the dismiss are skipped.
                    for (IPositiveButtonDialogListener positiveButtonDialogListener : getPositiveButtonDialogListeners()) {
                        positiveButtonDialogListener.onPositiveButtonClicked(mRequestCode);
                    }
                    dismiss();
                }
            });
        }

        CharSequence negativeButtonText = getNegativeButtonText();
        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegativeButton(negativeButtonText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (INegativeButtonDialogListener negativeButtonDialogListener : getNegativeButtonDialogListeners()) {
                        negativeButtonDialogListener.onNegativeButtonClicked(mRequestCode);
                    }
                    dismiss();
                }
            });
        }

        CharSequence neutralButtonText = getNeutralButtonText();
        if (!TextUtils.isEmpty(neutralButtonText)) {
            builder.setNeutralButton(neutralButtonText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (INeutralButtonDialogListener neutralButtonDialogListener : getNeutralButtonDialogListeners()) {
                        neutralButtonDialogListener.onNeutralButtonClicked(mRequestCode);
                    }
                    dismiss();
                }
            });
        }

        CharSequence otherText = getOtherText();
        if (!TextUtils.isEmpty(otherText)) {
            // Unlike the other three buttons, this one does not dismiss the dialog. Its listeners
            // must close it themselves if that is wanted.
            builder.setOtherButton(otherText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (IOtherDialogListener otherDialogListener : getOtherDialogListeners()) {
                        otherDialogListener.onOtherClicked(mRequestCode);
                    }
                }
            });
        }

        return builder;
    }

    /**
     * Expects arguments written by the builder. A fragment created without them gets null from
     * getArguments() and fails here.
     */
    protected CharSequence getMessage() {
        return getArguments().getCharSequence(ARG_MESSAGE);
    }

    protected CharSequence getTitle() {
        return getArguments().getCharSequence(ARG_TITLE);
    }

    protected CharSequence getPositiveButtonText() {
        return getArguments().getCharSequence(ARG_POSITIVE_BUTTON);
    }

    protected CharSequence getNegativeButtonText() {
        return getArguments().getCharSequence(ARG_NEGATIVE_BUTTON);
    }

    protected CharSequence getNeutralButtonText() {
        return getArguments().getCharSequence(ARG_NEUTRAL_BUTTON);
    }

    protected CharSequence getOtherText() {
        return getArguments().getCharSequence(ARG_OTHER_TEXT);
    }

    /**
     * Resolved through the base class each time a button is clicked.
     */
    protected List<IPositiveButtonDialogListener> getPositiveButtonDialogListeners() {
        return getDialogListeners(IPositiveButtonDialogListener.class);
    }

    protected List<INegativeButtonDialogListener> getNegativeButtonDialogListeners() {
        return getDialogListeners(INegativeButtonDialogListener.class);
    }

    protected List<INeutralButtonDialogListener> getNeutralButtonDialogListeners() {
        return getDialogListeners(INeutralButtonDialogListener.class);
    }

    protected List<IOtherDialogListener> getOtherDialogListeners() {
        return getDialogListeners(IOtherDialogListener.class);
    }

    /**
     * Holds the dialog texts until prepareArguments copies them into the fragment's arguments.
     * Unset values stay null.
     */
    public static class DefaultDialogBuilder extends BaseDialogBuilder<DefaultDialogFragment.DefaultDialogBuilder> {

        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveButtonText;
        private CharSequence mNegativeButtonText;
        private CharSequence mNeutralButtonText;
        private CharSequence mOtherText;

        /**
         * Protected so that subclass builders can pass their own fragment class.
         */
        protected DefaultDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends DefaultDialogFragment> clazz) {
            super(context, fragmentManager, clazz);
        }

        @Override
        protected DefaultDialogBuilder self() {
            return this;
        }

        /**
         * Sets the dialog title.
         *
         * @param titleResourceId The resource containing the title.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public DefaultDialogBuilder setTitle(int titleResourceId) {
            // getString returns plain text, so any styling in the resource is dropped. The message
            // setters use getText, which keeps it.
            mTitle = mContext.getString(titleResourceId);
            return this;
        }

        /**
         * Sets the dialog title.
         *
         * @param title The title.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public DefaultDialogBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        /**
         * Sets the dialog message.
         *
         * @param messageResourceId The resource containing the message.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public DefaultDialogBuilder setMessage(int messageResourceId) {
            mMessage = mContext.getText(messageResourceId);
            return this;
        }

        /**
         * Sets the dialog message, formatted with the given arguments.
         *
         * @param resourceId The resource containing the message.
         * @param params     A list of parameters used in the message by formatted.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        @SuppressWarnings("deprecation")
        public DefaultDialogBuilder setMessage(int resourceId, Object... params) {
            // Styled resource text is turned into HTML, formatted, then parsed back, so spans
            // survive String.format. For example, "<b>%1$s</b> items" with "3" becomes a bold "3"
            // followed by " items".
            mMessage = Html.fromHtml(String.format(Html.toHtml(new SpannedString(mContext.getText(resourceId))), params));

            return this;
        }

        /**
         * Sets the dialog message.
         *
         * @param message The message.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public DefaultDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * Sets the positive button text; clicks are delivered to {@link IPositiveButtonDialogListener}.
         *
         * @param textResourceId The resource containing the text.
         * @return This Builder object to allow for chaining of calls to set methods.
         * @see {@link BaseDialogFragment#getDialogListeners(Class)}
         */
        public DefaultDialogBuilder setPositiveButtonText(int textResourceId) {
            mPositiveButtonText = mContext.getString(textResourceId);
            return this;
        }

        /**
         * Sets the positive button text; clicks are delivered to {@link IPositiveButtonDialogListener}.
         *
         * @param text The text.
         * @return This Builder object to allow for chaining of calls to set methods.
         * @see {@link BaseDialogFragment#getDialogListeners(Class)}
         */
        public DefaultDialogBuilder setPositiveButtonText(CharSequence text) {
            mPositiveButtonText = text;
            return this;
        }


        /**
         * Sets the negative button text; clicks are delivered to {@link INegativeButtonDialogListener}.
         *
         * @param textResourceId The resource containing the text.
         * @return This Builder object to allow for chaining of calls to set methods.
         * @see {@link BaseDialogFragment#getDialogListeners(Class)}
         */
        public DefaultDialogBuilder setNegativeButtonText(int textResourceId) {
            mNegativeButtonText = mContext.getString(textResourceId);
            return this;
        }

        /**
         * Sets the negative button text; clicks are delivered to {@link INegativeButtonDialogListener}.
         *
         * @param text The text.
         * @return This Builder object to allow for chaining of calls to set methods.
         * @see {@link BaseDialogFragment#getDialogListeners(Class)}
         */
        public DefaultDialogBuilder setNegativeButtonText(CharSequence text) {
            mNegativeButtonText = text;
            return this;
        }

        /**
         * Sets the neutral button text; clicks are delivered to {@link INeutralButtonDialogListener}.
         *
         * @param textResourceId The resource containing the text.
         * @return This Builder object to allow for chaining of calls to set methods.
         * @see {@link BaseDialogFragment#getDialogListeners(Class)}
         */
        public DefaultDialogBuilder setNeutralButtonText(int textResourceId) {
            mNeutralButtonText = mContext.getString(textResourceId);
            return this;
        }

        /**
         * Sets the neutral button text; clicks are delivered to {@link INeutralButtonDialogListener}.
         *
         * @param text The text.
         * @return This Builder object to allow for chaining of calls to set methods.
         * @see {@link BaseDialogFragment#getDialogListeners(Class)}
         */
        public DefaultDialogBuilder setNeutralButtonText(CharSequence text) {
            mNeutralButtonText = text;
            return this;
        }

        /**
         * Sets the other button text; clicks are delivered to {@link IOtherDialogListener}.
         *
         * @param text The text.
         * @return This Builder object to allow for chaining of calls to set methods.
         * @see {@link BaseDialogFragment#getDialogListeners(Class)}
         */
        public DefaultDialogBuilder setOtherText(CharSequence text) {
            mOtherText = text;
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            // Every key is written, including null ones. The getters then return null, and build()
            // leaves those parts out.
            Bundle args = new Bundle();
            args.putCharSequence(ARG_MESSAGE, mMessage);
            args.putCharSequence(ARG_TITLE, mTitle);
            args.putCharSequence(ARG_POSITIVE_BUTTON, mPositiveButtonText);
            args.putCharSequence(ARG_NEGATIVE_BUTTON, mNegativeButtonText);
            args.putCharSequence(ARG_NEUTRAL_BUTTON, mNeutralButtonText);
            args.putCharSequence(ARG_OTHER_TEXT, mOtherText);
            return args;
        }
    }
}
