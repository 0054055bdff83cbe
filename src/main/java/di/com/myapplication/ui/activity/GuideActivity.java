/*
 * Shows a swipeable series of guide pages built from image ids supplied by the presenter, then
 * sends the user to home, login or profile completion. initData asks the presenter for the guide
 * data, and showContent builds one CustomGuideView per image and installs the pager. The toHome
 * callback set on each page asks the presenter for the local login info, and the presenter replies
 * through jumpToMain, jumoToLogin or JumpPerfectUserInfo.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.presenter.GuidePresenter;
import di.com.myapplication.presenter.contract.GuideContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.GuidePagerAdapter;
import di.com.myapplication.widget.CustomGuideView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseMvpActivity<GuidePresenter> implements GuideContract.View {
    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;

    /**
     * Page views in image order; both the adapter and the page change listener index into this
     * list by position.
     */
    private List<View> mList = new ArrayList<>();

    private GuidePagerAdapter mAdapter;
    /**
     * After showContent this holds the last page built; onPageSelected uses it only to call
     * showPoint with the selected page and its position.
     */
    private CustomGuideView mCustomGuideView;
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, GuideActivity.class);
        return intent;
    }

    @Override
    public void showContent(int[] imgs) {
        // For three image ids, three pages are built, and only the third shows the go button with
        // the skip button hidden.
        for (int i = 0; i < imgs.length; i++) {
            mCustomGuideView = new CustomGuideView(GuideActivity.this);
            mCustomGuideView.setImageViewId(imgs[i]);
            if (i == imgs.length - 1) {
                mCustomGuideView.showGotoView();//显示立即体验按钮
                mCustomGuideView.hideSkip();//隐藏跳过按钮
            }
            mList.add(mCustomGuideView);
            mCustomGuideView.setView(GuideActivity.this);
            //实现立即体验按钮点击接口
            mCustomGuideView.setListener(new CustomGuideView.onTextClickListener() {
                @Override
                public void toHome() {
                    mPresenter.getLocalUserLoginInfo();
                }
            });
        }
        mAdapter = new GuidePagerAdapter(mList);
        mVpGuide.setAdapter(mAdapter);
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCustomGuideView.showPoint((CustomGuideView) mList.get(position), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void jumpToMain(Account account) {
        // Does nothing for a null account, and unlike the other routes it does not finish this
        // screen.
        if (account != null) {
            //有了用户信息跳转到首页
            ActivityJumpHelper.doJumpToHome(mContext, account.getLastMenstruation());
        }
    }

    @Override
    public void jumoToLogin() {
        //跳转到登录界面
        ActivityJumpHelper.doJumpNewLoginActivity(mContext, "1", "");
        finish();
    }

    @Override
    public void JumpPerfectUserInfo(Account account) {
        // Role "4" goes straight to home through jumpToMain; any other role must complete its
        // profile first, and this screen is then finished.
        if (account.getRole().equals("4")) {
            jumpToMain(account);
        } else {
            ActivityJumpHelper.doJumpPerfectUserInfoActivity(mContext, account);
            finish();
        }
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
        mPresenter = new GuidePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.app_guide;
    }

    @Override
    protected void initData() {
        mPresenter.getGuideData();
    }

}
