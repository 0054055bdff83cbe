/*
 * Messages screen showing two tabs, each backed by a fragment in a ViewPager. initView builds the
 * fragment list in the same order as tabTitles and hands both to CommonFragmentPagerAdapter. It
 * then links the TabLayout to the pager so tab taps and swipes stay in step. The back icon closes
 * the screen.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.ui.adapter.CommonFragmentPagerAdapter;
import di.com.myapplication.ui.fragment.MyMessageFragment;
import di.com.myapplication.ui.fragment.MyNotifyFragment;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 界面
 */
public class MyMessageNotificationActivity extends BaseActivity {
    @BindView(R.id.tl_tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPage;
    public static final String HIND_BUBBLE = "2";
    public static final String SHOW_BUBBLE = "1";
    private CommonFragmentPagerAdapter mAdapter;
    /**
     * Titles pair with mFragmentList by index: index 0 goes to MyMessageFragment and index 1 to
     * MyNotifyFragment.
     */
    String[] tabTitles = {"消息", "通知"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, MyMessageNotificationActivity.class);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_tab_layout_textsize17;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("消息");
        // Status-bar padding is added to the tab container so the tabs sit below the status bar.
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.ll_tab));
        mFragmentList.add(MyMessageFragment.getInstance());
        mFragmentList.add(MyNotifyFragment.getInstance());
        mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
        mViewPage.setAdapter(mAdapter);
        mTab.setupWithViewPager(mViewPage);
        // Posting to the tab view defers the indicator change until the view's message queue runs
        // it, after the tabs created by setupWithViewPager. The value 20dp, converted to pixels,
        // is passed twice.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                UIUtils.setIndicator(mTab, ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));
            }
        });
        // The back icon only finishes the activity and does no other handling.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
