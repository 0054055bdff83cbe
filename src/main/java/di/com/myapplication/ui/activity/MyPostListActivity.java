/*
 * Activity typed to CommunityPostPresenter that implements CommunityPostContract.View. Through
 * that contract it can receive a page of community posts and the result of an up or cancel-up
 * action for a list position. Each callback body here is empty, getLayout returns 0 and getContext
 * returns null.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;

import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.presenter.CommunityPostPresenter;
import di.com.myapplication.presenter.contract.CommunityPostContract;

import java.util.List;

public class MyPostListActivity extends BaseMvpActivity<CommunityPostPresenter> implements CommunityPostContract.View {

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayout() {
        return 0;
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
    public void showPostList(List<CommunityPostData.DataBean.ListBean> data) {

    }

    @Override
    public void postUpResult(int position) {

    }

    @Override
    public void postCancelResult(int position) {

    }
}
