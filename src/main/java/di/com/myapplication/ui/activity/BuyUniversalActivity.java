/*
 * Plays one fixed video full screen. initView replaces the layout with a FullScreenIjkVideoView,
 * turns on auto-rotate, sets PLAY_URL and a FullScreenController, and starts playback. The player
 * follows the activity's lifecycle: it pauses in onPause, resumes in onResume and is released in
 * onDestroy.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dueeeke.videoplayer.player.PlayerConfig;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.widget.controller.FullScreenController;
import di.com.myapplication.widget.controller.FullScreenIjkVideoView;

public class BuyUniversalActivity extends BaseActivity {

	private FullScreenIjkVideoView ijkVideoView;

	public static final String PLAY_URL = "http://media.example/app_image/store/video/%E6%96%B0%E6%89%8B%E6%8C%87%E5%8D%97-%E7%BB%88%E6%9E%81%E7%89%88.m4v";

	public static Intent Instance(Context ctx) {
		Intent intent = new Intent(ctx, BuyUniversalActivity.class);
		return intent;
	}

	@Override
	protected int getLayout() {
		return R.layout.buy_universal_video_activity;
	}

	@Override
	protected void initView() {
		super.initView();

		// The player view created here becomes the whole content view, replacing the layout given
		// by getLayout.
		ijkVideoView = new FullScreenIjkVideoView(this);

		//设置播放视频全屏
		setContentView(ijkVideoView);

		//创建PlayerConfig对象
		PlayerConfig playerConfig = new PlayerConfig.Builder()
				.autoRotate()//自动旋转屏幕
				.build();

		//将此播放器配置设置给当前的VideoView
		ijkVideoView.setPlayerConfig(playerConfig);

		ijkVideoView.setUrl(PLAY_URL);

		FullScreenController fullScreenController = new FullScreenController(this);
		ijkVideoView.setVideoController(fullScreenController);
		ijkVideoView.setScreenScale(0);
		ijkVideoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//手动暂停播放
		ijkVideoView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//手动恢复播放
		ijkVideoView.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player when the activity ends; onPause has already paused it by then.
		ijkVideoView.release();
	}

	/**
	 * The player gets the back press first. The activity's own Back runs only when the player
	 * does not consume it.
	 */
	@Override public void onBackPressedSupport() {
		if (!ijkVideoView.onBackPressed()) {
			super.onBackPressedSupport();
		}
	}
}
