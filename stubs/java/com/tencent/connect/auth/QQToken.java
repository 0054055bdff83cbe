// A plain stand-in of Tencent QQ's token for this app: the app id, and the openid and access token that QQ issued.
package com.tencent.connect.auth;

public class QQToken {
    public String appId;
    public String openId;
    public String accessToken;
}
