/*
 * Shop home page that acts only as a container: on its first lazy init it loads a
 * PregnancyShopFragment into the fl_third_container frame. Presenter setup, view setup, lazy load
 * and every CommodityContract.View callback have empty bodies, so the child fragment carries all
 * visible content.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.presenter.CommodityPresenter;
import di.com.myapplication.presenter.contract.CommodityContract;

public class CommodityHomeFragment extends BaseMvpFragment<CommodityPresenter> implements CommodityContract.View {


    public static CommodityHomeFragment newInstance() {
        Bundle args = new Bundle();
        CommodityHomeFragment fragment = new CommodityHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doLazyLoad() {

    }

    @Override
    protected int getLayout() {
        return R.layout.commodity_fragment_home;
    }

    @Override
    protected void initView() {


    }

    @Override
    public void showMenuList() {

    }

    @Override
    public void showContentList() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The lookup stops a second PregnancyShopFragment from being stacked into the container
        // when the fragment system has already restored the first.
        if (findChildFragment(PregnancyShopFragment.class)==null){
            loadRootFragment(R.id.fl_third_container, PregnancyShopFragment.newInstance("111"));
        }
    }
}
