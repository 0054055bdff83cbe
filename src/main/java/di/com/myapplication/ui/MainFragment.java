/*
 * Hosts the main screen's five tabs. newInstance stores the last-menstruation time, type and id as
 * arguments. onActivityCreated either creates the five tab fragments and loads them with only the
 * first shown, or, after restoration, looks up the ones the fragment library rebuilt. initView
 * builds a matching five-tab bottom bar whose selection swaps the visible child by index and sends
 * a tab click event, and nine quick reselections open an app info screen. Two EventBus handlers
 * toggle the message bubble and switch to the store tab.
 */
package di.com.myapplication.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseFragment;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.ui.fragment.CommunityFragment;
import di.com.myapplication.ui.fragment.CradleFragment;
import di.com.myapplication.ui.fragment.DietaryNutritionFragment;
import di.com.myapplication.ui.fragment.MyFragment;
import di.com.myapplication.ui.fragment.StoreFragment;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.widget.BottomBar;
import di.com.myapplication.widget.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*主页面碎片*/
public class MainFragment extends BaseFragment {

    /**
     * Indices into mFragments. They must match the order in which initView adds tabs, since
     * onTabSelected uses the tab position directly as the array index.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    public static final int FIVE = 4;
    private static final int REQ_MSG = 10;
    /**
     * Argument keys; these are the same strings MainActivity uses for its intent extras, so the
     * values pass straight through.
     */
    public static final String LAST_MENSTRUATION_TIME = "lastMenstruation";
    public static final String DUMP_TYPE = "type";
    public static final String DUMP_ID = "id";

    /**
     * One slot per tab, filled in onActivityCreated; the tab and event handlers index into it.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    private BottomBar mBottomBar;
    private View mViewNotifyBuble;

    /*创建主碎片配置参数*/
    public static MainFragment newInstance(String lastMenstruation, String type, String id) {
        Bundle args = new Bundle();
        args.putString(LAST_MENSTRUATION_TIME, lastMenstruation);
        args.putString(DUMP_TYPE, type);
        args.putString(DUMP_ID, id);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /*首先重新找出所有tab碎片*/
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 先查找最底层的CradleFragment,判断是否需要加载根Fragment,否则会出现Fragment重叠
        SupportFragment homeFragment = findChildFragment(CradleFragment.class);
        //将上次经期时间参数传过去
        CradleFragment cradleFragment = CradleFragment.newInstance(getArguments
                ().getString(LAST_MENSTRUATION_TIME), getArguments().getString
                (DUMP_TYPE), getArguments().getString(DUMP_ID));

        DietaryNutritionFragment dietaryNutritionFragment = DietaryNutritionFragment.newInstance(getArguments
                ().getString(LAST_MENSTRUATION_TIME));
        // New cradle and nutrition instances are built on both paths but used only when nothing
        // was restored; on the restored path they are dropped.
        if (homeFragment == null) {
            mFragments[FIRST] = cradleFragment;
            mFragments[SECOND] = dietaryNutritionFragment;
            mFragments[THIRD] = StoreFragment.newInstance();
            mFragments[FOUR] = CommunityFragment.newInstance();
            mFragments[FIVE] = MyFragment.newInstance();

            // The cradle tab is handed the activity's fragment manager, not this fragment's child
            // manager.
            cradleFragment.setFragmentManager(getActivity().getSupportFragmentManager());

            // 为了避免重叠问题，这里并不是全部都show出来，只让显示第一个Fragment，其他都hide
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST, mFragments[FIRST], mFragments[SECOND],
                    mFragments[THIRD], mFragments[FOUR], mFragments[FIVE]);


        } else {
            // 这里库已经做了Fragment的重建工作,所以这里不需要进行重建,通过上面是否为null,来决定是否执行加载根Fragment的方法,可以避免内存重启动后,findFragment得到为null的问题.

            // 这里我们需要拿到mFragments的引用,也可以通过getChildFragmentManager.getFragments()自行进行判断查找(效率更高些),用下面的方法查找更方便些
            mFragments[FIRST] = homeFragment;
            // On the restored path each slot depends on the library having recreated that class; a
            // lookup that finds nothing leaves that slot null.
            mFragments[SECOND] = findChildFragment(DietaryNutritionFragment.class);
            mFragments[THIRD] = findChildFragment(StoreFragment.class);
            mFragments[FOUR] = findChildFragment(CommunityFragment.class);
            mFragments[FIVE] = findChildFragment(MyFragment.class);
        }

    }
    /*懒加载*/
    @Override
    protected void doLazyLoad() {

    }

    /*中优严选，交流圈，我的等界面的布局显示*/
    @Override
    protected int getLayout() {
        return R.layout.zyyl_fragment_home;
    }

    @Override
    protected void initView() {
        // mBottomBar and mViewNotifyBuble stay null until this runs, and the event handlers below
        // use them.
        mBottomBar = (BottomBar) findViewById(R.id.bottomBar);
        //如果有消息进来底部导航栏动态显示红色小圈圈
        mViewNotifyBuble = findViewById(R.id.view_notify_bubble);
        // Tabs are added in the same order as the FIRST to FIVE indices, so each bar position maps
        // to the fragment in that slot.
        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_menubar_hone_3x, getString(R.string.cradle_home)))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_menubar_diet_nor, getString(R.string.dietary)))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_menubar_store_nor, "中优严选"))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_menubar_community_3x, getString(R.string.community_home)))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_menubar_me_3x, getString(R.string.my_home)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {

            /**
             * @param position    当前选中的位置
             * @param prePosition 上一个位置
             */
            @Override
            public void onTabSelected(int position, int prePosition) {
                //点击时两个fragment隐藏和显示,留在fragmentstack里面
                showHideFragment(mFragments[position], mFragments[prePosition]);
                // Each position sends a "tab_clicks" event labelled with that tab's name; a
                // position outside 0 to 4 sends nothing.
                switch (position) {
                    case 0:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_clicks", "摇篮");
                        break;
                    case 1:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_clicks", "营养");
                        break;
                    case 2:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_clicks", "中优严选");
                        break;
                    case 3:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_clicks", "交流圈");
                        break;
                    case 4:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_clicks", "我的");
                        break;
                }

            }

            @Override
            public void onTabUnselected(int position) {

            }

            // Time of the previous reselection and the count of quick ones after it. Both live in
            // this single listener, so reselections on different tabs share them.
            private long when = 0;

            private int times = 0;

            /*800ms内连续重复点击同一个tab达到8次时，跳转到应用信息页面*/
            @Override
            public void onTabReselected(int position) {
                long currentMills = System.currentTimeMillis();
                long interval = currentMills - when;

                // times counts gaps, not taps. A tap after a pause of more than 800 ms resets it
                // to 0, so reaching 8 takes nine taps, each within 800 ms of the one before, e.g.
                // at 0, 500, 1000 … 4000 ms. It then resets. when starts at 0, so the first tap
                // ever always resets.
                if (interval <= 800) {
                    times++;
                } else {
                    times = 0;    //避免点击间隔大于800，依旧会自增
                }
                when = currentMills;
                if (times == 8) {
                    ActivityJumpHelper.doJumpAppInfoActivity(getActivity());
                    times = 0;
                }
            }
        });

    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }

    public void startBrotherFragment(SupportFragment supportFragment) {
        // Lets a child tab start a fragment from this fragment's level rather than inside its own
        // tab container.
        start(supportFragment);
    }

    /**
     * 改变消息状态
     *
     * @param messageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateNewsStatus(MessageEvent messageEvent) {

        // The stored key_news flag is checked first and shows the bubble for any event. A "1"
        // event then shows it and a "2" event hides it, overriding the flag. The handler is
        // sticky, so the last posted event arrives on registration.
        if (SPUtils.getInstance().getBoolean("key_news")) {
            mViewNotifyBuble.setVisibility(View.VISIBLE);
        }
        if (messageEvent != null) {
            if (messageEvent.getMessage().equals("1")) {
                mViewNotifyBuble.setVisibility(View.VISIBLE);
            } else if (messageEvent.getMessage().equals("2")) {
                mViewNotifyBuble.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 跳转到底部中优严选栏
     *
     * @param messageEvent
     */
    @Subscribe
    public void goStoreFragment(MessageEvent messageEvent) {
        // Both subscribers take MessageEvent, so every posted event reaches both and each filters
        // by message. Only "7" acts here: it shows the store tab while hiding the fifth tab's
        // fragment specifically, then moves the bar to index 2.
        if (messageEvent.getMessage().equals("7")) {
            showHideFragment(mFragments[THIRD], mFragments[FIVE]);
            mBottomBar.setCurrentItem(THIRD);
        }

    }

}
