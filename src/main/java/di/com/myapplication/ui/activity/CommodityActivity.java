/*
 * Shows a tabbed list of goods pages. After the presenter delivers the dictionary list, the
 * activity stores it in CommodityManager and builds one PregnancyShopFragment per title from the
 * dietary_commodity string array. It then wires those fragments to a ViewPager and TabLayout. The
 * starting tab comes from the launching intent, and each later selection of one of the first four
 * tabs sends an analytics event through BuryingPointManager.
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
import di.com.myapplication.app.App;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.manager.CommodityManager;
import di.com.myapplication.mode.bean.ParentDictionaieViewsBean;
import di.com.myapplication.presenter.TbkCommodityPresenter;
import di.com.myapplication.presenter.contract.TbkCommodityContract;
import di.com.myapplication.ui.adapter.CommonFragmentPagerAdapter;
import di.com.myapplication.ui.fragment.PregnancyShopFragment;
import di.com.myapplication.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CommodityActivity extends BaseMvpActivity<TbkCommodityPresenter> implements TbkCommodityContract.View {

    @BindView(R.id.tl_tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPage;

    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Read from the application's resources when the activity object is constructed; its length
     * fixes the number of tabs and fragments.
     */
    String[] tabTitles = App.getInstance().getResources().getStringArray(R.array.dietary_commodity);
    private CommonFragmentPagerAdapter mAdapter;
    public static final String TAB_POSITION = "position";
    public static final String TAB_INDEX = "index";
    private int mPosition;
    private int mIndex;

    /**
     * Both extras default to 0, so a launch without them opens the first tab.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        mPosition = getIntent().getIntExtra(TAB_POSITION, 0);
        mIndex = getIntent().getIntExtra(TAB_INDEX, 0);
    }


    /**
     * Builds the launch intent that getIntentData reads back; position selects the starting tab,
     * e.g. position 2 opens the third title.
     */
    public static Intent Instance(Context ctx, int position, int index) {
        Intent intent = new Intent(ctx, CommodityActivity.class);
        intent.putExtra(TAB_POSITION, position);
        intent.putExtra(TAB_INDEX, index);
        return intent;
    }


    @Override
    protected int getLayout() {
        return R.layout.community_activity_circle;
    }


    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * mPresenter is assigned in initPresenter and dereferenced here; the fetched data comes back
     * through showTbkCommodityData.
     */
    @Override
    protected void initData() {
        super.initData();
        mPresenter.getTbkCommodityData();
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
    public void showTbkCommodityData(List<ParentDictionaieViewsBean> dictionaieViewsList) {
        LogUtil.e("zhongp", "showTbkCommodityData: " + dictionaieViewsList.toString());
        // The list is handed to the CommodityManager singleton; the fragments created below
        // receive only their tab title.
        CommodityManager.getInstance().setParentDictionaieViews(dictionaieViewsList);
        // One fragment is created per string-array entry, however many elements
        // dictionaieViewsList has.
        for (int i = 0; i < tabTitles.length; i++) {
            mFragmentList.add(PregnancyShopFragment.newInstance(tabTitles[i]));
        }
        mTab.setVisibility(View.VISIBLE);
        mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
        mViewPage.setAdapter(mAdapter);
        // TabLayout fills its tabs from the pager's adapter, which is set just above.
        mTab.setupWithViewPager(mViewPage);
        this.setTitle("商品列表");
        // The requested tab is selected before the listener is added, so this first selection
        // sends no analytics event; ViewPager clamps an out-of-range position to the available
        // pages.
        mViewPage.setCurrentItem(mPosition);
        //添加页面改变监听器
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 each send a mall_clicks event with their own label; any further
                // tab sends nothing.
                switch (position) {
                    case 0:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(CommodityActivity.this, "mall_clicks", "商城首页点击");
                        break;
                    case 1:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(CommodityActivity.this, "mall_clicks", "商城孕早期点击");
                        break;
                    case 2:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(CommodityActivity.this, "mall_clicks", "商城孕中期点击");
                        break;
                    case 3:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(CommodityActivity.this, "mall_clicks", "商城孕晚期点击");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void initPresenter() {
        mPresenter = new TbkCommodityPresenter();
    }

    @Override
    public void showLoading() {
        super.showLoading("正在努力加载中...");
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }
}
