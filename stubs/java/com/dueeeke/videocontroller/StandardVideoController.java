// A small replacement of the dueeeke standard controller for this app: a status line and a seek bar over
// the video; setLive() hides the seek bar, as a live stream cannot seek.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * While the state is playing, run posts itself again every second to move the seek bar, and any
 * other state removes it; a drag by the user seeks the player at once, and a tap toggles play
 * through the base controller.
 */
public class StandardVideoController extends BaseVideoController implements SeekBar.OnSeekBarChangeListener, Runnable {
    private final TextView mStatus;
    private final SeekBar mSeekBar;

    public StandardVideoController(Context context) {
        super(context);
        mStatus = new TextView(context);
        mStatus.setTextColor(Color.WHITE);
        addView(mStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(this);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setLive() {
        mSeekBar.setVisibility(GONE);
    }

    @Override
    public void setPlayState(int state) {
        String status = "";
        if (state == IjkVideoView.STATE_PREPARING) {
            status = "加载中…";
        } else if (state == IjkVideoView.STATE_ERROR) {
            status = "播放失败";
        } else if (state == IjkVideoView.STATE_PAUSED || state == IjkVideoView.STATE_COMPLETED) {
            status = "▶";
        }
        mStatus.setText(status);
        removeCallbacks(this);
        if (state == IjkVideoView.STATE_PLAYING) {
            post(this);
        }
    }

    /** Moves the seek bar with the playback while playing. */
    @Override
    public void run() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mSeekBar.setMax(Math.max(mMediaPlayer.getDuration(), 0));
            mSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
            postDelayed(this, 1000);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mMediaPlayer != null) {
            mMediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
