// A plain stand-in of Sina Weibo's text share object for this app.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
