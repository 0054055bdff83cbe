// A small replacement of the dueeeke controller base for this app: an overlay on the video view that
// toggles pause and play when tapped; subclasses may give a layout id and follow the play state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * A tap anywhere on the overlay pauses a playing video or starts it otherwise; the tap does
 * nothing until setMediaPlayer has been called.
 */
public class BaseVideoController extends FrameLayout {
    protected IjkVideoView mMediaPlayer;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });
    }

    /** The layout shown over the video; 0 for none. */
    protected int getLayoutId() {
        return 0;
    }

    public void setMediaPlayer(IjkVideoView player) {
        mMediaPlayer = player;
    }

    /** Called by the video view with one of its STATE_ values. */
    public void setPlayState(int state) {
    }

    protected void doPauseResume() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }
}
