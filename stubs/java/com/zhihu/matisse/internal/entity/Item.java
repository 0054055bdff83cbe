// Small replacement of Matisse's Item for this app: one picture or video the picker lists.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    /**
     * Matisse's Item also has an id and a duration.
     */
    public final Uri uri;
    public final String mimeType;
    /** Size in bytes. */
    public final long size;

    public Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }
}
