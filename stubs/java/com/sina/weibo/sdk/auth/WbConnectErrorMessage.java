// A plain stand-in of Sina Weibo's login error type for this app; the stand-in never makes one.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private String mMessage;

    public String getErrorMessage() {
        return mMessage;
    }
}
