/*
 * Runs a paged keyword search over one content category and shows the mixed results in a single
 * list. The starting keyword, search type and content type arrive as intent extras written by
 * Instance and read back in getIntentData, and initData sends the first request when both the
 * keyword and the type are set. The presenter answers through showFullTextSearchList, which
 * replaces or appends to the adapter depending on isSearch, and advances mPage after each
 * non-empty page. Tapping a row opens a detail screen chosen by the row's bean type, while tapping
 * a follow button asks the presenter to follow or unfollow.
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
import di.com.myapplication.mode.bean.FullTextSearchBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.FullTextSearchLookAtMorePresenter;
import di.com.myapplication.presenter.contract.FullTextSearchLookAtMoreContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.FullTextMultipleItemAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.ClearEditText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FullTextSearchLookAtMoreActivity extends BaseMvpActivity<FullTextSearchLookAtMorePresenter>
        implements FullTextSearchLookAtMoreContract.View {


    /**
     * Extra keys shared by Instance and getIntentData; if a key is changed in one place but not
     * the other, the field falls back to its default (null text, 0 types).
     */
    public static final String FULL_TEXT_SEARCH_TEXT = "searchText";
    public static final String FULL_TEXT_SEARCH_TEXT_TYPE = "searchType";
    public static final String FULL_TEXT_SEARCH_CONTENT_TYPE = "contentType";
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.et_search)
    ClearEditText mEditText;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Keyword sent with every request, including load-more pages; it is replaced by the trimmed
     * edit text when the user presses the search key.
     */
    public String mSearchText = "";
    /**
     * Zero means no search type; initData then skips the automatic first request.
     */
    private int mSearchType;
    private int mContentType;
    private FullTextMultipleItemAdapter mAdapter;
    /**
     * Next page to request, counted from 1. search resets it to 1, and it rises only when a page
     * comes back non-empty, so after pages 1 and 2 load it holds 3.
     */
    private int mPage = 1;
    private int mPosition;
    /**
     * True while the next response belongs to a fresh search from the edit box, so that response
     * replaces the list instead of being appended to it.
     */
    private boolean isSearch = false;

    /**
     * Builds the launch intent; getIntentData reads the three values back under the same keys.
     */
    public static Intent Instance(Context ctx, String searchText, int searchType, int mContentType) {
        Intent intent = new Intent(ctx, FullTextSearchLookAtMoreActivity.class);
        intent.putExtra(FULL_TEXT_SEARCH_TEXT, searchText);
        intent.putExtra(FULL_TEXT_SEARCH_TEXT_TYPE, searchType);
        intent.putExtra(FULL_TEXT_SEARCH_CONTENT_TYPE, mContentType);
        return intent;
    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FullTextSearchLookAtMorePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.full_text_activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        //状态栏占位
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_search));
        // mAdapter stays null until this point, which is why showErr checks it before use.
        mAdapter = new FullTextMultipleItemAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color))
                .build());

        mRvList.setAdapter(mAdapter);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling. A blank or all-space entry trims to
                // empty and starts no search, but the action is still consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    mSearchText = mEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(mSearchText)) {
                        //收起键盘
                        KeyboardUtils.hideSoftInput(FullTextSearchLookAtMoreActivity.this);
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
                // The adapter's data holds several bean types, so the row's class decides which
                // screen opens.
                Object object = (Object) adapter.getData().get(position);
                if (object != null) {
                    mPosition = position;
                    if (object instanceof FullTextSearchBean.ArticlesBean) {
                        FullTextSearchBean.ArticlesBean articlesBean = (FullTextSearchBean.ArticlesBean) object;
                        // Articles open the detail page for their id in a web view, titled with
                        // the article tag or, when the tag is empty, a fixed default title.
                        if (articlesBean != null) {
                            //跳转到web界面
                            ActivityJumpHelper.doJumpToWeb(FullTextSearchLookAtMoreActivity.this, UrlManager.getDetailContentUrl("" + articlesBean.getId()), true, TextUtils.isEmpty(articlesBean.getTag()) ? "今日知识" : articlesBean.getTag());
                        }
                    } else if (object instanceof FullTextSearchBean.ClasssBean) {
                        FullTextSearchBean.ClasssBean classsBean = (FullTextSearchBean.ClasssBean) object;
                        if (classsBean != null) {
                            // The video address comes from the cover image URL with every "jpg"
                            // replaced by "mp4", so .../c1.jpg becomes .../c1.mp4; the class id
                            // feeds both the expert class page URL and the last argument.
                            String videoUrl = classsBean.getVideoImg().replace("jpg", "mp4");
                            ActivityJumpHelper.doJumpWebViewVideoActivity(FullTextSearchLookAtMoreActivity.this, UrlManager.getExpertClassUrl("" + classsBean.getId()), videoUrl, "" + classsBean.getId());

                        }
                    } else if (object instanceof FullTextSearchBean.TopicsBean) {
                        FullTextSearchBean.TopicsBean topicsBean = (FullTextSearchBean.TopicsBean) object;
                        if (topicsBean != null) {
                            // The post detail screen takes a list bean, so one is built carrying
                            // only the topic id, and -1 is passed as the position.
                            CommunityPostData.DataBean.ListBean bean = new CommunityPostData.DataBean.ListBean();
                            bean.setId(topicsBean.getId());
                            ActivityJumpHelper.doJumpCommunityPostDetailsActivity(FullTextSearchLookAtMoreActivity.this, bean, -1);
                        }
                    } else if (object instanceof FullTextSearchBean.SectionsBean) {
                        FullTextSearchBean.SectionsBean sectionsBean = (FullTextSearchBean.SectionsBean) object;
                        if (sectionsBean != null) {
                            // Copies the five fields the circle detail screen needs into a circle
                            // bean, which is passed along with the row position.
                            CircleList.DataBean item = new CircleList.DataBean();
                            item.setWhetherCollect(sectionsBean.isWhetherCollect());
                            item.setId(sectionsBean.getId());
                            item.setImage(sectionsBean.getImage());
                            item.setIntro(sectionsBean.getIntro());
                            item.setName(sectionsBean.getName());
                            ActivityJumpHelper.doJumpCommunityCircleDetailsActivity(FullTextSearchLookAtMoreActivity.this, item, position);
                        }
                    } else if (object instanceof FullTextSearchBean.UsersBean) {
                        FullTextSearchBean.UsersBean usersBean = (FullTextSearchBean.UsersBean) object;
                        if (usersBean != null) {
                            // The user info screen reads the user from a post bean, so the user id
                            // is wrapped in a UserBean inside an otherwise empty ListBean.
                            CommunityPostData.DataBean.ListBean contentBean = new CommunityPostData.DataBean.ListBean();
                            CommunityPostData.DataBean.ListBean.UserBean userBean = new CommunityPostData.DataBean.ListBean.UserBean();
                            userBean.setId(usersBean.getId());
                            contentBean.setUser(userBean);
                            ActivityJumpHelper.doJumpCommunityUserInfoActivity(FullTextSearchLookAtMoreActivity.this, contentBean, position);
                        }
                    } else if (object instanceof FullTextSearchBean.MusicsBean) {
                        FullTextSearchBean.MusicsBean musicsBean = (FullTextSearchBean.MusicsBean) object;
                        if (musicsBean != null) {
                            // Music rows pass only their id, as a string, to the player screen.
                            ActivityJumpHelper.doJumpPlayMusic(FullTextSearchLookAtMoreActivity.this, "" + musicsBean.getId());
                        }
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button is handled; clicks on any other child view fall through
                // to default.
                switch (view.getId()) {
                    case R.id.tv_follow:
                        //关注
                        Object object = (Object) adapter.getData().get(position);
                        mPosition = position;
                        if (object != null) {
                            if (object instanceof FullTextSearchBean.UsersBean) {
                                FullTextSearchBean.UsersBean usersBean = (FullTextSearchBean.UsersBean) object;
                                // The row's current follow flag chooses the request: a followed
                                // user is unfollowed, and an unfollowed one is followed. User ids
                                // are sent as strings, while circle ids are passed as they are.
                                if (usersBean.isWhetherCollect()) {
                                    //已经有关注,取消关注
                                    mPresenter.cancelUserCollect("" + usersBean.getId());
                                } else {
                                    //没有关注,去关注
                                    mPresenter.addUserCollect("" + usersBean.getId());
                                }
                            } else if (object instanceof FullTextSearchBean.SectionsBean) {
                                FullTextSearchBean.SectionsBean sectionsBean = (FullTextSearchBean.SectionsBean) object;
                                if (sectionsBean.isWhetherCollect()) {
                                    //取消关注
                                    mPresenter.cancelCollect(sectionsBean.getId());
                                } else {
                                    //关注
                                    mPresenter.addCollect(sectionsBean.getId());
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Load-more requests reuse the current keyword, type and mPage, so the page requested is
        // whatever showFullTextSearchList last advanced it to.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getFullTextSearchList(mSearchText, mSearchType, mPage, mContentType);
            }
        }, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts a new search from page 1 and marks the next response as a replacement for the current
     * list.
     */
    private void search() {
        isSearch = true;
        mPage = 1;
        mPresenter.getFullTextSearchList(mSearchText, mSearchType, mPage, mContentType);
    }

    @Override
    public void showFullTextSearchList(List<Object> mList) {
        // With isSearch set, a non-empty page replaces the list and clears the flag. An empty page
        // clears the list, shows the no-result placeholder and ends loading; the flag then stays
        // set, so the next response also replaces the list.
        if (isSearch) {
            if (mList != null && !mList.isEmpty()) {
                mAdapter.setKeyWork(mSearchText);
                mAdapter.setNewData(mList);
                mAdapter.loadMoreComplete();
                mPage++;
                isSearch = false;
            } else {
                mAdapter.setNewData(null);
                setEmptyView(mAdapter, mRvList, R.mipmap.img_no_search_img_placeholder_xxhdpi, "暂无信息，请换关键字");
                mAdapter.loadMoreEnd();
            }
        } else {
            // Otherwise the response is appended, which covers both load-more pages and the first
            // page requested by initData. For example, initData loads page 1 into the empty
            // adapter and mPage becomes 2, so the next scroll to the end asks for page 2.
            if (mList != null && !mList.isEmpty()) {
                mAdapter.setKeyWork(mSearchText);
                mAdapter.addData(mList);
                mAdapter.loadMoreComplete();
                mPage++;
            } else {
                // An empty page shows the placeholder only when nothing has loaded yet (mPage
                // still 1); in every case loadMoreEnd stops further page requests.
                if (mPage <= 1) {
                    mAdapter.setNewData(null);
                    setEmptyView(mAdapter, mRvList, R.mipmap.img_no_search_img_placeholder_xxhdpi, "暂无信息，请换关键字");
                }
                mAdapter.loadMoreEnd();
            }

        }
    }

    @Override
    public void addCollectSuccess() {
    }

    @Override
    public void cancelCollectSuccess() {
    }

    @Subscribe
    public void updateCircleData(CircleEvent event) {
    }

    @Override
    public void addUserCollectSuccess() {
    }

    @Subscribe
    public void updateUserFollowStatus(UserFollowEvent event) {
    }

    @Override
    public void cancelUserCollectSuccess() {
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra gives null when the extra is absent; the two ints default to 0, which
        // disables the automatic first search in initData.
        mSearchText = getIntent().getStringExtra(FULL_TEXT_SEARCH_TEXT);
        mSearchType = getIntent().getIntExtra(FULL_TEXT_SEARCH_TEXT_TYPE, 0);
        mContentType = getIntent().getIntExtra(FULL_TEXT_SEARCH_CONTENT_TYPE, 0);
    }


    @Override
    protected void initData() {
        super.initData();
        // Relies on getIntentData having filled the fields. With an empty keyword or a zero type,
        // the screen waits for the user to search. This first request runs with isSearch false, so
        // its result is appended.
        if (!TextUtils.isEmpty(mSearchText) && mSearchType != 0) {
            mPresenter.getFullTextSearchList(mSearchText, mSearchType, mPage, mContentType);
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are dropped, so a blank toast is never shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showErr() {
        // Reports the pending load-more to the adapter as failed; the null check covers the time
        // before initView creates the adapter.
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

}
