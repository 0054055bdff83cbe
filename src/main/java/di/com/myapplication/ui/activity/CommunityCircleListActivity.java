/*
 * Lets the user pick one circle from a list and then publish a post whose title, content and image
 * JSON came in the launching intent. Instance builds that intent and getIntentData reads the three
 * extras back. initView sets up the list with a single-selection click handler that records the
 * chosen circle name in mTabStr. initData asks the presenter for circles, which arrive through
 * showCircleList. The title-right click sends the post through the presenter, and sendPostResult
 * hands the new post id back to the caller and closes the screen.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CircleListBean;
import di.com.myapplication.presenter.CommunityCircleListPresenter;
import di.com.myapplication.presenter.contract.CommunityCircleListContract;
import di.com.myapplication.ui.adapter.CommunityPostCircleListAdapter;
import di.com.myapplication.util.ToastUtils;

import java.util.List;

public class CommunityCircleListActivity extends BaseMvpActivity<CommunityCircleListPresenter> implements CommunityCircleListContract.View {
    /**
     * Extra keys shared by Instance, getIntentData and the result intent of sendPostResult; the
     * screen reading the result must look up POST_ID.
     */
    public static final String POST_TITLE = "title";
    public static final String POST_CONTENT = "content";
    public static final String POST_IMAGE_JSON = "imagejson";
    public static final String POST_ID = "post_id";
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private CommunityPostCircleListAdapter mAdapter;

    private String mTitle;
    private String mContent;
    private String mImageJson;
    /**
     * Name of the circle currently selected; it stays null until an item is tapped, and while null
     * the publish click does nothing.
     */
    private String mTabStr;

    /**
     * Any of the three values may be null; a null or empty title or content later makes the
     * publish click return without sending.
     */
    public static Intent Instance(Context ctx, String title, String content, String imagejson) {
        Intent intent = new Intent(ctx, CommunityCircleListActivity.class);
        intent.putExtra(POST_TITLE, title);
        intent.putExtra(POST_CONTENT, content);
        intent.putExtra(POST_IMAGE_JSON, imagejson);
        return intent;
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showErr() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mTitle = getIntent().getStringExtra(POST_TITLE);
        mContent = getIntent().getStringExtra(POST_CONTENT);
        mImageJson = getIntent().getStringExtra(POST_IMAGE_JSON);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showCircleList(List<CircleListBean.DataBean> list) {
        // A null or empty reply is ignored and leaves the current rows untouched; a non-empty one
        // is appended rather than replacing them.
        if (list == null || list.isEmpty()) return;
        mAdapter.addData(list);
    }

    @Override
    public void sendPostResult(int id) {
        //发送成功
        Intent intent = new Intent();
        intent.putExtra(POST_ID, id);
        // Result code 106 carrying POST_ID is what the launching screen receives on success, with
        // the id reported by the presenter.
        setResult(106, intent);
        finish();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityCircleListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_post_circle_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the circle list with a fixed label; the reply goes to showCircleList, which
        // relies on mAdapter created in initView.
        mPresenter.getCircleList("全部");
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("选着圈子");
        setTitleRight("发布");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunityPostCircleListAdapter(this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color)).build());

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so exactly one item is selected after the tap, and
                // the whole list is redrawn because the old selection can be on any row.
                for (CircleListBean.DataBean bean : mAdapter.getData()) {
                    bean.setSelect(false);
                }
                CircleListBean.DataBean bean = mAdapter.getData().get(position);
                bean.setSelect(true);
                mAdapter.notifyDataSetChanged();
                mTabStr = bean.getName();
            }
        });
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        //发布
        if (TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(mContent) || TextUtils.isEmpty(mTabStr)) {
            return;
        }
        // The image JSON is not checked and is passed even when null.
        mPresenter.sendPost(mTitle, mContent, mImageJson, mTabStr);
    }
}
