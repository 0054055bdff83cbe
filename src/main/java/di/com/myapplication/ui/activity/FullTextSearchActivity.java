/*
 * A full-text search screen whose single multi-type adapter lists articles, classes, topics,
 * circles (SectionsBean), users, music and "more" rows. The keyboard's search action stores the
 * trimmed text in mSearchText and asks the presenter for results, which arrive in
 * showFullTextSearchList. A row tap opens a page chosen by the bean's type. A follow tap on a user
 * or circle row stores that bean in mCollectBean and sends an add or cancel request, and the four
 * collect callbacks then set its flag. The UserFollowEvent and CircleEvent subscribers apply
 * follow changes to matching rows by id.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.CircleEvent;
import di.com.myapplication.event.UserFollowEvent;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.FullTextMoreBean;
import di.com.myapplication.mode.bean.FullTextSearchBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.FullTextPresenter;
import di.com.myapplication.presenter.contract.FullTextContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.FullTextMultipleItemAdapter;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.ClearEditText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FullTextSearchActivity extends BaseMvpActivity<FullTextPresenter> implements FullTextContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.et_search)
    ClearEditText mEditText;

    /**
     * Holds a List<Object> of mixed bean types; every click position indexes that list.
     */
    private FullTextMultipleItemAdapter mAdapter;
    /**
     * Row of the last tapped item or follow button.
     */
    private int mPosition;
    /**
     * UsersBean or SectionsBean of the last follow tap. The four collect callbacks write their
     * result to this bean and redraw its row if it is still shown.
     */
    private Object mCollectBean;

    /**
     * Last submitted query, empty until the first search; also handed to the adapter and to the
     * "more" pages.
     */
    public String mSearchText = "";


    /**
     * Needs no extras.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, FullTextSearchActivity.class);
        return intent;
    }

    @Override
    public void showFullTextSearchList(List<Object> mList) {
        // A null or empty result clears the adapter's data and shows the placeholder image with a
        // hint.
        if (mList == null || mList.isEmpty()) {
            mAdapter.setNewData(null);
            setEmptyView(mAdapter, mRvList, R.mipmap.img_no_search_img_placeholder_xxhdpi, "暂无信息，请换关键字");
            return;
        }

        // The keyword is set before setNewData so that the rows bound by the new data see the
        // current query.
        mAdapter.setKeyWork(mSearchText);
        mAdapter.setNewData(mList);

    }

    /**
     * Sets the flag on mCollectBean and redraws its row if still shown. Does nothing unless the
     * last follow tap was on a SectionsBean.
     */
    @Override
    public void addCollectSuccess() {
        if (mCollectBean instanceof FullTextSearchBean.SectionsBean) {
            ((FullTextSearchBean.SectionsBean) mCollectBean).setWhetherCollect(true);
            // indexOf returns -1 when the bean is no longer in the list, for example after a new
            // search replaced the data; the flag is still set but no row is redrawn.
            int index = mAdapter.getData().indexOf(mCollectBean);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void cancelCollectSuccess() {
        if (mCollectBean instanceof FullTextSearchBean.SectionsBean) {
            ((FullTextSearchBean.SectionsBean) mCollectBean).setWhetherCollect(false);
            int index = mAdapter.getData().indexOf(mCollectBean);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Same as above, for a UsersBean.
     */
    @Override
    public void addUserCollectSuccess() {
        if (mCollectBean instanceof FullTextSearchBean.UsersBean) {
            ((FullTextSearchBean.UsersBean) mCollectBean).setWhetherCollect(true);
            int index = mAdapter.getData().indexOf(mCollectBean);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void cancelUserCollectSuccess() {
        if (mCollectBean instanceof FullTextSearchBean.UsersBean) {
            ((FullTextSearchBean.UsersBean) mCollectBean).setWhetherCollect(false);
            int index = mAdapter.getData().indexOf(mCollectBean);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        }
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
    protected void initPresenter() {
        mPresenter = new FullTextPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.full_text_activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        // Pads the search bar root by the status bar height so it is not drawn under the status
        // bar.
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_search));
        mAdapter = new FullTextMultipleItemAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color))
                .build());

        mRvList.setAdapter(mAdapter);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed, even with empty text; other
                // actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchText = mEditText.getText().toString().trim();
                    // With empty text no request is sent, the keyboard stays open and the old
                    // results remain.
                    if (!TextUtils.isEmpty(mSearchText)) {
                        KeyboardUtils.hideSoftInput(FullTextSearchActivity.this);
                        search();
                    }
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data; the bean's runtime type picks the
                // branch below.
                Object object = (Object) adapter.getData().get(position);
                if (object != null) {
                    mPosition = position;
                    if (object instanceof FullTextSearchBean.ArticlesBean) {
                        FullTextSearchBean.ArticlesBean dataBean = (FullTextSearchBean.ArticlesBean) object;
                        if (dataBean != null) {
                            // The article's tag is used as the page title, with "今日知识" as the
                            // fallback when the tag is empty.
                            ActivityJumpHelper.doJumpToWeb(FullTextSearchActivity.this,
                                    UrlManager.getDetailContentUrl(dataBean.getId() + ""),
                                    true, TextUtils.isEmpty(dataBean.getTag()) ? "今日知识" : dataBean.getTag());
                        }
                    } else if (object instanceof FullTextSearchBean.ClasssBean) {
                        FullTextSearchBean.ClasssBean dataBean = (FullTextSearchBean.ClasssBean) object;
                        if (dataBean != null) {
                            // The video URL is the image URL with every "jpg" replaced by "mp4",
                            // e.g. "img/jpg/1.jpg" becomes "img/mp4/1.mp4".
                            String videoUrl = dataBean.getVideoImg().replace("jpg", "mp4");
                            ActivityJumpHelper.doJumpWebViewVideoActivity(FullTextSearchActivity.this, UrlManager.getExpertClassUrl(dataBean.getId() + ""),
                                    videoUrl, dataBean.getId() + "");
                        }
                    } else if (object instanceof FullTextSearchBean.TopicsBean) {
                        FullTextSearchBean.TopicsBean dataBean = (FullTextSearchBean.TopicsBean) object;
                        if (dataBean != null) {
                            // The topic detail page takes a post bean; only its id is filled, and
                            // -1 is passed as the position.
                            CommunityPostData.DataBean.ListBean listBean = new CommunityPostData.DataBean.ListBean();
                            listBean.setId(dataBean.getId());
                            ActivityJumpHelper.doJumpCommunityPostDetailsActivity(FullTextSearchActivity.this, listBean, -1);
                        }
                    } else if (object instanceof FullTextSearchBean.SectionsBean) {
                        FullTextSearchBean.SectionsBean dataBean = (FullTextSearchBean.SectionsBean) object;
                        if (dataBean != null) {

                            // The circle's collect flag, id, image, intro and name are copied into
                            // the bean type that the circle details page takes, along with the row
                            // position.
                            CircleList.DataBean datas = new CircleList.DataBean();
                            datas.setWhetherCollect(dataBean.isWhetherCollect());
                            datas.setId(dataBean.getId());
                            datas.setImage(dataBean.getImage());
                            datas.setIntro(dataBean.getIntro());
                            datas.setName(dataBean.getName());

                            ActivityJumpHelper.doJumpCommunityCircleDetailsActivity(FullTextSearchActivity.this, datas, position);
                        }
                    } else if (object instanceof FullTextSearchBean.UsersBean) {
                        FullTextSearchBean.UsersBean dataBean = (FullTextSearchBean.UsersBean) object;
                        if (dataBean != null) {
                            // The user page takes a post bean whose user holds only the id.
                            CommunityPostData.DataBean.ListBean postInfo = new CommunityPostData.DataBean.ListBean();
                            CommunityPostData.DataBean.ListBean.UserBean userBean = new CommunityPostData.DataBean.ListBean.UserBean();
                            userBean.setId(dataBean.getId());
                            postInfo.setUser(userBean);
                            ActivityJumpHelper.doJumpCommunityUserInfoActivity(FullTextSearchActivity.this, postInfo, position);
                        }
                    } else if (object instanceof FullTextSearchBean.MusicsBean) {
                        FullTextSearchBean.MusicsBean dataBean = (FullTextSearchBean.MusicsBean) object;
                        if (dataBean != null) {
                            ActivityJumpHelper.doJumpPlayMusic(FullTextSearchActivity.this, dataBean.getId() + "");
                        }
                    } else if (object instanceof FullTextMoreBean) {

                        FullTextMoreBean dataBean = (FullTextMoreBean) object;
                        if (dataBean != null) {

                            // "More" types 1–4 are remapped for the more page: 1→1, 4→2, 2→3, 3→4,
                            // so a row of type 4 opens with type 2. Type 6 opens circle search,
                            // type 5 opens user search, and any other type does nothing.
                            if (dataBean.getType() == 1 || dataBean.getType() == 2 || dataBean.getType() == 3 || dataBean.getType() == 4) {
                                int type = 0;
                                if (dataBean.getType() == 1) {
                                    type = 1;
                                } else if (dataBean.getType() == 4) {
                                    type = 2;
                                } else if (dataBean.getType() == 2) {
                                    type = 3;
                                } else if (dataBean.getType() == 3) {
                                    type = 4;
                                }
                                ActivityJumpHelper.doJumpFullTextSearchMoreActivity(FullTextSearchActivity.this, mSearchText, type, 0);
                            } else if (dataBean.getType() == 6) {//圈子
                                ActivityJumpHelper.doJumpCircleSearchMoreActivity(FullTextSearchActivity.this, mSearchText);
                            } else if (dataBean.getType() == 5) {//用户
                                ActivityJumpHelper.doJumpUserSearchMoreActivity(FullTextSearchActivity.this, mSearchText);
                            }

                        }

                    }


                }

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_follow:
                        // Read from the adapter's data at the tapped position, the same list the
                        // collect callbacks search with indexOf.
                        Object object = (Object) adapter.getData().get(position);
                        // The tapped bean is stored before the request so that the success
                        // callback updates it.
                        mPosition = position;
                        if (object != null) {
                            // The current flag chooses cancel or add; the flag itself changes only
                            // when a success callback runs. User ids are sent as strings, circle
                            // ids as they are.
                            if (object instanceof FullTextSearchBean.UsersBean) {
                                FullTextSearchBean.UsersBean dataBean = (FullTextSearchBean.UsersBean) object;
                                mCollectBean = dataBean;
                                if (dataBean.isWhetherCollect()) {
                                    mPresenter.cancelUserCollect(dataBean.getId() + "");
                                } else {
                                    mPresenter.addUserCollect(dataBean.getId() + "");
                                }
                            } else if (object instanceof FullTextSearchBean.SectionsBean) {
                                FullTextSearchBean.SectionsBean dataBean = (FullTextSearchBean.SectionsBean) object;
                                mCollectBean = dataBean;
                                if (dataBean.isWhetherCollect()) {
                                    mPresenter.cancelCollect(dataBean.getId());
                                } else {
                                    mPresenter.addCollect(dataBean.getId());
                                }
                            }
                        }

                        break;
                }

            }
        });


        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Reads mSearchText, so the editor listener sets it before calling this.
     */
    private void search() {
        mPresenter.getFullTextSearchList(mSearchText);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Subscribe
    public void updateUserFollowStatus(UserFollowEvent event) {
        if (event != null) {
            // Scans for the first user row with the event's id, sets its flag and redraws that
            // row; the return stops after one match, so later duplicates stay unchanged.
            List<Object> datas = mAdapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof FullTextSearchBean.UsersBean) {
                    FullTextSearchBean.UsersBean dataBean = (FullTextSearchBean.UsersBean) datas.get(i);
                    if (dataBean.getId() == event.getId()) {
                        ((FullTextSearchBean.UsersBean) mAdapter.getData().get(i)).setWhetherCollect(event.isCollect());
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe
    public void updateCircleData(CircleEvent event) {
        // Same scan for circle rows: the first SectionsBean with the event's id takes the event's
        // collect flag and is redrawn.
        if (event != null) {
            List<Object> datas = mAdapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof FullTextSearchBean.SectionsBean) {
                    FullTextSearchBean.SectionsBean dataBean = (FullTextSearchBean.SectionsBean) datas.get(i);
                    if (dataBean.getId() == event.getId()) {
                        ((FullTextSearchBean.SectionsBean) mAdapter.getData().get(i)).setWhetherCollect(event.isCollect());
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

}
