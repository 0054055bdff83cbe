/*
 * Shows the store screen: a two-column product grid whose header holds an image banner, a text
 * ticker, two special-topic images, four list tabs and four pregnancy-stage entries. doLazyLoad
 * sends three presenter requests, and the presenter answers through showStoreList, showCommodity
 * and showMessageList. showCommodity and updateUI write into header views that getHeadView keeps
 * in fields, so those fields are set only once initView has run. mPage is shared between the first
 * load and the load-more listener, and mShareBean is shared by every header and banner click
 * handler.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.mode.bean.MessageBean;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.mode.bean.StoreCommodityBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.StorePresenter;
import di.com.myapplication.presenter.contract.StoreContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.StoreCommodityAdapter;
import di.com.myapplication.ui.adapter.StoreSpikeAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.ui.other.NetWorkImageHolderView;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.AutoTextView;
import di.com.myapplication.widget.itemdecoration.MyCommodityItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the View side of StoreContract, with its presenter created in initPresenter and every
 * result arriving through the show* callbacks.
 */
public class StoreFragment extends BaseMvpFragment<StorePresenter> implements StoreContract.View{

    /**
     * 热点列表
     */
    @BindView(R.id.rl_list)
    RecyclerView mRvList;

    private StoreCommodityAdapter mStoreCommodityAdapter;
    /**
     * Page number sent with the next product request; it starts at 1 and rises only after a
     * non-empty page arrives, so a failed or empty reply makes the next load-more ask for the same
     * page again.
     */
    private int mPage = 1;                             //加载下一页
    private List<StoreBean.DataBean.SpecialListBean> mSpecialList;        //专题列表

    /**
     * Set after the banner's pages are first set up, so that later store responses do not call
     * initBannerList again.
     */
    private boolean isLoad = false; //判断是否是第一次加载

    private AutoTextView mAutoTextView;      //轮播  文字服务提醒
    private ConvenientBanner mConvenientBanner;         //轮播  图片服务提醒

    /**
     * One instance, created in getHeadView, whose resource id and type each click handler
     * overwrites just before opening a web page, so it only ever carries the values of the last
     * click.
     */
    private ShareBean mShareBean;

    private List<String> mImageList = new ArrayList<>();    //图片
    /**
     * Index i of this list matches index i of mImageList, because updateUI builds the image URLs
     * from it in order; the banner click handler relies on this to turn a page position into its
     * link.
     */
    private List<StoreBean.DataBean.BannerListBean> mBannerList = new ArrayList<>();    //跳转链接

    private ImageView mIvSpecial1;          //专题 广告
    private ImageView mIvSpecial2;          //专题 广告


    private ConstraintLayout mIvPregnancy1, mIvPregnancy2, mIvPregnancy3, mIvPregnancy4; //孕期必备
    private StoreSpikeAdapter mStoreSpikeAdapter;                                        //秒杀

    /**
     * 搜索
     */
    @BindView(R.id.layout_search)
    ConstraintLayout mCl;

    /**
     * Attaches an empty arguments bundle; nothing is passed in.
     */
    public static StoreFragment newInstance() {
        Bundle args = new Bundle();
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The three requests are independent; the product request uses the same arguments as the
     * load-more listener, so the first call asks for page mPage, which is still 1.
     */
    @Override
    protected void doLazyLoad() {
        mPresenter.getStoreList();
        mPresenter.getStoreCommodity("", 8, mPage);
        mPresenter.getMessageList();
    }

    @Override
    protected int getLayout() {
        return R.layout.store_fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StorePresenter();
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_root));
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This call replaces the linear manager set on the line above, so the list lays out as a
        // two-column grid.
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mStoreCommodityAdapter = new StoreCommodityAdapter(getActivity());
        MyCommodityItemDecoration myCommodityItemDecoration = new MyCommodityItemDecoration(mStoreCommodityAdapter);
        mRvList.addItemDecoration(myCommodityItemDecoration);
        mRvList.setAdapter(mStoreCommodityAdapter);
        mStoreCommodityAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls onLoadMoreRequested when mRvList scrolls near its end, and the request
        // reuses mPage, which showCommodity has already moved to the next page.
        mStoreCommodityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getStoreCommodity("", 8, mPage);
            }
        }, mRvList);

        // Built here, after the adapter exists and mRvList is bound, because getHeadView uses
        // mRvList's parent for layout params and stores the header widgets that later callbacks
        // fill.
        mStoreCommodityAdapter.addHeaderView(getHeadView(null));
        mStoreCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the clicked item to a product entry and opens its detail page with the
                // item's out item id and coupon info, passing 0 as the last argument.
                StoreCommodityBean.ListBean rankApp = (StoreCommodityBean.ListBean) adapter.getData().get(position);
                ActivityJumpHelper.doJumpCommodityDetailsActivity(getActivity(), rankApp.getOutItemId(),rankApp.getCouponInfo(),0);
            }
        });

        mCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommoditySearchActivity(getActivity());
            }
        });
    }

    @Override
    public void showStoreList(StoreBean bean) {
        updateUI(bean);
    }

    private View getHeadView(View.OnClickListener mListener) {
        // Inflates with the list's parent only to get layout params, with attach set to false,
        // because the adapter attaches the view itself as a header.
        View mHeadView = this.getActivity().getLayoutInflater().inflate(R.layout.store_spike_recycle_head_view, (ViewGroup) mRvList.getParent(), false);

        // Until a store response brings at least two specials, tapping the first special image
        // asks for the store data again; initSpecialList later replaces this listener with one
        // that opens the special's page.
        mHeadView.findViewById(R.id.iv_special_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getStoreList();
            }
        });

        //跑马灯
        mConvenientBanner = (ConvenientBanner) mHeadView.findViewById(R.id.re_banner);
        mAutoTextView = (AutoTextView) mHeadView.findViewById(R.id.index_header_tips);

        mIvSpecial1 = (ImageView) mHeadView.findViewById(R.id.iv_special_1);
        mIvSpecial2 = (ImageView) mHeadView.findViewById(R.id.iv_special_2);

        //建议文化
        mHeadView.findViewById(R.id.iv_literacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpBuyUniversalActivity(getActivity());
            }
        });


        // Created at most once, so the four tab listeners and the banner listener all share the
        // same instance.
        if (mShareBean == null) {
            mShareBean = new ShareBean();
        }

        mHeadView.findViewById(R.id.tv_brand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four tab listeners differ only in their code and title; each code is used
                // both as the share resource id and as the key given to UrlManager to build the
                // page URL.
                mShareBean.setResourceId("PPB");
                mShareBean.setType("hotList");
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getCommunityType("PPB"), "品牌榜", false, true, mShareBean, true, -1);
            }
        });

        mHeadView.findViewById(R.id.tv_rebate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareBean.setResourceId("GFL");
                mShareBean.setType("hotList");
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getCommunityType("GFL"), "高返利", false, true, mShareBean, true, -1);
            }
        });
        mHeadView.findViewById(R.id.tv_large_securities).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareBean.setResourceId("DEQ");
                mShareBean.setType("hotList");
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getCommunityType("DEQ"), "大额劵", false, true, mShareBean, true, -1);
            }
        });
        mHeadView.findViewById(R.id.tv_free_shipping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareBean.setResourceId("BY9.9");
                mShareBean.setType("hotList");
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getCommunityType("BY9.9"), "巨实惠", false, true, mShareBean, true, -1);
            }
        });

        mIvPregnancy1 = (ConstraintLayout) mHeadView.findViewById(R.id.cl_store_early_pregnancy);
        mIvPregnancy2 = (ConstraintLayout) mHeadView.findViewById(R.id.cl_second_trimester);
        mIvPregnancy3 = (ConstraintLayout) mHeadView.findViewById(R.id.cl_late_pregnancy);
        mIvPregnancy4 = (ConstraintLayout) mHeadView.findViewById(R.id.cl_store_necessary_for_confinement);

        // Runs after the four layouts have been found, since it sets listeners on those fields.
        initPregnancyListener();

        return mHeadView;
    }


    /**
     * 孕期优选专
     */
    private void initPregnancyListener() {
        // The four entries open the same commodity screen, passing 0, 1, 2 and 3 in order as the
        // second argument and 0 as the third.
        mIvPregnancy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommodityActivity(getActivity(), 0,0);
            }
        });

        mIvPregnancy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommodityActivity(getActivity(), 1,0);
            }
        });
        mIvPregnancy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommodityActivity(getActivity(), 2,0);
            }
        });
        mIvPregnancy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommodityActivity(getActivity(), 3,0);
            }
        });
    }

    /**
     * 初始化秒杀界面
     */
    private void initSpikeView() {

    }

    @Override
    public void showCommodity(List<StoreCommodityBean.ListBean> data) {
        // A null or empty reply ends load-more; only when mPage is still 1 is the empty
        // placeholder shown. For example, an empty first reply leaves mPage at 1 and shows the
        // placeholder, while an empty reply after page 1 has loaded (mPage 2) just ends load-more
        // and keeps the list.
        if (data == null || data.isEmpty()) {
            mStoreCommodityAdapter.loadMoreEnd();
            if (mPage <= 1) {
                if (mStoreCommodityAdapter != null) {
                    setEmptyView(mStoreCommodityAdapter, mRvList, R.mipmap.img_no_people_img_placeholder_xxhdpi, "暂无热销商品");
                }
            }
        } else {
            // Advanced before the items are added, so the next load-more asks for the following
            // page.
            ++mPage;
            mStoreCommodityAdapter.addData(data);
            // Marks this load as done, which lets the adapter fire the next load-more request.
            mStoreCommodityAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showMessageList(List<MessageBean.DataBean> mList) {
        // Hands the messages to the ticker built in getHeadView.
        mAutoTextView.setData(mList);
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showLocation(double longitude, double latitude) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the ticker's destory after the superclass teardown; mAutoTextView is set in
        // getHeadView, so this relies on initView having run.
        mAutoTextView.destory();
    }

    /**
     * 初始化 数据
     *
     * @param bean
     */
    private void updateUI(StoreBean bean) {
        // A null bean or null data leaves every header view as it was.
        if (null == bean || null == bean.getData()) {
            return;
        }

        //1.1动态获取广告条数据
        if (bean.getData().getBannerList() != null && !bean.getData().getBannerList().isEmpty()) {
            // mBannerList takes the response's list itself, while mImageList is cleared and
            // refilled in place so that the list given to the banner stays the same object. For
            // example, a response with three banners yields three URLs at indices 0 to 2, matching
            // banners 0 to 2.
            mBannerList = bean.getData().getBannerList();
            mImageList.clear();
            for (int i = 0; i < bean.getData().getBannerList().size(); i++) {
                mImageList.add(bean.getData().getBannerList().get(i).getImage());
            }
            // Banner pages are set only once. Later responses refill mImageList, which the banner
            // keeps, in step with mBannerList, but they do not call setPages again.
            if (!isLoad) {
                initBannerList(mImageList);
                isLoad = true;
            }
        }

        // Lists with fewer than two entries pass this check but are dropped inside
        // initSpecialList.
        if (bean.getData().getSpecialList() != null && !bean.getData().getSpecialList().isEmpty()) {
            initSpecialList(bean.getData().getSpecialList());

        }

        if (bean.getData().getSeckillList() != null && !bean.getData().getSeckillList().isEmpty()) {
            initSpikeList(bean.getData().getSeckillList());
        }
    }


    /**
     * 秒杀专题
     *
     * @param seckillList
     */
    private void initSpikeList(List<StoreBean.DataBean.SeckillListBean> seckillList) {
    }


    /**
     * 商品专题
     *
     * @param list
     */
    private void initSpecialList(final List<StoreBean.DataBean.SpecialListBean> list) {
        // Needs at least two entries because indices 0 and 1 are read below; with a single special
        // nothing changes, and the first image keeps whatever listener it had.
        if (list == null || list.isEmpty() || list.size() < 2) {
            return;
        }
        // The images are loaded from this copy, while the click listeners capture the final list
        // parameter directly.
        mSpecialList = new ArrayList<>();
        mSpecialList.clear();
        mSpecialList.addAll(list);

        // Only the first two specials are shown, and entries after index 1 are not used.
        ImageLoader.loadFitCenterRound(getActivity(), mSpecialList.get(0).getImage(), mIvSpecial1);
        ImageLoader.loadFitCenterRound(getActivity(), mSpecialList.get(1).getImage(), mIvSpecial2);

        mIvSpecial1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpToWeb(getActivity(), list.get(0).getUrl(), list.get(0).getTitle());
            }
        });
        mIvSpecial2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpToWeb(getActivity(), list.get(1).getUrl(), list.get(1).getTitle());
            }
        });
    }


    /**
     * 初始化广告条
     *
     * @param mImageUrl
     */
    private void initBannerList(List<String> mImageUrl) {
        // Each banner page is a NetWorkImageHolderView inflated from cradle_ad_banner_view, and
        // the pages are backed by mImageUrl.
        ConvenientBanner convert = mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetWorkImageHolderView(itemView, getActivity());
            }

            @Override
            public int getLayoutId() {
                return R.layout.cradle_ad_banner_view;
            }
        }, mImageUrl);

        // Reads the mBannerList field when the click happens, so a click uses the latest
        // response's list at the same position as the page.
        convert.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                StoreBean.DataBean.BannerListBean bannerListBean = mBannerList.get(position);
                // String concatenation turns the banner id into the resource id string.
                mShareBean.setResourceId("" + bannerListBean.getId());
                mShareBean.setType("banner");
                ActivityJumpHelper.doJumpToWeb(getActivity(), bannerListBean.getUrl(), bannerListBean.getTitle(), false, true, mShareBean, true, -1);
            }
        });

        // Indicator dots and auto-turning are added only when there is more than one image, so a
        // single banner stays still; because this method runs once, the image count of the first
        // response decides this.
        if (mImageUrl.size() > 1) {
            convert.setPageIndicator(new int[]{R.mipmap.icon_home_tab_3x_nor, R.mipmap.icon_home_tab_3x_sel})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            startTuining();
        }
    }

    /**
     * Starts auto-turning only if the banner is not already turning.
     */
    public void startTuining() {
        if (!mConvenientBanner.isTurning()) {
            mConvenientBanner.startTurning();
        }
    }
}
