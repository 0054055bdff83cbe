// Small replacement of Matisse's ImageEngine for this app: loads the picker's thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * Matisse's version also takes a placeholder Drawable.
     */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
