package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records a short video with the back camera and the microphone: a tap on the button starts, a
 * second tap (or the 15 s limit) stops. The video and a thumbnail of it then go to
 * CommunitySendVideoActivity. CAMERA and RECORD_AUDIO are asked for before this screen opens.
 */
public class RecordingActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final int MAX_DURATION_MS = 15000;

    private SurfaceView mSurfaceView;
    private TextView mTvRecord;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private File mVideoFile;

    public static Intent Instance(Context ctx) {
        return new Intent(ctx, RecordingActivity.class);
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    /**
     * The screen has no layout resource: BaseActivity's setContentView(getLayout()) gets the
     * camera preview with a round record button built here.
     */
    @Override
    public void setContentView(int layoutResID) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(this);
        mSurfaceView.getHolder().addCallback(this);
        root.addView(mSurfaceView);
        mTvRecord = new TextView(this);
        mTvRecord.setText("录制");
        mTvRecord.setTextColor(Color.WHITE);
        mTvRecord.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#FE8085"));
        mTvRecord.setBackground(background);
        int size = ConvertUtils.dp2px(72);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = ConvertUtils.dp2px(40);
        root.addView(mTvRecord, params);
        setContentView(root);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (mCamera == null) {
            ToastUtils.showShort("无法打开相机");
            finish();
            return;
        }
        mCamera.setDisplayOrientation(90);
        startPreview();
    }

    @Override
    protected void onPause() {
        // Leaving the screen drops a recording in progress.
        releaseRecorder();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
    }

    private void startPreview() {
        if (mCamera != null && mHolder != null) {
            try {
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void startRecording() {
        if (mCamera == null) {
            return;
        }
        mVideoFile = new File(getCacheDir(), "record.mp4");
        mRecorder = new MediaRecorder();
        try {
            mCamera.unlock();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOrientationHint(90);
            mRecorder.setMaxDuration(MAX_DURATION_MS);
            mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording();
                    }
                }
            });
            mRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
            mTvRecord.setText("停止");
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            ToastUtils.showShort("录制失败");
        }
    }

    private void stopRecording() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // A stop right after the start leaves no usable video.
            e.printStackTrace();
            releaseRecorder();
            return;
        }
        releaseRecorder();
        String videoPath = mVideoFile.getAbsolutePath();
        String imagePath = new File(getCacheDir(), "record_thumb.jpg").getAbsolutePath();
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (thumbnail == null || !ImageUtils.save(thumbnail, imagePath, Bitmap.CompressFormat.JPEG)) {
            imagePath = "";
        }
        // The helper hands its second argument on as the image path and its third as the video.
        ActivityJumpHelper.doJumpSendVideoActivity(this, imagePath, videoPath);
        finish();
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        mTvRecord.setText("录制");
    }
}
