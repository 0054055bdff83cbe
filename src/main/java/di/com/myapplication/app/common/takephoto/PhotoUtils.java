/*
 * Static helpers for the photo flow. generateImgePath picks a target file, and openCamera and
 * openAlbum launch the system pickers for a request code that the caller handles.
 * getImageContentUri builds the URI handed to the camera, while getPath, getBitmapFromUri and
 * compressImage turn the returned URI into a path or a size-limited bitmap.
 */
package di.com.myapplication.app.common.takephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import di.com.myapplication.helper.PictureHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File, camera and album helpers for TakePhotoManager. Files are shared through the
 * PhotoConstant.getFileProviderName authority.
 */
public class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * @return a new, not yet existing image path in the app's pictures folder
     */
    public static String generateImgePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when external storage is unavailable, so the path then
        // falls back to internal app storage.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    public static void openCamera(Activity activity, String imgPath, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera write to the FileProvider URI used from API 24; without
        // them it cannot open the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageContentUri(activity, new File(imgPath)));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @return a URI other apps may open: a FileProvider URI from API 24, a file URI before
     */
    public static Uri getImageContentUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, PhotoConstant.getFileProviderName(context), file);
        }
        return Uri.fromFile(file);
    }

    public static String getPath(Context context, Uri uri) {
        return PictureHelper.getPath(context, uri);
    }

    /**
     * @return the decoded image, or null if it cannot be read
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                // decodeStream gives null for data that is not an image; the finally block closes
                // the stream either way.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Lowers the JPEG quality until the image takes at most maxKb kilobytes.
     */
    public static Bitmap compressImage(Bitmap image, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division lets the output exceed maxKb by up to 1023 bytes, and quality stops at
        // 10, so a large image can still end above the limit. Example: 350 KB at quality 100 with
        // maxKb 100 steps down by 10 until it fits or reaches 10.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // Returns a new bitmap decoded from the final JPEG bytes, with the same pixel size; the
        // input bitmap is not changed.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
