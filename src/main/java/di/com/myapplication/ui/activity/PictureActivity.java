/*
 * Helper activity that gets an image from the system, crops it to 150x150 and hands the file to
 * whatever the caller's routing code asks for. onCreate reads the intent extras and lets
 * PictureHelper start the picker. onActivityResult then chains the steps: request 2 (capture) and
 * 4 (picked image) both lead to a crop started with request 3, and request 3 turns the crop result
 * into a file path. With routing code 103 it opens food identification with the date; with 104 it
 * posts a MessageEvent carrying the path; with 105 it closes after picking, without cropping. Any
 * result that is not RESULT_OK closes the activity.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.helper.PictureHelper;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取系统照片
 */
public class PictureActivity extends BaseActivity {
    /**
     * Intent extra keys; the static Instance method is where they are filled.
     */
    public static final String IS_TAKE_PIC = "is_take_pic";
    public static final String PIC_DATE = "date";
    private boolean isTakePic;
    private String mDate;
    private static String REQUSET_CODE = "request_code";
    /**
     * Routing code from the caller: 103 food identification, 104 MessageEvent with the path, 105
     * finish without cropping; other codes just finish after the crop.
     */
    private int mRequestCode;

    @Override
    protected int getLayout() {
        return R.layout.dietetic_drops_activity_picture;
    }

    public static Intent Instance(Context ctx, boolean isTakePhoto, String date, int requestCode) {
        Intent intent = new Intent(ctx, PictureActivity.class);
        intent.putExtra(IS_TAKE_PIC, isTakePhoto);
        intent.putExtra(REQUSET_CODE, requestCode);
        intent.putExtra(PIC_DATE, date);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTakePic = getIntent().getBooleanExtra(IS_TAKE_PIC, false);
        mDate = getIntent().getStringExtra(PIC_DATE);
        mRequestCode = getIntent().getIntExtra(REQUSET_CODE, 0);
        LogUtil.e("debug_tag", "onCreate: mRequestCode==+000000+++++++" + mRequestCode);
        // The picker result returns to onActivityResult with the request codes handled below.
        PictureHelper.showPicturePicker(this, isTakePic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    //获取图片后进行裁剪
                    Uri uri = null;
                    // With no result intent, the captured file is found on disk instead. From API
                    // 24, a FileProvider URI is built for Constants.PHOTO_PATH, and its authority
                    // must match the provider declared in the manifest. Below API 24, the file
                    // name stored under "tempName" is resolved against external storage; if none
                    // is stored, the URI stays null.
                    if (data == null) {
                        //Android 7.0系统兼容
                        System.out.println("File");
                        boolean isN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? true : false;
                        if (isN) {
                            File fileUri = new File(Constants.PHOTO_PATH);
                            uri = FileProvider.getUriForFile(this, "di.com.myapplication", fileUri);
                        } else {
                            SharedPreferences sharedPreferences = getSharedPreferences("temp", 2);
                            String fileName = sharedPreferences.getString("tempName", "");
                            if (!TextUtils.isEmpty(fileName))
                                uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
                        }

                    } else {
                        System.out.println("Data");
                        uri = data.getData();
                    }

                    // Crops to 150x150 and asks for the result under request code 3.
                    PictureHelper.cropImage(this, uri, 150, 150, 3);
                    break;
                case 3:
                    //裁剪后照片
                    Bitmap bitmap = null;
                    String imgFilePath = null;
                    Uri filePath = data.getData();
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        bitmap = bundle.get("data") != null ? (Bitmap) bundle.get("data") : null;
                        File destFile = new File(Environment.getExternalStorageDirectory(), "temp2.png");
                        // An old temp2.png is removed so the new image replaces it.
                        if (destFile.exists()) destFile.delete();
                        //把Bitmap存为本地文件
                        imgFilePath = destFile.getAbsolutePath();
                        FileOutputStream outStream = null;
                        try {
                            outStream = new FileOutputStream(destFile);
                            if (bitmap != null)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    // With no bitmap, the path of the returned URI is used instead.
                    if (bitmap == null && filePath != null)
                        imgFilePath = filePath.getPath();
                    File file = new File(imgFilePath);
                    // Routing happens only when the file exists, and the activity finishes either
                    // way.
                    if (file.exists()) {
                        LogUtil.e("debug_tag", "onActivityResult: mRequestCode2222======>>>" + mRequestCode);
                        switch (mRequestCode) {
                            case 103:
                                ActivityJumpHelper.doJumpFoodIdentificationActivity(this, imgFilePath, mDate);
                                break;
                            case 104:
                                // PersonalDataActivity subscribes to this event and uploads the
                                // path as the new avatar.
                                EventBus.getDefault().post(new MessageEvent(imgFilePath));
                                break;
                        }

                    }
                    finish();
                    break;

                case 4:///相册或者拍照

                    Uri photoUri = null;
                    boolean isN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? true : false;
                    // Turns the picked content URI into a filesystem path. From API 24 that path
                    // is wrapped in a FileProvider URI; code 105 finishes with no crop, and any
                    // other code crops (leading to request 3). If no path resolves, this call does
                    // nothing further.
                    String pickedPath = PictureHelper.getPath(this, data.getData());
                    photoUri = pickedPath != null ? Uri.parse(pickedPath) : null;
                    if (isN) {
                        if (photoUri != null)
                            photoUri = FileProvider.getUriForFile(this, "di.com.myapplication", new File(photoUri.getPath()));
                        if (photoUri != null) {
                            switch (mRequestCode) {
                                case 105: //直接返回
                                    finish();
                                    break;
                                default:
                                    LogUtil.e("debug_tag", "onActivityResult: mRequestCode1111111======>>>" + mRequestCode);
                                    PictureHelper.cropImage(this, photoUri, 150, 150, 3);
                                    break;
                            }
                        }
                    } else {

                        if (PictureHelper.getPath(getApplicationContext(), data.getData()) != null) {
                            // Below API 24, a plain file URI built from the resolved path is
                            // passed to the crop.
                            photoUri = Uri.fromFile(new File(PictureHelper.getPath(getApplicationContext(), data.getData())));
                            switch (mRequestCode) {
                                case 105: //直接返回
                                    finish();
                                    break;
                                default:
                                    LogUtil.e("debug_tag", "onActivityResult: mRequestCode1111111======>>>" + mRequestCode);
                                    PictureHelper.cropImage(this, photoUri, 150, 150, 3);
                                    break;
                            }
                        }
                    }
                    break;
            }
        } else {
            // A cancelled or failed result closes the activity without posting anything.
            finish();
        }
    }
}
