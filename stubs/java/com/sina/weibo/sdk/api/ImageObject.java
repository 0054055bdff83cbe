// A plain stand-in of Sina Weibo's image share object for this app.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap mImage;

    public void setImageObject(Bitmap image) {
        mImage = image;
    }
}
