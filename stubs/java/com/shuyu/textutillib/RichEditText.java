// A small replacement of textutillib's RichEditText for this app: inserts coloured "@name\b" mentions and keeps
// the given user list equal to the users whose mention is still whole in the text, in text order.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class RichEditText extends EditText {
    private List<UserModel> mUsers = new ArrayList<>();
    private int mColor = Color.BLUE;
    private OnEditTextUtilJumpListener mJumpListener;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && mJumpListener != null) {
                    char c = s.charAt(start);
                    if (c == '@') {
                        mJumpListener.notifyAt();
                    } else if (c == '#') {
                        mJumpListener.notifyTopic();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                syncUsers(s);
            }
        });
    }

    void setup(List<UserModel> users, int color, OnEditTextUtilJumpListener listener) {
        if (users != null) {
            mUsers = users;
        }
        mColor = color;
        mJumpListener = listener;
    }

    /** Inserts the user's mention at the cursor (at the end when there is none). */
    public void resolveAtResult(UserModel user) {
        String text = "@" + user.getUser_name() + "\b";
        SpannableString mention = new SpannableString(text);
        mention.setSpan(new AtSpan(mColor, user, text), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = getSelectionStart();
        Editable editable = getEditableText();
        editable.insert(index < 0 ? editable.length() : index, mention);
    }

    private void syncUsers(final Editable s) {
        AtSpan[] spans = s.getSpans(0, s.length(), AtSpan.class);
        Arrays.sort(spans, new Comparator<AtSpan>() {
            @Override
            public int compare(AtSpan a, AtSpan b) {
                return s.getSpanStart(a) - s.getSpanStart(b);
            }
        });
        mUsers.clear();
        for (AtSpan span : spans) {
            if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().equals(span.text)) {
                mUsers.add(span.user);
            } else {
                s.removeSpan(span);
            }
        }
    }

    private static class AtSpan extends ForegroundColorSpan {
        final UserModel user;
        final String text;

        AtSpan(int color, UserModel user, String text) {
            super(color);
            this.user = user;
            this.text = text;
        }
    }
}
