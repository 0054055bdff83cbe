/*
 * Static file paths under one folder in external storage, computed once when the class loads, plus
 * the keys for the social sharing SDKs.
 */
package di.com.myapplication.constants;

import android.os.Environment;

/**
 * File locations (under external storage, which the FileProvider exposes) and third-party keys.
 */
public class Constants {
    /**
     * Every path below derives from this, so moving the folder changes all of them together.
     */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/zyyl";

    public static final String PIC_DIR = ROOT_DIR + "/pic";
    public static final String DIR_USER = ROOT_DIR + "/user";
    /** Camera output on API 24 and later. */
    public static final String PHOTO_PATH = ROOT_DIR + "/photo.jpg";
    /** A short video just recorded, before it is published. */
    public static final String VIDEO_PATH = ROOT_DIR + "/record.mp4";
    /** Image written before an image-only share. */
    public static final String SHARE_IMAGE_URL = ROOT_DIR + "/share.jpg";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
}
