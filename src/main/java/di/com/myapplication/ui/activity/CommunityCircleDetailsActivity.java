/*
 * Shows one community circle passed in the intent: a header with its name, intro and image, two
 * tabs of CommunityCircleDetailsFragment, and a follow button. The button asks a
 * CommunityCircleCollectPresenter to add or cancel the follow, based on the bean's current state.
 * Only the success callbacks change the bean, redraw the button and post a CircleEvent on the
 * EventBus, so other listeners can update the same circle.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.CircleEvent;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.presenter.CommunityCircleCollectPresenter;
import di.com.myapplication.presenter.contract.CommunityCircleCollectContract;
import di.com.myapplication.ui.adapter.CommonFragmentPagerAdapter;
import di.com.myapplication.ui.fragment.CommunityCircleDetailsFragment;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunityCircleDetailsActivity extends BaseMvpActivity<CommunityCircleCollectPresenter> implements CommunityCircleCollectContract.View {
    private static final String POSITION = "position";
    private int mPosition;

    @BindView(R.id.tl_tab)
    TabLayout mTab;

    @BindView(R.id.viewpager)
    ViewPager mViewPage;

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_content)
    TextView mContent;

    @BindView(R.id.tv_follow)
    TextView mTvCollect;

    @BindView(R.id.iv_content)
    ImageView mIvContent;
    /**
     * Intent key for the circle bean, which getIntentData reads back with getSerializableExtra.
     */
    public static final String TIEM_DATA = "item";
    private CircleList.DataBean bean;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private CommonFragmentPagerAdapter mAdapter;
    /**
     * Two fixed tab titles; one fragment is created for each, in this order.
     */
    String[] tabTitles = {"全部", "精华帖"};

    public static Intent Instance(Context ctx, CircleList.DataBean bean, int position) {
        Intent intent = new Intent(ctx, CommunityCircleDetailsActivity.class);
        intent.putExtra(TIEM_DATA, bean);
        intent.putExtra(POSITION, position);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_circle_details;
    }

    @Override
    protected void getIntentData() {
        bean = (CircleList.DataBean) getIntent().getSerializableExtra(TIEM_DATA);
        // Position defaults to 0 when the caller sent none; it is handed unchanged to each tab
        // fragment.
        mPosition = getIntent().getIntExtra(POSITION, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without a bean, no tabs, header or button state are set up.
        if (bean != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                mFragmentList.add(CommunityCircleDetailsFragment.getInstance(tabTitles[i], bean, mPosition));
            }
            mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
            mViewPage.setAdapter(mAdapter);
            mTab.setupWithViewPager(mViewPage);
            mTab.setVisibility(View.VISIBLE);

            // The title and header text are set only when both name and intro are present; the
            // name is rendered as HTML.
            if (!TextUtils.isEmpty(bean.getName()) && !TextUtils.isEmpty(bean.getIntro())) {
                setTitle(Html.fromHtml(bean.getName()));
                mTitle.setText(Html.fromHtml(bean.getName()));
                mContent.setText(bean.getIntro());
            }
            updateCollectUI(bean.isWhetherCollect());
            if (!TextUtils.isEmpty(bean.getImage())) {
                ImageLoader.loadCircle(this, bean.getImage(), mIvContent);
            }
        }

    }


    @Override
    protected void initEvent() {
        super.initEvent();
        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the request from the state stored in the bean. The button itself does
                // not change until a success callback runs.
                if (bean.isWhetherCollect()) {
                    mPresenter.cancelCollect(bean.getId());
                } else {
                    mPresenter.addCollect(bean.getId());
                }
            }
        });
    }

    @Override
    public void addStatusHeight() {
        super.addStatusHeight();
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
        mPresenter = new CommunityCircleCollectPresenter();
    }


    /**
     * The bean is updated before the event is posted, so a later click sends the opposite request.
     * The event carries the new state and the circle id.
     */
    @Override
    public void addCollectSuccess() {
        updateCollectUI(true);
        bean.setWhetherCollect(true);
        EventBus.getDefault().post(new CircleEvent(true, bean.getId()));
    }

    @Override
    public void cancelCollectSuccess() {
        updateCollectUI(false);
        bean.setWhetherCollect(false);
        EventBus.getDefault().post(new CircleEvent(false, bean.getId()));
    }

    /**
     * When followed, the button shows grey "cancel follow" styling; otherwise it shows the pink
     * follow styling, with the label padded by full-width spaces.
     */
    private void updateCollectUI(boolean isCollect) {
        if (isCollect) {
            mTvCollect.setTextColor(getResources().getColor(R.color.cl_gray_none_dddddd));
            mTvCollect.setBackgroundResource(R.drawable.my_follow_text_no_bg);
            mTvCollect.setText("取消关注");

        } else {
            mTvCollect.setTextColor(getResources().getColor(R.color.cl_pink_font_fe8085));
            mTvCollect.setBackgroundResource(R.drawable.my_follow_text_yes_bg);
            mTvCollect.setText("　关注　");
        }
    }
}
