/*
 * Shows the user's messages as a list that grows page by page. doLazyLoad asks the presenter for
 * page mPage, and the presenter answers through showMessageList. That method appends a non-empty
 * page and advances mPage, or ends the adapter's load-more and, near the start, sets the empty
 * view. initView must run before any answer arrives, because the adapter it creates receives the
 * data.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.mode.bean.MyMessageBean;
import di.com.myapplication.presenter.MyMessageNotificationPresenter;
import di.com.myapplication.presenter.contract.MyMessageNotiftContract;
import di.com.myapplication.ui.adapter.MyMessageAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyMessageFragment extends BaseMvpFragment<MyMessageNotificationPresenter> implements
        MyMessageNotiftContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private MyMessageAdapter mAdapter;
    /**
     * Starts at 0 and grows by one for each non-empty page received. It is the page number sent to
     * the presenter.
     */
    private int mPage;
    private View mNotDataView;


    /**
     * 获取fragment实例
     * */
    public static MyMessageFragment getInstance() {
        Bundle bundle = new Bundle();
        MyMessageFragment Fm = new MyMessageFragment();
        Fm.setArguments(bundle);
        return Fm;
    }

    @Override
    protected void doLazyLoad() {
        // Requests the page after the last one received, which is 0 on the first load.
        mPresenter.getMessageList(mPage);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyMessageNotificationPresenter();
    }

    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNotDataView = getActivity().getLayoutInflater().inflate(R.layout.common_no_result_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter = new MyMessageAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * A non-empty page is appended and load-more is marked complete. An empty or null page ends
     * load-more. While mPage is at most 1, meaning at most one page has arrived, the no-message
     * image and text are set as the empty view.
     */
    @Override
    public void showMessageList(List<MyMessageBean.ListBean> data) {
        if (data != null && !data.isEmpty()) {
            mPage++;
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
            if (mPage <= 1) {
                setEmptyView(mAdapter, mRecyclerView, R.mipmap.common_img_no_data_message_xxhdpi, "暂无消息，快去互动吧");
            }
        }
    }

}
