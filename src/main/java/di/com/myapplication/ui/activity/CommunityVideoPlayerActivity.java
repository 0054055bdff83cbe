/*
 * Plays one video full screen and on a loop, using the VideoDetailBean passed in the launching
 * Intent, and overlays the author's avatar, nickname, title and a follow button. getIntentData
 * reads the bean, initView builds the player and the header from it, and initData starts playback.
 * The lifecycle callbacks pause, resume and release the same IjkVideoView. Follow clicks go to the
 * presenter, and its success callbacks flip the bean's collect flag and the button, so the next
 * click sends the opposite request.
 */
package di.com.myapplication.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.VideoDetailBean;
import di.com.myapplication.presenter.CommunityVideoPlayerPresenter;
import di.com.myapplication.presenter.contract.CommunityVideoPlayerContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.widget.controller.FullScreenVideoPlayerController;

public class CommunityVideoPlayerActivity extends BaseMvpActivity<CommunityVideoPlayerPresenter> implements CommunityVideoPlayerContract.View {

    public static final String VIDEO_ITEM = "item";
    private IjkVideoView mIjkVideoView;
    private FullScreenVideoPlayerController mDouYinController;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    private VideoDetailBean mBean;

    /**
     * Builds the launch Intent, putting the bean in as a Serializable extra under VIDEO_ITEM,
     * which getIntentData reads back with the same key.
     */
    public static Intent Instance(Context ctx, VideoDetailBean bean) {
        Intent intent = new Intent(ctx, CommunityVideoPlayerActivity.class);
        intent.putExtra(VIDEO_ITEM, bean);
        return intent;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Callers must launch through Instance, because without the extra mBean stays null and the
        // reads of it in initView throw a NullPointerException.
        mBean = (VideoDetailBean) getIntent().getSerializableExtra(VIDEO_ITEM);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityVideoPlayerPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_video_player;
    }

    @Override
    protected void initView() {
        super.initView();
        mIjkVideoView = findViewById(R.id.player);
        PlayerConfig config = new PlayerConfig.Builder()
                .setLooping() //循环播放
                .build();
        mIjkVideoView.setPlayerConfig(config);
        mDouYinController = new FullScreenVideoPlayerController(this);
        mIjkVideoView.setVideoController(mDouYinController); //设置控制器
        setStatusBarTransparent();

        // Each text or image is set only when its value is non-empty, so the layout's defaults
        // stay when the bean lacks that value.
        if (!TextUtils.isEmpty(mBean.getUserImage())) {
            ImageLoader.loadCircle(this, mBean.getUserImage(), mIvHead);
        }

        if (!TextUtils.isEmpty(mBean.getTitle())) {
            mTvContent.setText(mBean.getTitle());
        }
        if (!TextUtils.isEmpty(mBean.getUserNickname())) {
            mTvNickName.setText(mBean.getUserNickname());
        }

        // The follow label and visibility follow the bean's collect flag, and the success
        // callbacks below apply the same pairing after a request succeeds.
        if (mBean.isCollectUser()) {
            mTvFollow.setVisibility(View.GONE);
            mTvFollow.setText("取消关注");
        } else {
            mTvFollow.setVisibility(View.VISIBLE);
            mTvFollow.setText("关注");
        }

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user-info screen takes a post item, so a minimal one is built that holds
                // only a user with this id, and -1 is passed as the third argument.
                CommunityPostData.DataBean.ListBean contentBean = new CommunityPostData.DataBean.ListBean();
                CommunityPostData.DataBean.ListBean.UserBean userBean = new CommunityPostData.DataBean.ListBean.UserBean();
                userBean.setId(Integer.valueOf(mBean.getUserId()));
                contentBean.setUser(userBean);
                ActivityJumpHelper.doJumpCommunityUserInfoActivity(CommunityVideoPlayerActivity.this, contentBean, -1);
            }
        });
        mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is chosen from the bean's current flag, which only the success
                // callbacks change, so after a failed request the next click sends the same
                // request again.
                if (mBean.isCollectUser()) {
                    mPresenter.cancelUserCollect(mBean.getUserId() + "");
                } else {
                    mPresenter.addUserCollect(mBean.getUserId() + "");
                }
            }
        });
    }

    @TargetApi(21)
    private void setStatusBarTransparent() {
        // The inset listener and setStatusBarColor need API 21, so on older versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Default handling runs first, then the top inset is replaced with 0 while
                    // left, right and bottom are kept, so content is not pushed below the status
                    // bar and can sit behind the now transparent bar.
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Asks for a new inset pass so the listener also takes effect on a decor view that is
            // already attached.
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        startPlay();
    }

    private void startPlay() {
        // Runs from initData, after initView has created the player and attached the controller,
        // and the URL is set before start is called.
        mIjkVideoView.setUrl(mBean.getVideoUrl());
        mIjkVideoView.setScreenScale(5);
        mIjkVideoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity: it pauses in onPause, resumes in onResume, and is
        // released in onDestroy, after which the view is not used again.
        mIjkVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIjkVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIjkVideoView.release();
    }

    @Override
    public void addUserCollectSuccess() {
        // Updating the bean keeps the follow click handler's choice in step with the result the
        // presenter reported.
        mBean.setCollectUser(true);
        mTvFollow.setText("取消关注");
        mTvFollow.setVisibility(View.GONE);
    }

    @Override
    public void cancelUserCollectSuccess() {
        mBean.setCollectUser(false);
        mTvFollow.setText("关注");
        mTvFollow.setVisibility(View.VISIBLE);
    }
}
