// A small replacement of the dueeeke video view for this app: plays a url with Android's MediaPlayer on a
// TextureView scaled by the screen-scale mode, under a controller; autoRotate goes full screen in landscape.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * start creates the MediaPlayer and prepares the url asynchronously; onPrepared then plays or only
 * pauses according to mWantPlay, which pause, resume and release update, so a pause during
 * preparing keeps the video paused. Every state change goes through setState to the controller.
 * While in full screen, mBox sits in the activity's decor view, and stopFullScreen moves it back
 * into this view.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener,
        TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 2,
            STATE_PAUSED = 3, STATE_COMPLETED = 4;

    private final FrameLayout mBox;
    private final TextureView mTexture;
    private PlayerConfig mConfig = new PlayerConfig.Builder().build();
    private BaseVideoController mController;
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private OrientationEventListener mOrientation;
    private String mUrl;
    private int mState = STATE_IDLE;
    private boolean mWantPlay;
    private boolean mFullScreen;
    private boolean mLandscape;
    private int mScale;
    private int mVideoWidth;
    private int mVideoHeight;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBox = new FrameLayout(context);
        mBox.setBackgroundColor(Color.BLACK);
        mTexture = new TextureView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int[] size = measureVideo(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
                setMeasuredDimension(size[0], size[1]);
            }
        };
        mTexture.setSurfaceTextureListener(this);
        mBox.addView(mTexture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Modes: 0 fit the video, 1 16:9, 2 4:3, 3 fill the view, 4 the video's own size, 5 fill and crop. */
    private int[] measureVideo(int width, int height) {
        int w = mVideoWidth, h = mVideoHeight;
        if (mScale == 1) {
            w = 16;
            h = 9;
        } else if (mScale == 2) {
            w = 4;
            h = 3;
        } else if (mScale == 4 && w > 0 && h > 0) {
            return new int[]{w, h};
        }
        if (mScale == 3 || w <= 0 || h <= 0) {
            return new int[]{width, height};
        }
        // Example with a 1080x1920 view and a 1280x720 video: mode 0 takes k = min(0.84375,
        // 2.667), giving 1080x608; mode 5 takes the max, 2.667, giving 3413x1920, cropped by the
        // box.
        float k = mScale == 5 ? Math.max((float) width / w, (float) height / h) : Math.min((float) width / w, (float) height / h);
        return new int[]{Math.round(w * k), Math.round(h * k)};
    }

    public void setPlayerConfig(PlayerConfig config) {
        mConfig = config;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setScreenScale(int scale) {
        mScale = scale;
        mTexture.requestLayout();
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) {
            mBox.removeView(mController);
        }
        mController = controller;
        controller.setMediaPlayer(this);
        mBox.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayState(mState);
    }

    public void start() {
        if (mState == STATE_ERROR) {
            release();
        }
        mWantPlay = true;
        if (mPlayer != null) {
            // On an existing player, start only restarts from paused or completed; while preparing
            // it just sets mWantPlay, so onPrepared starts playback.
            if (mState == STATE_PAUSED || mState == STATE_COMPLETED) {
                mPlayer.start();
                setState(STATE_PLAYING);
            }
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setLooping(mConfig.looping);
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
        setKeepScreenOn(true);
        if (mConfig.autoRotate) {
            followOrientation();
        }
        try {
            mPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            mPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        mWantPlay = false;
        if (mState == STATE_PLAYING) {
            mPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mPlayer == null) {
            return;
        }
        mWantPlay = true;
        if (mState == STATE_PAUSED) {
            mPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mOrientation != null) {
            mOrientation.disable();
        }
        stopFullScreen();
        mWantPlay = false;
        setKeepScreenOn(false);
        setState(STATE_IDLE);
    }

    /** True when Back only left full screen. */
    public boolean onBackPressed() {
        if (mFullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public int getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public void seekTo(int msec) {
        if (mState == STATE_PLAYING || mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            mPlayer.seekTo(msec);
        }
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.setPlayState(state);
        }
    }

    private void followOrientation() {
        if (mOrientation == null) {
            mOrientation = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int degrees) {
                    // Landscape needs 60 to 120 or 240 to 300 degrees, and portrait needs to be
                    // within 30 of 0; between the bands, for example at 45, the mode stays as it
                    // is, and the unknown value -1 counts as neither.
                    boolean landscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                    boolean portrait = degrees >= 0 && (degrees < 30 || degrees > 330);
                    if (landscape && !mLandscape) {
                        mLandscape = true;
                        startFullScreen();
                    } else if (portrait && mLandscape) {
                        mLandscape = false;
                        stopFullScreen();
                    }
                }
            };
        }
        mOrientation.enable();
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private void startFullScreen() {
        Activity activity = activity();
        if (mFullScreen || activity == null) {
            return;
        }
        removeView(mBox);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mBox,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mFullScreen = true;
    }

    private void stopFullScreen() {
        if (!mFullScreen) {
            return;
        }
        ((ViewGroup) mBox.getParent()).removeView(mBox);
        addView(mBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreen = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mWantPlay) {
            mp.start();
            setState(STATE_PLAYING);
        } else {
            setState(STATE_PAUSED);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(STATE_ERROR);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        mTexture.requestLayout();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        mSurface = new Surface(texture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mPlayer != null) {
            mPlayer.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
