/*
 * Runs one shared image-pick flow. openCamera or openAlbum records the calling Activity and a
 * fresh target path, asks for camera and storage permissions on Android 6.0+, and hands off to
 * PhotoUtils. The host Activity must forward its onActivityResult here, which routes by request
 * code to photographProcessing or photoProcessing, and after cropImageUri starts the system crop
 * screen, to photoCutProcessing. These steps share the singleton's fields, so a new open call
 * overwrites the path and context of one still pending. Results reach the single registered
 * listener as successful or failed.
 */
package di.com.myapplication.app.common.takephoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照及相册选图管理类
 */
public class TakePhotoManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TakePhotoManager sInstance;
    /**
     * Only one listener is held; setListener replaces it, and every callback below is skipped
     * while it is null.
     */
    private ITakePhotoCallBackListener mListener;
    /**
     * Holds the Activity passed to openCamera or openAlbum; the processing methods cast it back to
     * Activity to launch cropping.
     */
    private Context mContext;
    private Uri outputUri;// 剪切后图片的 uri
    private File temFile;// 保存裁剪或压缩的图片
    /**
     * Set on every open call before permissions are requested, so photographProcessing can read
     * the capture back and photoCutProcessing can delete it.
     */
    private String mImgPath;//拍照路径
    private int aspectX = 1;// 裁剪比例参数
    private int aspectY = 1;// 裁剪比例参数
    private int outputX = 150;// 输出图像大小参数
    private int outputY = 150;// 输出图像大小参数
    private boolean isTailor = false;// 是否进行裁剪
    /**
     * Nothing in this class assigns false, so the album and crop paths always re-encode the image
     * through outputIamge.
     */
    private boolean isCompressor = true;// 是否压缩
    private File srcFile = null;// 选择或拍摄的图片
    private File outPutFile = null;// 裁剪输出的图片
    public void setListener(ITakePhotoCallBackListener listener) {
        this.mListener = listener;
    }

    private TakePhotoManager() {

    }

    public static TakePhotoManager getInstance() {
        if (sInstance == null) {
            // 单例模式，保证仅有一个TakePhotoManager实例
            synchronized (TakePhotoManager.class) {
                if (sInstance == null) {
                    sInstance = new TakePhotoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置裁剪参数
     *
     * @param ax 裁剪比例参数
     * @param ay 裁剪比例参数
     * @param ox 输出图像大小参数
     * @param oy 输出图像大小参数
     */
    public void setTailor(int ax, int ay, int ox, int oy) {
        // Nothing clears isTailor again, so once this is called every later camera or album result
        // on this singleton goes through cropping.
        isTailor = true;
        aspectX = ax;
        aspectY = ay;
        outputX = ox;
        outputY = oy;
    }

    /**
     * 打开相机
     */
    public void openCamera(final Activity context,final int requestCode) {
        // onActivityResult only acts on the PhotoConstant codes, so a result arriving under any
        // other requestCode is dropped.
        mImgPath = PhotoUtils.generateImgePath(context);
        mContext=context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(context);
            // RxPermissions emits true only when all three permissions are granted; on denial only
            // a toast shows and the listener gets no callback.
            rxPermission.request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        PhotoUtils.openCamera(context, mImgPath,requestCode);
                    } else {
                        ToastUtils.showShort("您已拒绝了读写拍照相关权限，请打开你的读写拍照相关权限！");
                    }
                }
            });
        } else {
            PhotoUtils.openCamera(context, mImgPath,requestCode);
        }
    }

    /**
     * 打开相册
     */
    public void openAlbum(final Activity context,final int requestCode) {
        mContext=context;
        mImgPath = PhotoUtils.generateImgePath(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(context);
            rxPermission.request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        PhotoUtils.openAlbum(context,requestCode);
                    } else {
                        ToastUtils.showShort("您已拒绝了读写拍照相关权限，请打开你的读写拍照相关权限！");
                    }
                }
            });
        } else {
            PhotoUtils.openAlbum(context,requestCode);
        }
    }

    /**
     * 根据请求码 分析数据处理不同的事物
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results produce no listener call at all.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 从相册选择照片
                case PhotoConstant.RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL:
                    if (data != null) {
                        photoProcessing(data);
                    } else {
                        if (mListener != null)
                            mListener.failed(0, null);
                    }

                    break;
                // 拍照回来的时候
                case PhotoConstant.RC_PICK_PICTURE_FROM_CAPTURE:
                    // The camera writes to mImgPath, so data may be null here.
                    photographProcessing();
                    break;

                // Reached after cropImageUri; the cropped image is read from outputUri, and data
                // is only checked for null.
                case PhotoConstant.RC_CROP:
                    if (data != null) {
                        photoCutProcessing();
                    } else {
                        if (mListener != null)
                            mListener.failed(0, null);
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * 拍照后的处理操作
     */
    private void photographProcessing() {
        // The camera wrote to mImgPath, so the capture is read from there; the fresh outPutFile
        // path becomes the crop destination.
        srcFile = new File(mImgPath);
        outPutFile = new File(PhotoUtils.generateImgePath(mContext));
        outputUri = Uri.fromFile(outPutFile);
        Uri  srcUri = PhotoUtils.getImageContentUri(mContext,srcFile);
        // Without cropping, the capture is reported uncompressed with isCommpress false, unlike
        // the album path.
        if (isTailor) {
            cropImageUri((Activity) mContext, srcUri, outputUri, PhotoConstant.RC_CROP);
        } else {
            if (mListener != null)
                mListener.successful(false, srcFile, srcUri);
        }

    }

    /**
     * 从相册选择后的照片
     *
     * @param data
     */
    private void photoProcessing(Intent data) {
        // The picked image arrives as a URI in data and is turned into a file path for srcFile.
        Uri sourceUri = data.getData();
        String pickPath = PhotoUtils.getPath(mContext, sourceUri);
        // If the path cannot be resolved, failed is called.
        if (!TextUtils.isEmpty(pickPath)) {
            srcFile = new File(pickPath);
            // temFile starts as the original so that the uncompressed branch still has a file to
            // report.
            temFile = srcFile;
        } else {
            if (mListener != null)
                mListener.failed(0, null);
            return;
        }
        if (isTailor) {
            outPutFile = new File(PhotoUtils.generateImgePath(mContext));
            outputUri = Uri.fromFile(outPutFile);
            Uri  srcUri = PhotoUtils.getImageContentUri(mContext,srcFile);
            cropImageUri((Activity) mContext, srcUri, outputUri, PhotoConstant.RC_CROP);
        } else {
            // Compression decodes outputUri into a Bitmap and writes a new PNG via outputIamge, so
            // the reported file is a copy rather than the gallery original; true is passed either
            // way.
            outputUri = Uri.fromFile(srcFile);
            if (isCompressor) {
                temFile = outputIamge(mContext, PhotoUtils.compressImage(PhotoUtils.getBitmapFromUri(outputUri, mContext), 100));
                outputUri = Uri.fromFile(temFile);
            }
            if (mListener != null)
                mListener.successful(true, temFile, outputUri);
        }
    }

    /**
     * 拍照或相册 裁剪后图片处理
     */
    private void photoCutProcessing() {
        // If outputUri was never set, nothing is reported.
        if (outputUri != null) {
            // In camera flows mImgPath is the original capture, which is removed once it has been
            // cropped; the exists check covers album flows, where nothing may have been written
            // there.
            temFile = new File(mImgPath);
            if (temFile.exists()) {
                temFile.delete();
            }
            if (isCompressor) {
                temFile = outputIamge(mContext,
                        PhotoUtils.compressImage(PhotoUtils.getBitmapFromUri(outputUri, mContext),
                                100));
                outputUri = Uri.fromFile(temFile);
            }

            if (mListener != null)
                mListener.successful(true, temFile, outputUri);
        }

    }

    /**
     * 裁剪图片方法实现
     *
     * @param activity
     * @param orgUri      原图 uri
     * @param desUri      裁剪输出 uri
     * @param requestCode
     */
    public void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int requestCode) {
        LogUtil.e("devlog","cropImageUri:orgUri=== "+orgUri.toString());
        LogUtil.e("devlog","cropImageUri:desUri=== "+desUri.toString());
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 24 file URIs cannot be shared with other apps, so the crop app is granted read
        // access to the source content URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);// 裁剪框比例
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);// 输出图片大小
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("output", desUri);// 图片输出地址
        intent.putExtra("return-data", false);// 若为false则表示不返回数据
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // 关闭人脸识别
        // The result comes back to onActivityResult with requestCode, which must be RC_CROP for
        // photoCutProcessing to run.
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 把Bitmap输出为文件
     *
     * @param context
     * @param bitmap
     * @return
     */
    private static File outputIamge(Context context, Bitmap bitmap) {
        File outputIamge = new File(PhotoUtils.generateImgePath(context));

        // IO errors in the steps below are only printed; the File is returned whether or not
        // writing succeeded.
        try {
            outputIamge.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(outputIamge);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // PNG is lossless, so Bitmap.compress ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputIamge;
    }

}
