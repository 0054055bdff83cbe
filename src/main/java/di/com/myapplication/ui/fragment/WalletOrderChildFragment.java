/*
 * Shows one tab of the wallet order list in a RecyclerView and pages through it with a presenter.
 * doLazyLoad turns the tab title into a rebate status (null for all, 1 to 4 otherwise) and calls
 * getOrderList for page type "A" or getOrderListB for "B". The presenter answers through
 * showOrderList, which appends or replaces rows and advances mPage. refresh restarts from page 1
 * with the status taken from the parent WalletOrderFragment. mPage, mIsRefresh and mRebateStatus
 * are shared by the first load, load-more, refresh and the callback.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.presenter.WalletOrderPresenter;
import di.com.myapplication.presenter.contract.WalletOrderContract;
import di.com.myapplication.ui.adapter.WalletOrderChildAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.widget.WrapContentLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * des:
 * 订单列表Fragment-child
 */
public class WalletOrderChildFragment extends BaseMvpFragment<WalletOrderPresenter> implements WalletOrderContract.View {

    /**
     * Tab titles that doLazyLoad compares against mTitle; the titles passed to newInstance must
     * match these strings exactly or no status is chosen.
     */
    public static final String KEY_PAID = "已付款";
    public static final String KEY_SETTLED = "已结算";
    public static final String KEY_FAILURE = "已失效";
    public static final String KEY_RIGHTS_PROTECTION = "维权";
    public static final String KEY_ALL = "全部";

    public static final String TAB_TITLE = "title";
    public static final String TAB_PAGE_TYPE = "tab_type";
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private WalletOrderChildAdapter mAdapter;
    /**
     * Next 1-based page to request; it advances only after a non-empty page arrives, so a failed
     * or empty request asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Set by refresh so the next result replaces the list instead of appending; cleared only when
     * a non-empty page arrives.
     */
    private boolean mIsRefresh = false;
    private WalletOrderFragment mOrderFragment;
    private String mTitle;
    //请求的返利状态
    private Integer mRebateStatus;
    //请求的列表参数
    private String mPageType;
    /**
     * Becomes true once doLazyLoad has sent its first request; read through getLoad.
     */
    private boolean isLoad = false;

    /**
     * pageType: 列表类型 "A" 或 "B"
     */
    public static WalletOrderChildFragment newInstance(String title, String pageType) {

        // Both values are read back in getIntentData.
        Bundle bundle = new Bundle();
        bundle.putString(TAB_TITLE, title);
        bundle.putString(TAB_PAGE_TYPE, pageType);
        WalletOrderChildFragment orderChildFragment = new WalletOrderChildFragment();
        orderChildFragment.setArguments(bundle);
        return orderChildFragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mTitle = bundle.getString(TAB_TITLE);
        mPageType = bundle.getString(TAB_PAGE_TYPE);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WalletOrderPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.wallet_order_fragment_recyclerview;
    }

    @Override
    protected void doLazyLoad() {
        // Maps the title to a status, e.g. "已结算" gives 2; a title matching none of the keys leaves
        // mRebateStatus unchanged, which is null on first load and so requests all orders.
        if (KEY_ALL.equals(mTitle)) {
            //全部
            mRebateStatus = null;
        } else if (KEY_PAID.equals(mTitle)) {
            //已付款
            mRebateStatus = 1;
        } else if (KEY_SETTLED.equals(mTitle)) {
            //已结算
            mRebateStatus = 2;
        } else if (KEY_FAILURE.equals(mTitle)) {
            //已失效
            mRebateStatus = 3;
        } else if (KEY_RIGHTS_PROTECTION.equals(mTitle)) {
            //维权
            mRebateStatus = 4;
        }
        // mPageType must be non-null here; a value other than "A" or "B" sends no request, but
        // isLoad is still set.
        if (mPageType.equals("A")) {
            mPresenter.getOrderList(AccountManager.getInstance().getUid(), mRebateStatus, mPage);
        } else if (mPageType.equals("B")) {
            mPresenter.getOrderListB(AccountManager.getInstance().getUid(), mRebateStatus, mPage);
        }
        isLoad = true;
    }

    @Override
    protected void initView() {
        mAdapter = new WalletOrderChildAdapter(getActivity());
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The cast requires this fragment to be hosted as a child of WalletOrderFragment,
        // otherwise it throws ClassCastException.
        mOrderFragment = (WalletOrderFragment) getParentFragment();
    }

    @Override
    public void showOrderList(List<TbkRebateOrder.ListBean> listBeans) {
        // The bound view can be null when the callback arrives after the view is gone, so it is
        // looked up again before being used as the load-more target.
        if (mRvList == null) {
            mRvList = (RecyclerView) findViewById(R.id.rv_list);
        }
        // Load-more is enabled only when a page holds 8 or more rows; a shorter page is treated as
        // the last one. The listener requests mPage, which is already advanced below: a first page
        // of 8 rows sets mPage to 2, so scrolling asks for page 2.
        if (listBeans != null && listBeans.size() >= 8) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (mPageType.equals("A")) {
                        mPresenter.getOrderList(AccountManager.getInstance().getUid(), mRebateStatus, mPage);
                    } else if (mPageType.equals("B")) {
                        mPresenter.getOrderListB(AccountManager.getInstance().getUid(), mRebateStatus, mPage);
                    }
                }
            }, mRvList);
        } else {
            mAdapter.setEnableLoadMore(false);
        }
        if (mIsRefresh) {
            // Because refresh sets mPage to 1, an empty refresh result always clears the list and
            // shows the placeholder.
            if (null == listBeans || listBeans.isEmpty()) {
                mAdapter.loadMoreEnd();
                if (mPage <= 1 && mRvList != null) {
                    mAdapter.setNewData(null);
                    setEmptyView(mAdapter, mRvList, R.mipmap.icon_no_order, "暂无订单,快去下单吧");
                }
            } else {
                // Clearing the flag here makes later pages append instead of replacing.
                mIsRefresh = false;
                mPage++;
                mAdapter.loadMoreComplete();
                mAdapter.setNewData(listBeans);
            }
        } else {
            // An empty page ends paging; the placeholder is shown only when nothing has loaded yet
            // (mPage still 1).
            if (null == listBeans || listBeans.isEmpty()) {
                mAdapter.loadMoreEnd();
                if (mPage <= 1 && mRvList != null) {
                    mAdapter.setNewData(null);
                    setEmptyView(mAdapter, mRvList, R.mipmap.icon_no_order, "暂无订单，快去下单吧");
                }
            } else {
                mPage++;
                mAdapter.addData(listBeans);
                mAdapter.loadMoreComplete();
            }
        }
    }

    //刷新
    public void refresh(String pageType) {
        if (!TextUtils.isEmpty(pageType)) {
            // The parent's page value is used as the rebate status, with 0 mapped to null for all
            // orders; an empty pageType makes refresh do nothing.
            mRebateStatus = ((WalletOrderFragment) getParentFragment()).getPage();
            if (mRebateStatus == 0) {
                mRebateStatus = null;
            }
            if ("A".equals(pageType)) {
                mPage = 1;
                mIsRefresh = true;
                mPresenter.getOrderList(AccountManager.getInstance().getUid(), mRebateStatus, mPage);
            } else if ("B".equals(pageType)) {
                mPage = 1;
                mIsRefresh = true;
                mPresenter.getOrderListB(AccountManager.getInstance().getUid(), mRebateStatus, mPage);
            }
        }
    }

    @Override
    public void showToast(String warn) {
    }

    @Override
    public void showErr() {
    }

    /**
     * Lets callers tell whether this tab has already made its first lazy load.
     */
    public boolean getLoad() {
        return isLoad;
    }

    /**
     * 事件订阅
     */
    @Subscribe
    public void eventRefresh(MessageEvent messageEvent) {
        LogUtil.e("zhongp", "eventRefresh: " + messageEvent.getMessage());
        // Messages are only logged; an empty message returns early.
        if (TextUtils.isEmpty(messageEvent.getMessage())) {
            return;
        }
    }
}
