/*
 * Shows a community member's profile, opened with a post-list item whose author id drives
 * everything else. The id from the intent builds three tab fragments and asks the presenter for
 * the profile. The presenter answers through showCommunityUserInfo, addFollowResult and
 * deleteFollowResult, and each stores the result in mDetailBean and redraws through updateUI.
 * Follow state lives in the attention count (1 means followed) and is shared with other screens
 * through UserFollowEvent on EventBus. getIntentData must run before initView and initData, since
 * both read mBean.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.UserFollowEvent;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.mode.bean.BbsUserInfo;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.CommunityUserInfoPresenter;
import di.com.myapplication.presenter.contract.CommunityUserInfoContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommonFragmentPagerAdapter;
import di.com.myapplication.ui.fragment.CommunityReplyPostFragment;
import di.com.myapplication.ui.fragment.CommunitySendPostFragment;
import di.com.myapplication.ui.fragment.MyVideoFragment;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.util.StringUtils;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.widget.CustomMedalView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityUserInfoActivity extends BaseMvpActivity<CommunityUserInfoPresenter> implements CommunityUserInfoContract.View {
    /**
     * Extra keys written by Instance and read back by getIntentData; both sides must use the same
     * names.
     */
    public static final String ITEM_BEAN = "item";
    public static final String ITEM_POSITION = "position";

    @BindView(R.id.tl_tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPage;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_percentage_time)
    TextView mPercentageTime;

    @BindView(R.id.tv_follow_num)
    TextView mTvFollowNum;
    @BindView(R.id.tv_fens_num)
    TextView mTvFensNum;
    @BindView(R.id.tv_collection_num)
    TextView mTvCollectionNum;
    @BindView(R.id.tv_integral_num)
    TextView mTvIntegralNum;
    @BindView(R.id.tv_follow_text)
    TextView mTvFollowText;
    @BindView(R.id.tv_fens)
    TextView mTvFensText;
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    //勋章
    private CustomMedalView mMedalView;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;

    private int mUserId;
    private CommunityPostData.DataBean.ListBean mBean;
    /**
     * Read from the intent with 0 as the fallback when the extra is absent.
     */
    private int mPosition;
    /**
     * Null until the presenter delivers a profile; the follow button, the click handler and the
     * follow callbacks all check it, so they do nothing before data arrives.
     */
    private BbsUserInfo mDetailBean;
    private int medalLength;

    private CommonFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Tab labels by index: title i labels fragment i in mFragmentList, so the order here must
     * match the add order in initView (posts, replies, videos).
     */
    String[] tabTitles = {"发布的帖子", "回复的消息", "发布的视频"};

    /**
     * The bean is stored as a Serializable extra and read back with getSerializableExtra, so it
     * must be serializable.
     */
    public static Intent Instance(Context ctx, CommunityPostData.DataBean.ListBean bean, int position) {
        Intent intent = new Intent(ctx, CommunityUserInfoActivity.class);
        intent.putExtra(ITEM_BEAN, bean);
        intent.putExtra(ITEM_POSITION, position);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_post_user_info;
    }

    @Override
    protected void getIntentData() {
        // A missing extra yields null, and initView and initData then both return early.
        mBean = (CommunityPostData.DataBean.ListBean) getIntent().getSerializableExtra(ITEM_BEAN);
        mPosition = getIntent().getIntExtra(ITEM_POSITION,0);
    }

    @Override
    protected void initView() {
        super.initView();
        // No bean, no user, or a user id of 0 leaves the screen without tabs, medal view or
        // profile request; initData repeats the same checks.
        if (mBean == null || mBean.getUser() == null){
            return;
        }
        if (mBean.getUser().getId() == 0){
            return;
        }
        mMedalView = (CustomMedalView)this.findViewById(R.id.medal_view);
        // All three fragments get the same author id, and their list order is the tab order.
        mFragmentList.add(CommunitySendPostFragment.getInstance(mBean.getUser().getId()));
        mFragmentList.add(CommunityReplyPostFragment.getInstance(mBean.getUser().getId()));
        mFragmentList.add(MyVideoFragment.getInstance(mBean.getUser().getId()));

        mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
        mViewPage.setAdapter(mAdapter);
        // The tab strip takes one tab per adapter page, labelled with the adapter's page titles.
        mTab.setupWithViewPager(mViewPage);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Toggles following: an attention count of 1 means followed, so the click unfollows; any
        // other value follows. Clicks are ignored until the profile has loaded.
        mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailBean != null){
                    if (mDetailBean.getAttentionCount() == 1){
                        // The numeric id is turned into a string and passed through
                        // StringUtils.getUid before the request.
                        mPresenter.deleteFollowUser(StringUtils.getUid(String.valueOf(mDetailBean.getId())));
                    }else{
                        mPresenter.addFollowUser(StringUtils.getUid( String.valueOf(mDetailBean.getId())));
                    }
                }

            }
        });
    }

    @Override
    public void addStatusHeight() {
        super.addStatusHeight();
        // Adds status-bar padding to the app bar and to the root layout.
        ScreenUtils.setStatusPaddingHeight2(findViewById(R.id.appbar_layout));
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.ll_root));
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityUserInfoPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        if (mBean == null || mBean.getUser() == null){
            return;
        }
        if (mBean.getUser().getId() == 0){
            return;
        }
        // The id goes as a string; the answer arrives in showCommunityUserInfo.
        mPresenter.getCommunityUserInfo(String.valueOf(mBean.getUser().getId()));
    }

    @Override
    public void showCommunityUserInfo(BbsUserInfo detailBean) {
        // A null result is ignored and the previous profile stays on screen.
        if (detailBean != null){
            mDetailBean = detailBean;
            updateUI();
        }
    }

    @Override
    public void addFollowResult() {
        if (mDetailBean != null){
            // Runs after the follow request succeeds: it sets the local state, tells other screens
            // through the event, then redraws the button.
            mDetailBean.setAttentionCount(1);
            EventBus.getDefault().post(new UserFollowEvent(true, mDetailBean.getId()));
            updateUI();
        }
    }

    @Override
    public void deleteFollowResult() {
        if (mDetailBean != null){
            // Mirror of addFollowResult: the count becomes 0 and the event carries false.
            mDetailBean.setAttentionCount(0);
            EventBus.getDefault().post(new UserFollowEvent(false, mDetailBean.getId()));
            updateUI();
        }
    }

    /**
     * Only events whose id equals the shown user's id apply; isCollect true sets the count to 1,
     * false sets it to 0, then the screen is redrawn.
     */
    @Subscribe
    public void uodateUserFollowStatus(UserFollowEvent event){
        if (event != null && mDetailBean != null && event.getId() == mDetailBean.getId()){
            if (event.isCollect()){
                mDetailBean.setAttentionCount(1);
            }else{
                mDetailBean.setAttentionCount(0);
            }
            updateUI();
        }
    }


    /**
     * Redraws everything from mDetailBean. Role "4" gets the more arrow, hospital and title, and
     * no grade. Other roles get a pregnancy line and lose the arrow and authentication label. Text
     * fields whose source value is empty keep their previous text.
     */
    public void updateUI(){
        if (mDetailBean != null){

            if (mDetailBean.getUserRole().equals("4")){
                mIvMore.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mDetailBean.getHospital())){
                    mPercentageTime.setText(mDetailBean.getHospital());
                }
                if (!TextUtils.isEmpty(mDetailBean.getTitle())) {
                    mTvAuthentication.setText(mDetailBean.getTitle());
                }
                mTvGrade.setVisibility(View.GONE);
            }else{
                if (!TextUtils.isEmpty(mDetailBean.getLastMenstruation())){
                    // The pregnancy span runs from the last-menstruation date to today, formatted
                    // yyyy-MM-dd; pair.first is weeks and pair.second is days, so a pair of (12,
                    // 3) shows 孕12周3天.
                    Pair<Long, Long> pair = CradleHelper.calculaPregnancydayNum(mDetailBean.getLastMenstruation(), TimeUtils
                            .getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                    if (pair != null) {
                        mPercentageTime.setText("孕" + String.valueOf(pair.first) + "周" + String.valueOf(pair.second) + "天");
                    }
                }else {
                    // With no date the line is cleared. With a date but a null pair it keeps its
                    // old text.
                    mPercentageTime.setText("");
                }
                mIvMore.setVisibility(View.GONE);
                mTvAuthentication.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mDetailBean.getAvatar())){
                ImageLoader.loadCircle(this, mDetailBean.getAvatar(), mIvHead);
            }
            if (!TextUtils.isEmpty(mDetailBean.getNickname())){
                mTvNickName.setText(mDetailBean.getNickname());
            }

            // Prefixing "" makes each count a String; passing an int to setText would be read as a
            // string resource id.
            mTvGrade.setText("lv." + StringUtils.getGrade(mDetailBean.getScore()));
            mTvFollowNum.setText(""+mDetailBean.getFocusCount());
            mTvFensNum.setText(""+mDetailBean.getFansCount());
            mTvCollectionNum.setText(""+mDetailBean.getCollectCount());
            mTvIntegralNum.setText(""+mDetailBean.getScore());

            // The button shows 取消关注 in grey when followed (count 1), otherwise 关注 in white on the
            // theme colour.
            if (mDetailBean.getAttentionCount() == 1){
                mTvFollow.setText("取消关注");
                mTvFollow.setTextColor(getResources().getColor(R.color.cl_gray_none_dddddd));
                mTvFollow.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
            }else{
                mTvFollow.setText("关注");
                mTvFollow.setTextColor(getResources().getColor(R.color.white));
                mTvFollow.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each label and its number open the same screen. Clicks before the profile has loaded are
     * dropped by the null check.
     */
    @OnClick({R.id.tv_follow_num, R.id.tv_follow, R.id.tv_fens_num, R.id.tv_fens, R.id.tv_collection_num, R.id.tv_collection, R.id.tv_integral, R.id.tv_integral_num,R.id.iv_more})
    public void onClicks(View view){
        if (mDetailBean == null || TextUtils.isEmpty("" + mDetailBean.getId())){
            return;
        }
        switch (view.getId()){
            case R.id.tv_follow_num:
            case R.id.tv_follow:
                // Follow, fans and collection screens all receive the same id, converted through
                // StringUtils.getUid.
                ActivityJumpHelper.doJumpMyFollowActivity(this, StringUtils.getUid( String.valueOf(mDetailBean.getId())));
                break;
            case R.id.tv_fens:
            case R.id.tv_fens_num:
                ActivityJumpHelper.doJumpFensActivity(this, StringUtils.getUid( String.valueOf(mDetailBean.getId())));
                break;
            case R.id.tv_collection:
            case R.id.tv_collection_num:
                ActivityJumpHelper.doJumpMyCollectActivity(this, StringUtils.getUid( String.valueOf(mDetailBean.getId())));
                break;
            case R.id.tv_integral:
            case R.id.tv_integral_num:
                // The integral entries open a web page with the title 等级说明 and do not use the user
                // id.
                ActivityJumpHelper.doJumpToWeb(this, UrlManager.getIntegralUrl(), "等级说明");
                break;
            case R.id.iv_more:
                // The more arrow passes the whole profile to the doctor details screen; it is only
                // visible for role "4".
                ActivityJumpHelper.doJumpDoctorDetailsActivity(this, mDetailBean);
                break;
        }
    }
}
