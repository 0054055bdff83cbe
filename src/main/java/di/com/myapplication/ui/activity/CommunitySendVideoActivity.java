/*
 * Publishes a recorded video together with a text. The Intent from Instance supplies an image path
 * and a video path, and initView then replaces the image with a frame taken from the video and
 * shows it as the preview. The title's right button uploads both files through the presenter.
 * uploadVideoAndImageSuccess saves the post with the returned URLs, and uploadSendSuccess opens
 * the user's video list and closes this screen. isSendSuccess and isSendResult keep a second
 * upload or a second save from starting while one is still pending.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.presenter.CommunitySendVideoPresenter;
import di.com.myapplication.presenter.contract.CommunitySendVideoContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

public class CommunitySendVideoActivity extends BaseMvpActivity<CommunitySendVideoPresenter> implements CommunitySendVideoContract.View {

    @BindView(R.id.iv_content)
    ImageView mIvContent;

    @BindView(R.id.ed_content)
    EditText mEdContent;

    private String mImagePath;
    private String mVideoPath;

    public static final String SEND_IMAGE_PATH = "image_path";
    public static final String SEND_VIDEO_PATH = "video_path";
    /**
     * True from an upload tap until the upload returns URLs. While it is true, taps only show a
     * busy toast.
     */
    private boolean isSendSuccess = false;
    /**
     * True from the videoSave call until the success or fail callback. A repeated upload success
     * in that window saves nothing more.
     */
    private boolean isSendResult;

    public static Intent Instance(Context ctx, String imagePath, String videoPath) {
        Intent intent = new Intent(ctx, CommunitySendVideoActivity.class);
        intent.putExtra(SEND_IMAGE_PATH, imagePath);
        intent.putExtra(SEND_VIDEO_PATH, videoPath);
        return intent;
    }

    @Override
    public void showUploadResult() {

    }

    @Override
    public void uploadVideoAndImageSuccess(String imageUrl, String videoUrl) {
        LogUtil.e("applog","uploadVideoAndImageSuccess: imageUrl======>" + imageUrl);
        LogUtil.e("applog","uploadVideoAndImageSuccess: videoUrl======>" + videoUrl);
        // The upload has finished, so the title button may start a new upload again.
        isSendSuccess = false ;
        if(!isSendResult) {
            // Sends the current text and both URLs. The last argument is an empty string.
            mPresenter.videoSave(mEdContent.getText().toString(), imageUrl, videoUrl, "");
            isSendResult = true ;
        }
    }

    @Override
    public void uploadSendSuccess() {
        ToastUtils.showShort("发布成功了");
        isSendResult = false ;
        //跳转到视频列表
        ActivityJumpHelper.doJumpMyVideoActivity(this);
        finish();
    }

    @Override
    public void uploadSendFail() {
        isSendResult = false ;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mImagePath = getIntent().getStringExtra(SEND_IMAGE_PATH);
        mVideoPath = getIntent().getStringExtra(SEND_VIDEO_PATH);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitleRight("发布");
        initVideoBitmapAndSave();
    }

    private void uploadFile() {
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        // The order of checks is busy, then empty text, then missing paths. When either path is
        // empty nothing is sent and isSendSuccess stays false, so the user can tap again.
        if(!isSendSuccess) {
            if (!TextUtils.isEmpty(mEdContent.getText().toString())) {
                if(!TextUtils.isEmpty(mVideoPath) && !TextUtils.isEmpty(mImagePath)) {
                    mPresenter.uploadFileToAly(mImagePath, mVideoPath, 1);
                    isSendSuccess = true;
                }
            } else {
                ToastUtils.showShort("输入内容不能为空");
            }
        }else{
            ToastUtils.showShort("正在努力上传中...");
        }
    }

    @Override
    public void showLoading() {
        // Posts to the UI thread, so the presenter may call these methods from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading("正在努力上传中...");
            }
        });
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading(0);
            }
        });
    }

    private void initVideoBitmapAndSave() {

        // The retriever reads a frame of the video, and the frame is saved as a JPEG under
        // Constants.PIC_DIR. mImagePath then points to that file, so the cover that is uploaded is
        // this frame and not the image passed in. Any exception leaves mImagePath as it was and
        // sets no preview.
        if (!TextUtils.isEmpty(mVideoPath)) {
            try {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(mVideoPath);
                Bitmap bitmap = media.getFrameAtTime();
                mImagePath = Constants.PIC_DIR + "/record.jpg";
                ImageUtils.save(bitmap, mImagePath, Bitmap.CompressFormat.JPEG);
                mIvContent.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunitySendVideoPresenter();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_send_video_layout;
    }
}
