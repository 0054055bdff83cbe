/*
 * Plays one track at a time from a URL extracted from a fetched item's HTML, with a rotating
 * cover, a blurred backdrop, a seek bar and previous, next, random and list controls. initData
 * asks the presenter for the item named by the intent id and for the track list; replies arrive in
 * onMusicInfo and onShowMusicList, and each calls updateSelectPosition so whichever arrives second
 * marks the current entry. updatePlay builds a fresh animator and MediaPlayer, which prepares
 * asynchronously and starts itself. Every track switch resets the player and goes back through the
 * presenter, so playback always restarts along that same fetch-then-play path.
 */
package di.com.myapplication.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.MusicBean;
import di.com.myapplication.presenter.FetalEducationMusicPresenter;
import di.com.myapplication.presenter.contract.FetalEducationMusicContract;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.RegexUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.dialog.dialogfragment.MusicListDialogFragment;
import di.com.myapplication.widget.dialog.iface.IMusicListSelectListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class FetalEducationMusicActivity extends BaseMvpActivity<FetalEducationMusicPresenter> implements
        FetalEducationMusicContract.View,View.OnClickListener,IMusicListSelectListener {
    /**
     * Values for state, which follows the cover animator rather than the player: STOP after
     * initAnimation builds a new animator, PLAYING once it is started or resumed, PAUSE while it
     * is paused.
     */
    public static final int   STATE_PLAYING = 1;
    public static final int   STATE_PAUSE   = 2;
    public static final int   STATE_STOP    = 3;
    public static final String MUSIC_PLAY_URL =
            "http://file.kuyinyun.com/group1/M00/90/B7/rBBGdFPXJNeAM-nhABeMElAM6bY151.mp3";
    /**
     * Extra key written by Instance and read back by getIntentData.
     */
    private static String ITEM_ID = "item_id";
    @BindView(R.id.iv_music) ImageView mIvMusic;
    @BindView(R.id.iv_play_music_bg) ImageView mImageViewPalyBg;
    @BindView(R.id.tv_music_name) TextView mTvMusicName;
    @BindView(R.id.tv_music_start_time) TextView mTvMusicStartTime;
    @BindView(R.id.tv_music_end_time) TextView mTvMusicEndTime;
    @BindView(R.id.seekBar) SeekBar mSeekBar;
    @BindView(R.id.ib_start_and_pause) ImageButton mIbStartAndPause;
    @BindView(R.id.ib_last_song) ImageButton mIbLastSong;
    @BindView(R.id.ib_next_song) ImageButton mIbNextSong;
    @BindView(R.id.common_tv_left_title) TextView mTvLeftBack;
    @BindView(R.id.common_tv_title) TextView mTvTitle;
    @BindView(R.id.cl_music_bg) ConstraintLayout mClMusicBg;
    @BindView(R.id.iv_blur_bg) ImageView mivBlurBg;
    @BindView(R.id.ib_music_list) ImageButton mIbMusicList;
    @BindView(R.id.ib_next_random) ImageButton mIbRandom;
    public int state;
    private MediaPlayer mMediaPlayer;
    /**
     * Set only in onDestroy when a player exists; playRunnable checks it so the refresh chain
     * ends.
     */
    private boolean hadDestroy = false;
    private boolean isFristPlay = false;
    private ObjectAnimator objectAnimator;
    private Animation mAnimation;
    private MainHandler mMainHandler;
    private boolean isPlayer = false;
    /**
     * True only between onPrepared and the next reset or replacement of the player; the start
     * button ignores taps while it is false, because start on an unprepared MediaPlayer is an
     * illegal state.
     */
    private boolean mIsPrepared = false;
    /**
     * Null until onShowMusicList runs; onClick ignores every control while it is null or empty.
     */
    private List<MusicBean.DataBean> mList;
    private String mId;
    private String mMusicUrl;
    private String mImageUrl;
    /**
     * Index into mList of the current track; the previous and next buttons wrap it at both ends.
     */
    public int mSelectPosition;
    /**
     * Last item passed to onMusicInfo, matched by id against mList in updateSelectPosition.
     */
    private MusicBean.DataBean mMusicItem;

    /**
     * The id stored here is read by getIntentData and used for the first fetch in initData.
     */
    public static Intent Instance(Context ctx ,String id){
        Intent intent = new Intent(ctx,FetalEducationMusicActivity.class);
        intent.putExtra(ITEM_ID,id);
        return intent;
    }

    @Override protected void initView() {
        super.initView();
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_music_bg));
        ScreenUtils.setStatusPaddingHeight(mTvLeftBack);

    }

    @Override protected void getIntentData() {
        super.getIntentData();
        mId = getIntent().getStringExtra(ITEM_ID);
    }

    @Override public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FetalEducationMusicPresenter();

    }

    @Override
    protected int getLayout() {
        return R.layout.music_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTvTitle.setText("胎教音乐");
        mTvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onPrepared and playRunnable post through this handler, so it must exist before any track
        // is prepared.
        mMainHandler = new MainHandler(this);
    }

    /**
     * Releases any previous player and builds a new one for payUrl; playback starts only later, in
     * onPrepared, on the main looper.
     */
    private void initMediaPlayer(String payUrl) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        // Cleared before the new player exists so start taps are ignored until onPrepared sets it
        // again.
        mIsPrepared = false;
        mMediaPlayer = new MediaPlayer();
        try {

            mMediaPlayer.setDataSource(this,Uri.parse(payUrl));
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            LogUtil.e("player_dbg","onPrepared111111: " + System.currentTimeMillis());
            // prepareAsync returns at once; the listeners set below still catch onPrepared,
            // because a player created on this looper delivers its callbacks only after this
            // method returns.
            mMediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.e("player_dbg","initMediaPlayer: 0000000000000000000000");
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });



        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.e("player_dbg","onPrepared22222: " + System.currentTimeMillis());
                mIsPrepared = true;
                mMediaPlayer.start();
                mTvMusicEndTime.setText(coverTime(mMediaPlayer.getDuration()));
                mSeekBar.setMax(mMediaPlayer.getDuration());
                // Starts the once-a-second refresh, which then reschedules itself.
                mMainHandler.postDelayed(playRunnable, 1000);
                mIbStartAndPause.setImageResource(R.mipmap.ic_pause_index_home_fetal_music_xxhdpi);
                // initEvent below has just replaced the animator and set state to STOP, so each
                // newly prepared track starts a fresh rotation here.
                if(state == STATE_STOP){
                    objectAnimator.start();
                    state = STATE_PLAYING;
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        // Runs on every new player: it re-registers the click and seek listeners and, through
        // initAnimation, replaces objectAnimator and resets state to STOP.
        initEvent();

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        LogUtil.e("player_dbg","initEvent: 1111111111111111111");
        initAnimation();
        mIbStartAndPause.setOnClickListener(this);
        mIbLastSong.setOnClickListener(this);
        mIbNextSong.setOnClickListener(this);
        mIbMusicList.setOnClickListener(this);
        mIbRandom.setOnClickListener(this);
        // Only the release of the thumb seeks; dragging alone does not move playback.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Progress is in milliseconds, because onPrepared sets the bar's max to the
                // duration.
                mMediaPlayer.seekTo(progress);
            }
        });
    }

    /**
     * Animator.pause and resume, used below, need API 19, hence the KITKAT annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        // No control responds before the track list has arrived.
        if(mList == null || mList.isEmpty()) return;
        switch (v.getId()){
            case R.id.ib_start_and_pause:
                if(mMediaPlayer != null && !mMediaPlayer.isPlaying()){

                    // A tap before onPrepared does nothing rather than start an unprepared player.
                    if(!mIsPrepared) break;
                    mMediaPlayer.start();
                    mTvMusicEndTime.setText(coverTime(mMediaPlayer.getDuration()));
                    mSeekBar.setMax(mMediaPlayer.getDuration());
                    mMainHandler.postDelayed(playRunnable, 1000);
                    mIbStartAndPause.setImageResource(R.mipmap.ic_pause_index_home_fetal_music_xxhdpi);
                    if(state == STATE_PAUSE) {
                        objectAnimator.resume();
                        state = STATE_PLAYING;
                    }

                }else if(mMediaPlayer != null && mMediaPlayer.isPlaying()){

                    mIbStartAndPause.setImageResource(R.mipmap.ic_play_index_home_fetal_music_xxhdpi);
                    mMediaPlayer.pause();
                    if(state == STATE_PLAYING) {
                        state = STATE_PAUSE;
                        objectAnimator.pause();
                    }
                } else {
                    // With no player yet, the intent's item is requested again; its reply builds
                    // the player.
                    mPresenter.getMusicInfo(mId);
                }
                break;
            case R.id.ib_last_song:
                // Wraps backwards: with 5 tracks, position 0 becomes 4.
                if(mSelectPosition == 0){
                    mSelectPosition = mList.size() -1;
                } else {
                    mSelectPosition--;
                }
                // Only acts once a player exists: it is reset, and the reply in onMusicInfo builds
                // and prepares a new one.
                if(mMediaPlayer != null){
                    mMediaPlayer.reset();
                    mIsPrepared = false;
                    mPresenter.getMusicInfo(""+mList.get(mSelectPosition).getId());
                }
                break;
            case R.id.ib_next_song:
                mSelectPosition++;
                // Wraps forwards: with 5 tracks, position 4 becomes 5, then 0.
                if(mSelectPosition >= mList.size()){
                    mSelectPosition = 0;
                }
                if(mMediaPlayer != null){
                    mMediaPlayer.reset();
                    mIsPrepared = false;
                    mPresenter.getMusicInfo(""+mList.get(mSelectPosition).getId());
                }
                break;
            case R.id.ib_next_random:
                Random r = new Random();
                // nextInt(size) returns 0 to size - 1, so the current track can be picked again.
                mSelectPosition = r.nextInt(mList.size());
                if(mMediaPlayer != null){
                    mMediaPlayer.reset();
                    mIsPrepared = false;
                    mPresenter.getMusicInfo(""+mList.get(mSelectPosition).getId());
                }
                break;
            case R.id.ib_music_list:
                showMusicListDialog();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and releasing the player, ending the animator and setting hadDestroy all happen
        // only when a player exists.
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
            hadDestroy = true;
            mMediaPlayer.release();
            objectAnimator.end();
            objectAnimator = null;
            mSelectPosition = 0;
        }
        if(state == STATE_PLAYING || state == STATE_PAUSE) {
            state = STATE_STOP;
        }

        // Drops any pending playRunnable posts so none runs after destruction.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    // Refreshes the elapsed time and seek bar once a second while playing
    Runnable playRunnable = new Runnable() {
        @Override
        public void run() {

            // Rescheduling comes first, so the chain continues until onDestroy or a null player
            // stops it.
            if (hadDestroy || mMediaPlayer == null) {
                return;
            }
            mMainHandler.postDelayed(this, 1000);
            mTvMusicStartTime.setText(coverTime(mMediaPlayer.getCurrentPosition()));
            // Position is in milliseconds, the same unit as the bar's max.
            mSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
        }
    };


    /**
     * One full turn every 10000 ms at constant speed, repeated forever; setting state to STOP lets
     * onPrepared start it.
     */
    private void initAnimation(){
        objectAnimator = ObjectAnimator.ofFloat(mIvMusic, "rotation", 0.0F, 360.0F);
        objectAnimator.setDuration(10000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        state = STATE_STOP;
    }

    /**
     * Holds the activity weakly so queued work does not keep it alive; handleMessage has only a
     * default case, so the only work done through this handler is posted runnables.
     */
    static class MainHandler extends Handler {
        private WeakReference<FetalEducationMusicActivity> mWfc;
        private MainHandler(FetalEducationMusicActivity act) {
            super(Looper.getMainLooper());
            mWfc = new WeakReference<>(act);
        }
        @Override
        public void handleMessage(Message msg) {
            FetalEducationMusicActivity act = mWfc == null ? null : mWfc.get();
            if (act == null || act.isFinishing()) {
                return;
            }
            switch (msg.what) {

                default:
                    break;
            }
        }
    }

    /**
     * The stream URL is taken from the item's HTML by RegexUtils; a null item, empty HTML or no
     * URL found leaves current playback as it is.
     */
    private void updatePlay(MusicBean.DataBean dataBean){
        if(dataBean == null || TextUtils.isEmpty(dataBean.getContentHtml())){return;}
        mMusicUrl = RegexUtils.getMusicUrl(dataBean.getContentHtml());
        if(!TextUtils.isEmpty(mMusicUrl)){
            LogUtil.e("player_dbg","onMusicInfo:>>>>>url.======== " +mMusicUrl);

            // end() stops the infinite repeat of the old animator before initAnimation replaces
            // it.
            if(state == STATE_PLAYING || state == STATE_PAUSE) {
                state = STATE_STOP;
                objectAnimator.end();
            }
            initAnimation();
            initMediaPlayer(mMusicUrl);
            if(!TextUtils.isEmpty(dataBean.getTitle()))
                mTvMusicName.setText(dataBean.getTitle());
            if(!TextUtils.isEmpty(dataBean.getDefaultImg())){
                mImageUrl = dataBean.getDefaultImg();
                // The blurred backdrop is built only after the circular cover loads successfully.
                ImageLoader.loadCircle(this,dataBean.getDefaultImg(),mIvMusic,new ImageLoader.LoadImageListener() {
                    @Override
                    public void loadSuccess(Bitmap resource) {
                        mImageViewPalyBg.setVisibility(View.VISIBLE);
                        setImageFastBlur();
                    }
                });
            }
            updateSelectPosition();
        }
    }

    private void setImageFastBlur() {

        // Downloads mImageUrl off the main thread, then decodes and blurs it in onPostExecute.
        new getImageCacheAsyncTask(this).execute(mImageUrl);
    }

    private class getImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        private final Context context;

        public getImageCacheAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            String imgUrl = params[0];
            File file = null;
            try {
                // get() blocks until the download finishes, so it must stay in doInBackground; any
                // exception leaves file null, and onPostExecute then does nothing.
                file = Glide.with(context).load(imgUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
            }
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            if (result != null) {
                String path = result.getPath();
                Bitmap bmp = BitmapFactory.decodeFile(path);
                if (bmp != null && !bmp.isRecycled()) {
                    // The blurred copy fills the backdrop, center-cropped.
                    Bitmap bitmapBlur = ImageUtils.fastBlur(bmp, 1f, 15f);
                    mivBlurBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mivBlurBg.setImageBitmap(bitmapBlur);
                }
            }
        }
    }

    @Override public void showErr() {

    }

    /**
     * Acts only while the player is playing; otherwise the pick is ignored. position indexes
     * mList, the list handed to the dialog.
     */
    @Override public void onSelectMusicItem(MusicBean.DataBean bean, int requestCode, int position) {
        if(mMediaPlayer != null  && mMediaPlayer.isPlaying()) {
            mMediaPlayer.reset();
            mIsPrepared = false;
            mSelectPosition = position;
            mPresenter.getMusicInfo(""+mList.get(mSelectPosition).getId());
        }
    }

    @Override public void onMusicInfo(MusicBean.DataBean info) {
        mMusicItem = info;
        updatePlay(info);
    }

    @Override public void showToast(String msg) {

    }

    /**
     * The list and the item can arrive in either order; calling updateSelectPosition here covers
     * the list arriving second.
     */
    @Override public void onShowMusicList(List<MusicBean.DataBean> list) {
        mList = list;
        updateSelectPosition();

    }

    /**
     * Integer division drops milliseconds before rounding: 125999 gives 125, then 2 minutes and 5
     * seconds, shown as "2:5", with seconds unpadded.
     */
    private String coverTime(int duration){
        int totalTime = Math.round(duration / 1000);
        int minute = totalTime / 60;
        int seconds = totalTime % 60;
        return minute + ":" + seconds;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    // The home key is always consumed
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME || super.onKeyDown(keyCode, event)){
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * The two requests are independent, and their replies may arrive in either order.
     */
    @Override protected void initData() {
        super.initData();
        mPresenter.getMusicInfo(mId);
        mPresenter.getMusicList();
    }

    private void showMusicListDialog(){
        // The activity is passed as the builder's context and implements IMusicListSelectListener,
        // whose onSelectMusicItem receives picks from this dialog.
        MusicListDialogFragment.MusicDialogBuilder builder = MusicListDialogFragment.createBuilder(this, getSupportFragmentManager());
        ((MusicListDialogFragment.MusicDialogBuilder) builder.setRequestCode(41))
                .setMusicList(mList)
                .setEjectPostition(Gravity.BOTTOM)
                .setFullScreen(true)
                .show();

    }

    /**
     * Flags each entry whose id matches the current item and clears the rest; if none match,
     * mSelectPosition keeps its value, and if several match, the last one wins.
     */
    private void updateSelectPosition(){
        if(mMusicItem == null || mList == null || mList.isEmpty())return;
        for (int i = 0; i <mList.size() ; i++) {

            if(mMusicItem.getId() == mList.get(i).getId()){
                mList.get(i).setSelect(true);
                mSelectPosition = i;
            }else {
                mList.get(i).setSelect(false);
            }
        }
    }


}
