/*
 * Camera, album and crop launchers plus URI-to-path resolution. showPicturePicker picks the camera
 * output by API level, so the photo for request code 2 lands at the fixed photo path from API 24
 * and under the stored name before it. getPath tries file URIs, then this app's own FileProvider
 * URIs, then the three system document providers, and finally any content URI; it returns null for
 * anything it cannot place.
 */
package di.com.myapplication.helper;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import di.com.myapplication.constants.Constants;

import java.io.File;

/**
 * Camera, album and crop intents for PictureActivity (request codes 2, 4 and the caller's), and
 * turning the URIs they return into file paths.
 */
public class PictureHelper {
    /** FileProvider authority used by PictureActivity and the feedback photo picker. */
    private static final String AUTHORITY = "di.com.myapplication";
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_ALBUM = 4;

    private PictureHelper() {
    }

    /**
     * Opens the camera (before API 24 the photo's file name is kept in the "temp" preferences under
     * "tempName") or the album.
     */
    public static void showPicturePicker(Activity activity, boolean isTakePic) {
        if (!isTakePic) {
            Intent album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(album, REQUEST_ALBUM);
            return;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output;
        // From API 24, handing a file URI to another app throws FileUriExposedException, so the
        // camera gets a FileProvider URI for the fixed photo path, which is overwritten on every
        // capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(Constants.PHOTO_PATH);
            // The camera writes into this folder, so it has to exist first.
            file.getParentFile().mkdirs();
            output = FileProvider.getUriForFile(activity, AUTHORITY, file);
            // Lets the camera write through the content URI it receives.
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            String name = System.currentTimeMillis() + ".jpg";
            activity.getSharedPreferences("temp", Context.MODE_PRIVATE).edit().putString("tempName", name).apply();
            // Before API 24 the photo goes to the external storage root under a time-based name.
            output = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), name));
        }
        camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(camera, REQUEST_CAMERA);
    }

    /**
     * System crop to outputX by outputY; the result comes back as the "data" bitmap extra.
     */
    public static void cropImage(Activity activity, Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // An aspect of 1:1 asks the cropper for a square selection.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @return the file behind a file, document or media URI, or null if it cannot be told
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Checked before the document branch because this app's own provider URIs map straight to
        // files through getFPUriToPath.
        if (AUTHORITY.equals(uri.getAuthority())) {
            return getFPUriToPath(context, uri);
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && split.length > 1) {
                // Example: document id "primary:DCIM/a.jpg" gives the external storage root plus
                // "/DCIM/a.jpg"; the volume part before the colon is ignored.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // The last id segment must be a number; anything else ends up as null through
                    // the catch.
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(split[split.length - 1])), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // Example: "image:42" queries the images table for _ID 42; any kind other than
                // video and audio is looked up among images.
                Uri media = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, media, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        // Any other scheme gives null.
        return "content".equalsIgnoreCase(uri.getScheme()) ? getDataColumn(context, uri, null, null) : null;
    }

    /**
     * @return the file behind one of this app's FileProvider URIs (see res/xml/file_paths.xml)
     */
    public static String getFPUriToPath(Context context, Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        // Searching from index 1 skips the leading slash. Example: "/external/zyyl/photo.jpg"
        // gives root "external" and rest "/zyyl/photo.jpg", which is mapped onto the external
        // storage root; "/files" alone gives an empty rest.
        int slash = path.indexOf('/', 1);
        String root = slash < 0 ? path.substring(1) : path.substring(1, slash);
        String rest = slash < 0 ? "" : path.substring(slash);
        if ("external".equals(root)) {
            return Environment.getExternalStorageDirectory().getPath() + rest;
        }
        if ("files".equals(root)) {
            return context.getFilesDir().getPath() + rest;
        }
        if ("cache".equals(root)) {
            return context.getCacheDir().getPath() + rest;
        }
        // Roots other than external, files and cache give null.
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            // Only the first row's data column is read; no cursor or no rows gives null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
