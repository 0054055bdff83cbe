// A small replacement of textutillib's jump listener for this app: told when '@' or '#' is typed.
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
