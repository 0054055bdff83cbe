/*
 * Shows a notification list that is set up empty with a "no messages" placeholder. initView
 * attaches an adapter and inflates the no-result layout. doLazyLoad then fills that layout's text
 * and image and installs it as the adapter's empty view, so initView has to run first. None of the
 * presenter callbacks in this class change the list.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.mode.bean.MyMessageBean;
import di.com.myapplication.presenter.MyMessageNotificationPresenter;
import di.com.myapplication.presenter.contract.MyMessageNotiftContract;
import di.com.myapplication.ui.adapter.MyNotifyAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyNotifyFragment extends BaseMvpFragment<MyMessageNotificationPresenter> implements
        MyMessageNotiftContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private MyNotifyAdapter mAdapter;
    /**
     * Inflated in initView without being attached. doLazyLoad fills it and gives it to the adapter
     * as the empty view.
     */
    private View mNotDataView;

    /**
     * 获取fragment实例
     * */
    public static MyNotifyFragment getInstance() {
        Bundle bundle = new Bundle();
        MyNotifyFragment Fm = new MyNotifyFragment();
        Fm.setArguments(bundle);
        return Fm;
    }

    @Override
    protected void doLazyLoad() {
        // The text view comes from the no-result layout inflated in initView, which is why
        // initView must already have run.
        TextView tvNotifyNull = (TextView) mNotDataView.findViewById(R.id.tv_no_result);
        showNoDataEmptyView(tvNotifyNull,R.mipmap.common_img_no_data_message_xxhdpi,"暂无消息，快去互动吧");
        // With no data in the adapter, this view is what the list displays.
        mAdapter.setEmptyView(mNotDataView);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNotDataView = getActivity().getLayoutInflater().inflate(R.layout.common_no_result_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter = new MyNotifyAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Subscribe
    public void MainMsgEvent(String event) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showErr() {
    }

    @Override
    public void showNotifyList() {
    }

    @Override
    public void showMessageList(List<MyMessageBean.ListBean> data) {
    }
}
