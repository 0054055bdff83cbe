/*
 * Binds each view field of the activity to the view with the matching resource id under source,
 * and clears them all again in unbind. Utils.findRequiredViewAsType fails with an exception when a
 * view is missing or has the wrong type, so a layout without one of these ids stops binding at the
 * constructor. The field names in the strings appear only in that failure message.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

/**
 * target is held from construction until unbind, which nulls it and so marks the binding as
 * cleared.
 */
public class FetalEducationMusicActivity_ViewBinding<T extends FetalEducationMusicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FetalEducationMusicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'mIvMusic'", ImageView.class);
    target.mImageViewPalyBg = Utils.findRequiredViewAsType(source, R.id.iv_play_music_bg, "field 'mImageViewPalyBg'", ImageView.class);
    target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'mTvMusicName'", TextView.class);
    target.mTvMusicStartTime = Utils.findRequiredViewAsType(source, R.id.tv_music_start_time, "field 'mTvMusicStartTime'", TextView.class);
    target.mTvMusicEndTime = Utils.findRequiredViewAsType(source, R.id.tv_music_end_time, "field 'mTvMusicEndTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mIbStartAndPause = Utils.findRequiredViewAsType(source, R.id.ib_start_and_pause, "field 'mIbStartAndPause'", ImageButton.class);
    target.mIbLastSong = Utils.findRequiredViewAsType(source, R.id.ib_last_song, "field 'mIbLastSong'", ImageButton.class);
    target.mIbNextSong = Utils.findRequiredViewAsType(source, R.id.ib_next_song, "field 'mIbNextSong'", ImageButton.class);
    target.mTvLeftBack = Utils.findRequiredViewAsType(source, R.id.common_tv_left_title, "field 'mTvLeftBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'mTvTitle'", TextView.class);
    target.mClMusicBg = Utils.findRequiredViewAsType(source, R.id.cl_music_bg, "field 'mClMusicBg'", ConstraintLayout.class);
    target.mivBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_blur_bg, "field 'mivBlurBg'", ImageView.class);
    target.mIbMusicList = Utils.findRequiredViewAsType(source, R.id.ib_music_list, "field 'mIbMusicList'", ImageButton.class);
    target.mIbRandom = Utils.findRequiredViewAsType(source, R.id.ib_next_random, "field 'mIbRandom'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views while the activity object itself may still be
    // referenced.
    target.mIvMusic = null;
    target.mImageViewPalyBg = null;
    target.mTvMusicName = null;
    target.mTvMusicStartTime = null;
    target.mTvMusicEndTime = null;
    target.mSeekBar = null;
    target.mIbStartAndPause = null;
    target.mIbLastSong = null;
    target.mIbNextSong = null;
    target.mTvLeftBack = null;
    target.mTvTitle = null;
    target.mClMusicBg = null;
    target.mivBlurBg = null;
    target.mIbMusicList = null;
    target.mIbRandom = null;

    this.target = null;
  }
}
