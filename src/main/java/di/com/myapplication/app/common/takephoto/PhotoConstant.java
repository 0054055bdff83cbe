/*
 * Request codes for the photo flow and the FileProvider authority built from the app package name,
 * so com.example gives com.example.fileprovider.
 */
package di.com.myapplication.app.common.takephoto;

import android.content.Context;

public class PhotoConstant {
    public static final String  getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    // 请求相册
    public static final int RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL = 293;
    // 请求相机
    public static final int RC_PICK_PICTURE_FROM_CAPTURE = 294;

    // 裁剪  请求码
    public static final int RC_CROP = 292;

    public static final int BASE_PHOTO_REQUEST_CODE = 291;
}
