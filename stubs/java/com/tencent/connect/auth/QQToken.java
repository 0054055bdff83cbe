// A plain stand-in of Tencent QQ's token for this app: it holds what the app sets; the stand-in never issues one.
package com.tencent.connect.auth;

public class QQToken {
    public String openId;
    public String accessToken;
}
