// A small replacement of textutillib's RichEditBuilder for this app: hands the mention settings to a RichEditText.
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class RichEditBuilder {
    private RichEditText mEditText;
    private List<UserModel> mUsers;
    private String mColor;
    private OnEditTextUtilJumpListener mListener;

    public RichEditBuilder setEditText(RichEditText editText) {
        mEditText = editText;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> users) {
        mUsers = users;
        return this;
    }

    public RichEditBuilder setColorAtUser(String color) {
        mColor = color;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        mListener = listener;
        return this;
    }

    public void builder() {
        mEditText.setup(mUsers, mColor == null ? Color.BLUE : Color.parseColor(mColor), mListener);
    }
}
