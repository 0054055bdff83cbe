/*
 * Drives one camera-and-microphone capture. onResume opens the camera and tries to start the
 * preview, the record button toggles between startRecording and stopRecording, and onPause tears
 * both down. The camera and recorder are shared fields, and a null mRecorder means idle. The
 * preview needs both the camera from onResume and the holder from surfaceCreated, which can arrive
 * in either order, so both call startPreview and only the later call starts it.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records a short video with the back camera and the microphone: a tap on the button starts, a
 * second tap (or the 15 s limit) stops, and the video goes on to CommunitySendVideoActivity, which
 * makes its cover. CAMERA and RECORD_AUDIO are asked for before this screen opens.
 */
public class RecordingActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Passed to setMaxDuration, which counts milliseconds, so 15000 ends a recording after 15
     * seconds through the info listener.
     */
    private static final int MAX_DURATION_MS = 15000;

    private SurfaceView mSurfaceView;
    private TextView mTvRecord;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * Non-null only between startRecording and releaseRecorder; the button and the info listener
     * read it as the recording flag.
     */
    private MediaRecorder mRecorder;

    public static Intent Instance(Context ctx) {
        return new Intent(ctx, RecordingActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_recording;
    }

    @Override
    protected void initView() {
        super.initView();
        mSurfaceView = findViewById(R.id.sv_preview);
        mSurfaceView.getHolder().addCallback(this);
        mTvRecord = findViewById(R.id.tv_record);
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
            // Camera.open() with no id opens the first back-facing camera. It returns null when
            // there is none and throws when the camera cannot be opened, and both cases reach the
            // null check below.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (mCamera == null) {
            ToastUtils.showShort("无法打开相机");
            finish();
            return;
        }
        // Turns the preview 90 degrees for a portrait screen; setOrientationHint(90) tags the
        // saved file the same way.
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
        // Creates the folder of VIDEO_PATH so the recorder has a directory to write the file into.
        new File(Constants.VIDEO_PATH).getParentFile().mkdirs();
        mRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before setCamera hands it to MediaRecorder. The setters
            // below keep the order MediaRecorder requires: sources, then output format, then
            // encoders and output, then prepare and start.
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
                    // Reaching MAX_DURATION_MS runs the same path as a second tap, so the video is
                    // still handed on.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording();
                    }
                }
            });
            mRecorder.setOutputFile(Constants.VIDEO_PATH);
            mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
            mTvRecord.setText("停止");
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failure partway through leaves mRecorder set, so releasing it here returns the
            // button to the idle state.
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
        // The cover is made from the video on the next screen; the helper's second argument is the cover path.
        ActivityJumpHelper.doJumpSendVideoActivity(this, "", Constants.VIDEO_PATH);
        // Finishing means onPause releases the camera, and going back from the next screen skips
        // this one.
        finish();
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            // reset before release returns the recorder to its idle state. Setting the field to
            // null ends the recording for the button's check and makes a repeated call do nothing.
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        // The label is reset even when no recorder existed, for example when onPause runs while
        // idle.
        mTvRecord.setText("录制");
    }
}
