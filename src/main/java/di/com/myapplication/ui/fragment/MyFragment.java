/*
 * Shows the user's "my" tab: a RecyclerView whose adapter carries a profile header (name,
 * pregnancy time, counters, medals, sign-in button, message and wallet bubbles), a footer and menu
 * rows from the presenter. initView builds the list and the header and registers with EventBus.
 * doLazyLoad asks the presenter for the rows and the sign-in state, which come back through
 * showMyHome, isSignIn and signInSuccess. Sticky AccountEvent and MessageEvent posts refresh the
 * header. The header fields are set only when getHeadUserView runs, so every update method first
 * checks them for null and does nothing before the header exists.
 */
package di.com.myapplication.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hitomi.cslibrary.CrazyShadow;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.AccountEvent;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.MedalEnum;
import di.com.myapplication.mode.bean.MyHomeData;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.MyPresenter;
import di.com.myapplication.presenter.contract.MyContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.MyHomeAdapter;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.StringUtils;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.widget.CustomMedalView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的主界面
 */
public class MyFragment extends BaseMvpFragment<MyContract.Presenter> implements MyContract.View {

    /**
     * Used from initView onward to host the adapter, and its parent is the inflation parent for
     * the header and footer layouts.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private ImageView ivmedal1,ivmedal2,ivmedal3;
    /**
     * Number of medals shown, capped at 3. It is set only when the identity string contains a
     * comma.
     */
    public int medalLength;
    /**
     * 获取fragment实例
     * */
    public static MyFragment newInstance() {
        // An empty Bundle is attached so getArguments() returns a non-null value.
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * One list instance is handed to the adapter and read by the row click handler, so it is
     * refilled in place rather than replaced.
     */
    private List<MyHomeData> mHomeDataList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private MyHomeAdapter mAdapter;
    private ImageView mIvHeadUrl,mTvQrCode;
    private ConstraintLayout mConstraintLayout, mClWalletView;
    private TextView mTvUserName, mTvUserStatus, mTvFensNum, mTvFollowNum, mTvIntegralNum, mTvContent, mTvWallet, mTvSingIn, mTvPregnancyTime;
    private View mViewNotifyBubble, mViewOrderBubble;
    private CustomMedalView mMedalView;
    private TextView tvGradle;
    /**
     * Last sign-in state reported by the presenter. getHeadUserView applies it when the header is
     * built, and before any answer it is false, so the button reads "签到".
     */
    private boolean isSignIn;

    @Override
    protected void doLazyLoad() {
        // Both are asynchronous requests to the presenter. Their results return through showMyHome
        // and isSignIn.
        mPresenter.getMyHomeInfo();
        mPresenter.getIsSignIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(),"tab_pvs","我的");
    }


    @Override
    protected void onBuryingPointConstants() {
        super.onBuryingPointConstants();
        // Sends the same tab page-view event as onResume.
        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(),"tab_pvs","我的");
    }

    @Override
    public void showErr() {

    }

    @Override
    protected int getLayout() {
        return R.layout.my_fragment_home;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyPresenter();
    }

    @Override
    protected void initView() {
        mAdapter = new MyHomeAdapter(getActivity());
        // EventBus throws if an already registered subscriber is registered again, so initView can
        // safely run again after onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.app_bg_color))
                .showLastDivider()
                .build());
        mRecyclerView.setAdapter(mAdapter);
        // Building the header assigns every header view field. Sticky events delivered during the
        // register call above find those fields null and are dropped, so the header reads the
        // current account itself while it is built.
        mAdapter.addHeaderView(getHeadUserView(null));

        mAdapter.addFooterView(getFootView(null));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows are looked up in the same list the adapter shows. An actionUrl code not
                // listed below, or a null row, does nothing on click.
                MyHomeData data = mHomeDataList.get(position);
                if (data != null) {
                    switch (data.getActionUrl()) {
                        case 2://我的关注
                            ActivityJumpHelper.doJumpMyFollowActivity(getActivity(), AccountManager.getInstance().getUid());
                            break;
                        case 3: {//我的收藏
                            ActivityJumpHelper.doJumpMyCollectActivity(getActivity(), AccountManager.getInstance().getUid());
                        }
                        break;
                        case 4://回帖题目
                            ActivityJumpHelper.doJumpMyReplyPostActivity(getActivity(), AccountManager.getInstance().getUid());

                            break;
                        case 5://我的发帖
                            ActivityJumpHelper.doJumpMySendPostActivity(getActivity(), AccountManager.getInstance().getUid());
                            break;
                        case 6://设置
                            ActivityJumpHelper.doJumpSettingActivity(getActivity());
                        break;
                        case 8://我的视频
                            ActivityJumpHelper.doJumpMyVideoActivity(getActivity());

                            break;

                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }



    @Override
    public void showToast(String msg) {

    }

    /**
     * 展示获取到的数据
     */
    @Override
    public void showMyHome(List<MyHomeData> data) {
        // The list is refilled in place, so the field, the list given to the adapter and the list
        // the click handler reads stay one instance. With null or empty data the list is only
        // cleared, and the adapter shows it empty.
        if (mHomeDataList != null && !mHomeDataList.isEmpty()) {
            mHomeDataList.clear();
        }
        if (data != null && !data.isEmpty()) {
            mHomeDataList.addAll(data);
        }
        mAdapter.setNewData(mHomeDataList);

    }


    @Override
    public void signInSuccess() {
        // Only the button is restyled here. The button goes through the same path as isSignIn,
        // with the value true.
        updateSignInStatusUI(true);
    }

    /**
     * Signed in shows "已签到" on the nor background, and not signed in shows "签到" on the sel
     * background. It does nothing until the header has created mTvSingIn.
     */
    public void updateSignInStatusUI(boolean isSignIn) {
        if (mTvSingIn != null) {
            if (isSignIn) {
                mTvSingIn.setBackgroundResource(R.drawable.common_app_button_bg_nor);
                mTvSingIn.setText("已签到");
            } else {
                mTvSingIn.setBackgroundResource(R.drawable.common_app_button_bg_sel);
                mTvSingIn.setText("签到");
            }
        }
    }

    @Override
    public void isSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
        updateSignInStatusUI(isSignIn);
    }

    /**
     * Turns the comma-separated identity string into medals. For example, "a,b,c,d" splits into 4
     * entries, so medalLength becomes 3, and the whole 4-entry array goes to setMedalList with
     * setMedalView(3). "a,b" gives 2. A single value without a comma goes into slot 0 of a 3-slot
     * array with the other slots null, then setMedalView(1). An empty string, or the single
     * ordinary value, leaves the medal view as it was.
     */
    private void updateMedalStatus(String medalStr) {
        String[] medalList=new String[3];
        if (!TextUtils.isEmpty(medalStr)) {
            if (medalStr.contains(",")) {
                medalList = medalStr.split(",");
                if (medalList.length >= 3) {
                    medalLength = 3;
                } else {
                    medalLength = medalList.length;
                }
                mMedalView.setMedalList(medalList);

                mMedalView.setMedalView(medalLength);

            } else {
                if (!medalStr.equals(MedalEnum.TYPE_ORDINARY.getValue())) {
                    medalList[0]=medalStr;
                    mMedalView.setMedalList(medalList);
                    mMedalView.setMedalView(1);
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop reaching a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 创建头部试图
     */
    private View getHeadView(View.OnClickListener clickListener) {
        // The view is inflated against the RecyclerView's parent with attachToRoot false. That
        // gives it layout params without attaching it, and the adapter attaches it when added.
        View view = getActivity().getLayoutInflater().inflate(R.layout.my_fragment_user_info_head, (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(clickListener);

        mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        mTvUserStatus = (TextView) view.findViewById(R.id.tv_user_status);
        mIvHeadUrl = (ImageView) view.findViewById(R.id.iv_head);
        // Fills the name, status and avatar from the stored account as soon as the views are
        // found.
        Account account = AccountManager.getInstance().getAccount();
        updateHeaderViewInfo(account);
        return view;
    }

    /**
     * 创建头部试图
     */
    private View getHeadUserView(View.OnClickListener clickListener) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.my_fragment_head_bg, (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(clickListener);
        mIvHeadUrl = (ImageView) view.findViewById(R.id.iv_head);
        mTvUserName = (TextView) view.findViewById(R.id.tv_nick_name);
        mConstraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_news);
        mClWalletView = (ConstraintLayout) view.findViewById(R.id.cl_wallet);
        mViewNotifyBubble = view.findViewById(R.id.view_notify_bubble);

        mTvPregnancyTime = view.findViewById(R.id.tv_pregnancy_time);

        mViewOrderBubble = view.findViewById(R.id.view_notify_bubble_wallet);

        mTvFollowNum = (TextView) view.findViewById(R.id.tv_follow_num);
        mTvFensNum = (TextView) view.findViewById(R.id.tv_fens_num);
        mTvIntegralNum = (TextView) view.findViewById(R.id.tv_integral_num);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvWallet = (TextView) view.findViewById(R.id.tv_content_wallet);
        mTvSingIn = (TextView) view.findViewById(R.id.tv_signIn);
        mMedalView = (CustomMedalView) view.findViewById(R.id.medal_view);
        tvGradle = (TextView) view.findViewById(R.id.tv_grade);
        mTvQrCode = view.findViewById(R.id.iv_rq_code);
        // Applies the stored flag now. A later answer from the presenter restyles the button again
        // through isSignIn.
        updateSignInStatusUI(isSignIn);
        mTvSingIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through signInSuccess.
                mPresenter.goSignIn();
            }
        });

        // Draws a shadow around the cl_users_info block, with the radius and corner given in dp
        // and converted to pixels.
        new CrazyShadow.Builder()
                .setContext(getActivity())
                .setDirection(8)    // 设置绘制的方向
                .setShadowRadius(ConvertUtils.dp2px(6))    // 设置阴影的范围
                .setCorner(ConvertUtils.dp2px(3))    // 设置阴影的圆角
                .setBackground(Color.parseColor("#ffffff"))    // 设置 CrazyShadowContainer 背景颜色
                .setImpl("drawer")    // 设置阴影的渐变效果
                .setBaseShadowColor(Color.parseColor ("#EFEEEE"))    // 设置基点的阴影颜色
                .action(view.findViewById(R.id.cl_users_info));

        // The money_packpage icon ends up on the wallet text and the news icon on the messages
        // text. setBounds is required because setCompoundDrawables uses each drawable's own
        // bounds, and without bounds nothing is drawn.
        Drawable drawableNews = getActivity().getResources().getDrawable(R.mipmap.money_packpage);
        Drawable drawableWallet = getActivity().getResources().getDrawable(R.mipmap.ic_news_my_xxhdpi);
        drawableNews.setBounds(0, 0, drawableNews.getMinimumWidth(), drawableNews.getMinimumHeight());
        drawableWallet.setBounds(0, 0, drawableWallet.getMinimumWidth(), drawableWallet.getMinimumHeight());
        mTvContent.setCompoundDrawables(drawableWallet, null, null, null);
        mTvWallet.setCompoundDrawables(drawableNews, null, null, null);

        mTvContent.setText(getActivity().getResources().getString(R.string.my_news));
        mTvWallet.setText(getActivity().getResources().getString(R.string.my_wallet));
        mIvHeadUrl.setOnClickListener(new View.OnClickListener() {//头像信息地址
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpPersonalDataActivity(getActivity());
            }
        });
        mConstraintLayout.setOnClickListener(new View.OnClickListener() {//消息通知
            @Override
            public void onClick(View v) {
                // The sticky "2" event reaches updateNewsStatus, which hides the message bubble.
                // Because it is sticky, subscribers registered later still receive it. Clearing
                // key_news keeps the stored flag from showing the bubble again.
                EventBus.getDefault().postSticky(new MessageEvent("2"));
                ActivityJumpHelper.doJumpMyMessageNotificationActivity(getActivity());
                SPUtils.getInstance().put("key_news", false);
            }
        });
        mClWalletView.setOnClickListener(new View.OnClickListener() {//我的钱包
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpWalletActivity(getActivity());
            }
        });
        // An empty message matches none of the codes, so this call only lets the stored key_news
        // flag show the message bubble.
        updateNewsStatus(new MessageEvent(""));
        mTvFollowNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpMyFollowActivity(getActivity(), AccountManager.getInstance().getUid());
            }
        });
        mTvQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpQrCodeActivity(getActivity());
            }
        });
        // The label and its count both open the follow list, so either can be tapped.
        view.findViewById(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpMyFollowActivity(getActivity(), AccountManager.getInstance().getUid());
            }
        });
        mTvFensNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpFensActivity(getActivity(), AccountManager.getInstance().getUid());
            }
        });
        view.findViewById(R.id.tv_fens).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpFensActivity(getActivity(), AccountManager.getInstance().getUid());
            }
        });
        mTvIntegralNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getIntegralUrl(), "等级说明");
            }
        });
        view.findViewById(R.id.tv_integral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getIntegralUrl(), "等级说明");
            }
        });
        // The header ends up showing the account stored at build time. Later changes arrive
        // through AccountEvent.
        Account account = AccountManager.getInstance().getAccount();
        updateHeaderViewInfo(account);
        return view;
    }

    public View getFootView(View.OnClickListener clickListener) {
        // Same inflation pattern as the header. The footer carries no bound data.
        View view = getActivity().getLayoutInflater().inflate(R.layout.my_fragment_foot_bg, (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(clickListener);
        return view;
    }

    /**
     * 更新用户数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAccountInfo(AccountEvent accountEvent) {
        // Sticky, so the last posted account is delivered on registration. Delivery is on the main
        // thread because it touches views. Events without an account are ignored.
        if (accountEvent != null && accountEvent.getAccount() != null) {
            updateHeaderViewInfo(accountEvent.getAccount());
        }

    }

    /**
     * 更新重绘
     */
    public void updateHeaderViewInfo(Account account) {
        // All four fields are set together by getHeadUserView, so they are null only before the
        // header is built. Until then the call is a no-op.
        if (mTvUserName != null && mTvPregnancyTime != null
                && mTvFensNum != null && mTvFollowNum != null) {
            if (account != null && AccountManager.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(account.getLastMenstruation())) {
                    // Weeks and days are counted from the last menstruation date to today in
                    // yyyy-MM-dd. For example, a pair of (12, 3) shows "12周3天". A null pair leaves
                    // the text unchanged.
                    Pair<Long, Long> p = CradleHelper.calculaPregnancydayNum(account.getLastMenstruation(), TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                    if (p != null) {
                        mTvPregnancyTime.setText(String.valueOf(p.first) + "周" + String.valueOf(p.second) + "天");
                    }
                } else {
                    // Shown when the account has no last menstruation date.
                    mTvPregnancyTime.setText("状态：孕3周0天");
                }

                if (!TextUtils.isEmpty(account.getNickname())) {
                    mTvUserName.setText(account.getNickname());
                } else {
                    mTvUserName.setText("已登陆");
                }
                if (!TextUtils.isEmpty(account.getAvatar())) {
                    ImageLoader.loadRound(getActivity(), account.getAvatar(), mIvHeadUrl);
                }
                // The identity string decides which medals appear.
                updateMedalStatus(account.getIdentity());

                // Concatenating with "" passes a String, so a numeric count is never taken as a
                // string resource id by setText(int).
                mTvFollowNum.setText("" + account.getAttentionCount());

                mTvFensNum.setText("" + account.getFansCount());

                mTvIntegralNum.setText("" + account.getScore());
                // The grade label is derived from the same score shown as the integral count.
                tvGradle.setText("lv." + StringUtils.getGrade(account.getScore()));
                // The wallet bubble is shown while the account has unread orders, for example a
                // count of 2, and hidden at 0.
                if (account.getUnreadOrderCount() > 0) {
                    mViewOrderBubble.setVisibility(View.VISIBLE);
                } else {
                    mViewOrderBubble.setVisibility(View.GONE);
                }
            } else {
                // Only the name and status text change when logged out. The counters, avatar and
                // medals keep whatever they last showed.
                mTvUserName.setText("未登陆");
                mTvPregnancyTime.setText("点击登陆");
            }
            // Runs after the branch above so that, for role "4", the account title replaces the
            // pregnancy text set there. Sign-in and grade are hidden and the QR code shown. Any
            // other role, or a null account, restores the opposite visibility.
            if (account != null && account.getRole() != null && !TextUtils.isEmpty(account.getRole()) && account.getRole().equals("4")) {
                mTvSingIn.setVisibility(View.GONE);
                mTvQrCode.setVisibility(View.VISIBLE);
                mTvPregnancyTime
                        .setText(account.getTitle());
                tvGradle.setVisibility(View.GONE);
            } else {
                mTvSingIn.setVisibility(View.VISIBLE);
                mTvQrCode.setVisibility(View.GONE);
                tvGradle.setVisibility(View.VISIBLE);
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateNewsStatus(MessageEvent messageEvent) {
        // A true key_news flag shows the message bubble. A false flag does not hide it, so only a
        // "2" event hides it.
        if (SPUtils.getInstance().getBoolean("key_news")) {
            if (mViewNotifyBubble != null) {
                mViewNotifyBubble.setVisibility(View.VISIBLE);
            }
        }
        // sticky events can arrive on register, before the header views exist
        if (messageEvent != null && mViewNotifyBubble != null && mViewOrderBubble != null) {
            // "1" shows the message bubble, "2" (posted when messages are opened) hides it, and
            // "read_point" hides the wallet bubble. Other messages change nothing here.
            if (messageEvent.getMessage().equals("1")) {
                mViewNotifyBubble.setVisibility(View.VISIBLE);
            } else if (messageEvent.getMessage().equals("2")) {
                mViewNotifyBubble.setVisibility(View.GONE);
            } else if (messageEvent.getMessage().equals("read_point")) {
                mViewOrderBubble.setVisibility(View.GONE);
            }
        }
    }
}
