/*
 * Shows the wallet home screen, where a profit tab and an order tab switch between two child
 * fragments in fl_tab_container, and a back icon closes the host activity. onActivityCreated fills
 * mFragments, either by loading new children or by finding the ones already restored, and the tab
 * listeners read those entries to choose what to show and hide. The selected tab's label takes the
 * theme color, and the other tab's label turns dark grey.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class WalletFragment extends BaseFragment {

    /**
     * 钱包首页
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_order)
    TextView mTvOrder;

    public static final int FIRST = 0;
    public static final int SECOND = 1;

    /**
     * Holds the profit child at FIRST and the order child at SECOND, both set in
     * onActivityCreated.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];

    public static WalletFragment newInstance() {
        Bundle args = new Bundle();
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If a profit child is already attached, the children were restored with the fragment, so
        // existing instances are looked up and no new ones are loaded on top.
        SupportFragment firstFragment = findChildFragment(WalletProfitFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = WalletProfitFragment.newInstance();
            mFragments[SECOND] = WalletOrderFragment.newInstance();

            // Loads both children into the container, showing the one at index FIRST (profit) and
            // keeping the other hidden.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(WalletOrderFragment.class);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.wallet_fragment_home;
    }

    @Override
    protected void doLazyLoad() {

    }

    @Override
    protected void initView() {
        mTvProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is shown and the second hidden, so this tab shows profit and
                // hides orders.
                showHideFragment(mFragments[FIRST], mFragments[SECOND]);
                mTvProfit.setTextColor(getResources().getColor(R.color.app_theme_color));
                mTvOrder.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
            }
        });
        mTvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the order child and hides the profit child, then swaps the two label
                // colors.
                showHideFragment(mFragments[SECOND], mFragments[FIRST]);
                mTvProfit.setTextColor(getResources().getColor(R.color.cl_black_icon_4a4a4a));
                mTvOrder.setTextColor(getResources().getColor(R.color.app_theme_color));
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than popping just this fragment.
                getActivity().finish();
            }
        });
    }
}
