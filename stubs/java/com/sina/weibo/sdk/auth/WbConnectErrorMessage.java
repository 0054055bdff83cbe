// A plain stand-in of Sina Weibo's login error type for this app: Weibo's error answer.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
