/*
 * Shows the wallet profit screen: a header with usable, frozen and today's saved amounts above a
 * paged list of rebate orders. doLazyLoad asks the presenter for account info, the first order
 * page and the update status, which come back through showAccountInfo, showTbkRebateOrder and
 * updateStatusSuccess. Tapping the money title opens the withdrawal popup when the usable balance
 * is at least 5, and otherwise the host WalletActivity's tips dialog. refreshList restarts the
 * list from page 1 and flags the next result to replace the rows.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.AccountInfo;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.presenter.WalletProfitPresenter;
import di.com.myapplication.presenter.contract.WalletProfitContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.activity.WalletActivity;
import di.com.myapplication.ui.adapter.WalletProfitAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.NumberUtil;
import di.com.myapplication.widget.WalletCashWithdrawalPopupWindow;
import di.com.myapplication.widget.dialog.dialogfragment.DoubtDialogFragment;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletProfitFragment extends BaseMvpFragment<WalletProfitPresenter>
        implements WalletProfitContract.View,
        IOtherDialogListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private TextView mTvMoney;
    private TextView mTvFreezingAmount;
    private TextView mTvTodayHasBeenSaved;
    private WalletProfitAdapter mAdapter;
    /**
     * Next 1-based page to request; it advances only when a non-empty page is appended.
     */
    private int mPage = 1;
    /**
     * Null until showAccountInfo runs; taps on the money title are ignored while it is null.
     */
    private Double mAccountUsable;

    /**
     * Set by refreshList so the next result replaces the rows; cleared as soon as that result is
     * shown.
     */
    public boolean isRefresh = false;
    private WalletCashWithdrawalPopupWindow mWalletCashWithdrawalPopupWindow;

    public static WalletProfitFragment newInstance() {

        Bundle args = new Bundle();

        WalletProfitFragment fragment = new WalletProfitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WalletProfitPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void doLazyLoad() {
        mPresenter.getAccountInfo();
        // Uses the same arguments as load-more and refreshList, so all three share one paging
        // scheme.
        mPresenter.getTbkRebateOrderList(8, mPage);

        mPresenter.getUpdateStatus();
    }

    @Override
    protected void initView() {
        mAdapter = new WalletProfitAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);
        // setHeaderAndEmpty keeps the balance header visible even when the empty placeholder
        // replaces the rows.
        mAdapter.addHeaderView(addHeadView(null));
        mAdapter.setHeaderAndEmpty(true);
        // Requests mPage, which has already been advanced past the last appended page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getTbkRebateOrderList(8, mPage);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private View addHeadView(View.OnClickListener listener) {

        // The list's parent supplies layout params, but the view is not attached (false) so the
        // adapter can add it as a header.
        View view = getActivity().getLayoutInflater().inflate(R.layout.wallet_rebate_head_view, (ViewGroup) mRvList.getParent(), false);
        ImageView ivQuestion = (ImageView) view.findViewById(R.id.iv_question);
        mTvMoney = (TextView) view.findViewById(R.id.tv_money_number);
        mTvFreezingAmount = (TextView) view.findViewById(R.id.tv_freezing_amount_result);
        mTvTodayHasBeenSaved = (TextView) view.findViewById(R.id.tv_today_has_been_saved_result);
        view.findViewById(R.id.tv_money_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAccountUsable == null) {
                    return;
                }
                // Threshold check: a balance of 4.99 opens the tips dialog, while 5.00 opens the
                // withdrawal popup; the tips path requires the host activity to be WalletActivity.
                if (mAccountUsable < 5) {
                    ((WalletActivity) getActivity()).showTipsDialog();
                } else {
                    showSharePopWindow(mAccountUsable);
                }
            }
        });
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDoubtDialog();
            }
        });
        // initView passes null, so the header itself has no click handler; only its child views
        // react.
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void showAccountInfo(AccountInfo accountInfo) {
        // The raw balance is kept in mAccountUsable for the threshold check, while the text shows
        // a value formatted to two decimals.
        mTvMoney.setText("￥" + NumberUtil.leep2DecimalPlaces(accountInfo.getAccountUsable()));
        mAccountUsable = accountInfo.getAccountUsable();
        mTvFreezingAmount.setText("￥" + NumberUtil.leep2DecimalPlaces(accountInfo.getAccountFreeze()));
        mTvTodayHasBeenSaved.setText("￥" + NumberUtil.leep2DecimalPlaces(accountInfo.getTodaySaveing()));
    }

    @Override
    public void showTbkRebateOrder(List<TbkRebateOrder.ListBean> data) {
        // A refresh result replaces the rows without ending or completing load-more, and mPage
        // stays as refreshList set it.
        if (isRefresh) {
            mAdapter.setNewData(data);
            isRefresh = false;
        } else {
            // An empty page ends paging; the placeholder appears only when no page has loaded yet.
            if (data == null || data.isEmpty()) {
                mAdapter.loadMoreEnd();
                if (mPage <= 1) {
                    setEmptyView(mAdapter, mRvList, R.mipmap.icon_no_order, "暂无订单,快去下单吧");
                }
            } else {
                mPage++;
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showToast(String warn) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void updateStatusSuccess() {
        //发布通知更新点
        EventBus.getDefault().postSticky(new MessageEvent("read_point"));

    }

    /**
     * 显示弹窗
     */
    private void showDoubtDialog() {
        // Request code 44 routes this dialog's button clicks back to onOtherClicked.
        DoubtDialogFragment
                .createBuilder(getActivity(), getChildFragmentManager())
                .setRequestCode(44)
                .setEjectPostition(Gravity.CENTER)
                .setFullScreen(false)
                .show();
    }

    @Override
    public void onOtherClicked(int requestCode) {
        switch (requestCode) {
            // Opens the StoreFragment instance returned by findFragment.
            case 44:
                //点击买商品
                start(findFragment(StoreFragment.class));

                break;
        }
    }

    private void showSharePopWindow(double money) {
        // A new popup is built on every tap, so the check that follows always sees a non-null
        // popup; the listener is attached after show and passes the balance on to the withdrawal
        // screen.
        mWalletCashWithdrawalPopupWindow = new WalletCashWithdrawalPopupWindow(getActivity());
        if (mWalletCashWithdrawalPopupWindow != null &&
                !mWalletCashWithdrawalPopupWindow.isShowing()) {
            mWalletCashWithdrawalPopupWindow.show();
        }
        mWalletCashWithdrawalPopupWindow.setListener(new WalletCashWithdrawalPopupWindow.IWalletCashWithdrawalListener() {
            @Override
            public void goWalletCashWithdrawal() {
                ActivityJumpHelper.doJumpWalletCashWithdrawalActivity(getActivity(), money);
            }
        });
    }

    @Subscribe
    public void refreshList() {
        // Resets paging to page 1 and flags the result to replace the current rows.
        isRefresh = true;
        mPage = 1;
        mPresenter.getTbkRebateOrderList(8, mPage);
    }
}
