/*
 * Shows one community post: the list item passed in the Intent supplies an id, the presenter
 * returns the full post, and the post body loads into a WebView placed inside the comment list's
 * header. When the page reports its height through the JavaScript interface, resize sizes the
 * WebView, reveals the follow and comment areas and asks for the first page of comments. Presenter
 * callbacks change flags on the shared mPostBean and then redraw through updateUI or the narrower
 * icon methods, and some also post EventBus events. Comment paging state (mPage, isRefresh,
 * isNoData) is shared by showPostComment, the load-more listener, the author-filter dialog and the
 * comment-screen result. Share dialog callbacks build a share link from the post id and pass it to
 * a per-platform share object.
 */
package di.com.myapplication.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.Tencent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.CircleEvent;
import di.com.myapplication.event.PostEvent;
import di.com.myapplication.event.UserFollowEvent;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.MedalEnum;
import di.com.myapplication.mode.bean.PostCommentData;
import di.com.myapplication.mode.bean.PostDetailsBean;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.CommunityPostDetailsPresenter;
import di.com.myapplication.presenter.contract.CommunityPostDetailsContract;
import di.com.myapplication.thirdlogin.QQShare;
import di.com.myapplication.thirdlogin.SinaShare;
import di.com.myapplication.thirdlogin.ThirdShareManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityPostCommentAdapter;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.util.StringUtils;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.CustomMedalView;
import di.com.myapplication.widget.dialog.dialogfragment.PostDetailsDialogFragment;
import di.com.myapplication.widget.dialog.dialogfragment.ShareDialogFragment;
import di.com.myapplication.widget.dialog.iface.IPostDetailsDialogListener;
import di.com.myapplication.widget.dialog.iface.IShareDialogListener;
import di.com.myapplication.widget.web.JSHandle;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description : 帖子详情activity
 */

public class CommunityPostDetailsActivity extends BaseMvpActivity<CommunityPostDetailsPresenter> implements CommunityPostDetailsContract.View, IPostDetailsDialogListener,
        IShareDialogListener, WbShareCallback {
    /**
     * Intent extra keys written by Instance and read back in getIntentData.
     */
    public static final String ITEM_DATA = "item_details";
    public static final String ITEM_POSITION = "item_position";

    /**
     * Request code for the comment screen; onActivityResult reloads comments when that screen
     * returns CommunityCommentActivity.RESULT_CODE.
     */
    private static final int REQUESTCODE_COMMENT = 1;
    @BindView(R.id.iv_up)
    ImageView mIvUp;
    @BindView(R.id.re_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * These header views are not bound by ButterKnife because they live in the list header layout;
     * getHeadView assigns them, so they are null until initView calls it.
     */
    TextView mTitle;
    TextView mTvContent;
    ImageView mIvHead;
    TextView mTvNickName;
    TextView mTvCollect;
    TextView mTvUserCollect;
    LinearLayout mLlWebContent;
    ConstraintLayout mClUserFollow;
    ImageView mIvContent;
    LinearLayout mLlCircleFollow;
    TextView mTvTime;
    TextView tvCommentTitle;
    View mViewLine;
    TextView mTvLv;


    /**
     * List item taken from the Intent; its id drives the first detail request and the post like
     * toggles, and it is sent unchanged inside PostEvent.
     */
    private CommunityPostData.DataBean.ListBean mBean;
    /**
     * Full post returned by the presenter; null until showPostDetail runs, and most handlers read
     * it, so they depend on that call having happened.
     */
    private PostDetailsBean mPostBean;
    private CommunityPostCommentAdapter mAdapter;
    /**
     * Index of the post in the screen that launched this one, 0 when the extra is absent; it goes
     * to the presenter with like requests and comes back into PostEvent.
     */
    private int mPosition;

    private CustomMedalView mMedalView;
    /**
     * Number of medal slots to show for a multi-identity user, capped at 3 in updateUI.
     */
    private int medalLength;

    /**
     * Next comment page to request; starts at 1, advances only after a non-empty page, and is
     * reset to 1 whenever the list is reloaded from the start.
     */
    private int mPage = 1;
    /**
     * Holds either 0 or the author's user id, set in showPostComment from the filter value the
     * presenter reports; the menu dialog label and the load-more request both read it.
     */
    private int isOnlyAuthor = 0;
    private WebView mWebView;
    private JSHandle mJSHandler;
    /**
     * Set when a comment page comes back empty; while true, load more sends no request.
     */
    private boolean isNoData = false;
    /**
     * When true, the next showPostComment replaces the list instead of appending, then is cleared
     * once a non-empty page arrives.
     */
    private boolean isRefresh;


    /**
     * Tells the JavaScript handler each page URL as loading starts, and when loading ends runs a
     * script that passes the body's rendered height to stub.resize; stub is the name under which
     * initWebView registers mJSHandler.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // mJSHandler is created in initWebView, which initView runs before any URL is loaded,
            // so it exists by the time a page starts.
            mJSHandler.setPageUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.e("PostDetails", "run: getContentHeight====>" + view.getContentHeight());
            LogUtil.e("PostDetails", "run: getHeight====>" + view.getHeight());
            LogUtil.e("PostDetails", "run: getScale====>" + view.getScale());
            view.loadUrl("javascript:stub.resize(document.body.getBoundingClientRect().height)");
        }


    };

    /**
     * Builds the launch Intent; the bean must be Serializable because getIntentData reads it back
     * with getSerializableExtra.
     */
    public static Intent Instance(Context ctx, CommunityPostData.DataBean.ListBean bean, int position) {
        Intent intent = new Intent(ctx, CommunityPostDetailsActivity.class);
        intent.putExtra(ITEM_DATA, bean);
        intent.putExtra(ITEM_POSITION, position);
        return intent;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void getIntentData() {
        // A missing extra leaves mBean null, and initData then requests nothing, leaving the
        // screen empty.
        mBean = (CommunityPostData.DataBean.ListBean) getIntent().getSerializableExtra(ITEM_DATA);
        mPosition = getIntent().getIntExtra(ITEM_POSITION, 0);
    }

    @Override
    public void showErr() {

    }

    /**
     * The Weibo share result arrives as a new Intent; doResultIntent reports it to this activity's
     * onWbShare callbacks, and any exception is caught so a bad result cannot end the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //微博分享
        try {
            SinaShare.getShareHandler().doResultIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }


    @Override
    protected void initPresenter() {
        mPresenter = new CommunityPostDetailsPresenter();
    }

    /**
     * Order matters here: getHeadView must run before the WebView is added to mLlWebContent and
     * before listeners are set on mLlCircleFollow, because it is what assigns those header fields.
     */
    @Override
    protected void initView() {
        super.initView();
        mAdapter = new CommunityPostCommentAdapter(this);
        mAdapter.setHeaderAndEmpty(true);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.app_bg_color))
                        .build());
        mRvList.setAdapter(mAdapter);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setFocusable(false);
        mAdapter.addHeaderView(getHeadView(null));
        // The WebView is built in code with the application context and added with wrap-content
        // height; resize later replaces that height with the measured page height.
        mWebView = new WebView(App.getInstance());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLlWebContent.addView(mWebView, layoutParams);
        initWebView();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isNoData goes false again when a comment returns with result 200 or the author
                // filter is switched, so an empty page ends load more until then. Load more asks
                // with the author filter currently shown.
                if (!isNoData) {
                    mPresenter.getPostReply(mPostBean.getId(), mPage, isOnlyAuthor == 0 ? mPostBean.getUser().getId() : 0);
                }

            }
        }, mRvList);
        setTitleRightImageView(R.mipmap.icon_share_copy);
        setTitleRightImageView2(R.mipmap.navigationbar_share_icon_3x);
        // The position given here indexes the adapter's data list, not the RecyclerView, which is
        // why replyUpSuccess and replyCancelSuccess add the header count before notifying.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment_up:
                        PostCommentData.ListBean bean = (PostCommentData.ListBean) adapter.getData().get(position);
                        // The like toggle follows the comment's current flag; the presenter's
                        // reply callbacks flip the flag and the count, not this click.
                        if (bean.isWhetherUp()) {
                            mPresenter.replyCancel(bean.getId(), position);
                        } else {
                            mPresenter.replyUp(bean.getId(), position);
                        }
                        break;
                    case R.id.tv_comment_reply:
                        bean = (PostCommentData.ListBean) adapter.getData().get(position);
                        ActivityJumpHelper.doJumpCommunityCommentActivity(CommunityPostDetailsActivity.this, mPostBean, bean, REQUESTCODE_COMMENT);
                        break;
                }
            }
        });
        // Passing null as the reply target opens the comment screen for a comment on the post
        // itself rather than a reply to one comment.
        mRlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommunityCommentActivity(CommunityPostDetailsActivity.this, mPostBean, null, REQUESTCODE_COMMENT);
            }
        });
        // Copies the post's circle fields into a CircleList item, which the circle detail screen
        // takes, and passes -1 as its list position.
        mLlCircleFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPostBean != null && mPostBean.getSection() != null) {
                    CircleList.DataBean item = new CircleList.DataBean();
                    item.setWhetherCollect(mPostBean.getSection().isWhetherCollect());
                    item.setId(mPostBean.getSection().getId());
                    item.setImage(mPostBean.getSection().getImage());
                    item.setIntro(mPostBean.getSection().getIntro());
                    item.setName(mPostBean.getSection().getName());
                    ActivityJumpHelper.doJumpCommunityCircleDetailsActivity(CommunityPostDetailsActivity.this, item, -1);
                }
            }
        });
    }

    /**
     * 收藏成功 取消收藏 更新信息
     *
     * @param event
     */
    @Subscribe
    public void updateCircleData(CircleEvent event) {
        if (event != null) {
            // Only an event for this post's circle changes the follow flag, after which the whole
            // header is redrawn.
            if (event.getId() == mPostBean.getSection().getId()) {
                mPostBean.getSection().setWhetherCollect(event.isCollect());
                updateUI();
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mWebView != null) {
                    // editable text keeps the default long-press handling
                    WebView.HitTestResult hit = mWebView.getHitTestResult();
                    if (hit != null && hit.getType() == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                        return false;
                    }
                }
                return true;
            }
        });
        // The interface name stub must match the object the page script calls in onPageFinished.
        mJSHandler = new JSHandle(CommunityPostDetailsActivity.this, null);
        mWebView.addJavascriptInterface(mJSHandler, "stub");
        WebSettings webSettings = mWebView.getSettings();
        // Enabling JavaScript is wrapped in its own try so a failure here does not stop the
        // remaining settings from being applied.
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSavePassword(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        try {
            webSettings.setAppCacheEnabled(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(false);
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setMixedContentMode exists only from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(mWebViewClient);
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_post_details;
    }

    @Override
    protected void initData() {
        // The detail request uses the Intent item's id; its answer arrives in showPostDetail,
        // which starts everything else.
        super.initData();
        if (mBean != null) {
            LogUtil.e("PostDetails", "initData: id1111>>>" + mBean.getId());
            mPresenter.getPostDetail(mBean.getId());
        }

    }


    @Override
    public void showPostDetail(PostDetailsBean bean) {
        if (bean != null) {
            // The bean is stored before loadUrl and updateUI because both, and every later
            // handler, read mPostBean.
            mPostBean = bean;
            LogUtil.e("PostDetails", "initData: id22222>>>" + mPostBean.getId());
            // The page URL is built from the post id and passed through the Retrofit manager's
            // domain switch; comments are not requested here but after the page reports its height
            // in resize.
            mWebView.loadUrl(RetrofitManager.getInstance().switchDomain(UrlManager.getPostDetailsUrl(mPostBean.getId())));
            updateUI();

        }
    }

    @Override
    public void showPostWeb(String html) {

    }

    /**
     * Handles a page of comments in two modes. When refreshing, a non-empty page replaces the
     * list; for example page 1 with 10 items calls setNewData, mPage becomes 2, isRefresh clears
     * and the next load more asks for page 2 and appends. An empty page sets isNoData and ends
     * load more, and shows the empty placeholder only if nothing has loaded yet (mPage still 1).
     */
    @Override
    public void showPostComment(PostCommentData data, int isOnlyAuthor) {
        tvCommentTitle.setVisibility(View.VISIBLE);
        mViewLine.setVisibility(View.VISIBLE);
        CommunityPostDetailsActivity.this.isOnlyAuthor = isOnlyAuthor == 0 ? mPostBean.getUser().getId() : 0;
        mAdapter.notifyDataSetChanged();
        if (isRefresh) {
            if (data.getList() != null && !data.getList().isEmpty()) {
                // mPage grows only on a non-empty page, so an empty answer never skips a page
                // number.
                mPage++;
                mAdapter.setNewData((data.getList()));
                isRefresh = false;
            } else {
                if (mPage <= 1) {
                    // In refresh mode old rows are cleared before the placeholder is shown, so
                    // comments from the previous filter do not remain under it.
                    mAdapter.getData().clear();
                    setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi,
                            "暂无评论，快来抢沙发吧", ConvertUtils.dp2px(320));
                }
                isNoData = true;
                mAdapter.loadMoreEnd();
            }
        } else {
            if (data.getList() != null && !data.getList().isEmpty()) {
                mPage++;
                mAdapter.addData(data.getList());
                mAdapter.loadMoreComplete();
            } else {
                if (mPage <= 1) {
                    // The placeholder here is 220dp tall, against 320dp in the refresh branch
                    // above.
                    setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi,
                            "暂无评论，快来抢沙发吧", ConvertUtils.dp2px(220));
                }
                isNoData = true;
                mAdapter.loadMoreEnd();
            }
        }


    }

    /**
     * 添加收藏成功
     */
    @Override
    public void addCollectSuccess() {
        mPostBean.getSection().setWhetherCollect(true);
        updateUI();
    }

    @Override
    public void cancelCollectSuccess() {
        mPostBean.getSection().setWhetherCollect(false);
        updateUI();
    }

    /**
     * 回复点赞成功
     *
     * @param position
     */
    @Override
    public void replyUpSuccess(int position) {
        // Marks the comment liked and adds one to its count in place; the header count is added to
        // turn the data index into the RecyclerView position.
        if (mAdapter != null && mAdapter.getData() != null) {
            mAdapter.getData().get(position).setWhetherUp(true);
            mAdapter.getData().get(position).setUpDown(mAdapter.getData().get(position).getUpDown() + 1);
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * //回复取消点赞成功
     *
     * @param position
     */
    @Override
    public void replyCancelSuccess(int position) {
        // Reverse of replyUpSuccess: clears the flag and takes one from the count.
        if (mAdapter != null && mAdapter.getData() != null) {
            mAdapter.getData().get(position).setWhetherUp(false);
            mAdapter.getData().get(position).setUpDown(mAdapter.getData().get(position).getUpDown() - 1);
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 帖子点赞成功
     *
     * @param position
     */
    @Override
    public void postUpResult(int position) {
        // Sets the post's like flag, posts a PostEvent with the given position and the Intent
        // item, then redraws only the like icon.
        mPostBean.setWhetherUp(true);
        EventBus.getDefault().post(new PostEvent(position, mBean, true));
        updatePostUpStatus();
    }

    @Override
    public void postCancelResult(int position) {
        mPostBean.setWhetherUp(false);
        EventBus.getDefault().post(new PostEvent(position, mBean, false));
        updatePostUpStatus();
    }

    @Override
    public void addTopicSuccess() {
        // This is the post's own collect flag, shown by mIvCollection, separate from the circle
        // follow flag on the section and the author follow flag on the user.
        mPostBean.setWhetherCollect(true);
        updateCollectTpoicStatus();
    }

    @Override
    public void deleteTopicSuccess() {
        mPostBean.setWhetherCollect(false);
        updateCollectTpoicStatus();
    }

    @Override
    public void addUserCollectSuccess() {
        // After flipping the author follow flag, posts a UserFollowEvent with the author's id,
        // then redraws the header.
        mPostBean.getUser().setWhetherCollect(true);
        EventBus.getDefault().post(new UserFollowEvent(true, mPostBean.getUser().getId()));
        updateUI();
    }

    @Override
    public void cancelUserCollectSuccess() {
        mPostBean.getUser().setWhetherCollect(false);
        EventBus.getDefault().post(new UserFollowEvent(false, mPostBean.getUser().getId()));
        updateUI();
    }

    /**
     * Redraws the whole header from mPostBean and is called after nearly every state change. The
     * click listeners are set again on every call, and each one reads mPostBean when clicked, not
     * when set.
     */
    private void updateUI() {
        if (mPostBean != null) {
            if (mPostBean.getUser() != null) {
                if (!TextUtils.isEmpty(mPostBean.getUser().getHeadimgurl())) {
                    ImageLoader.loadCircle(this, mPostBean.getUser().getHeadimgurl(), mIvHead);//头像
                }
                if (!TextUtils.isEmpty(mPostBean.getUser().getNickname())) {
                    mTvNickName.setText(mPostBean.getUser().getNickname());
                }
                if (!TextUtils.isEmpty(mPostBean.getUser().getLastMenstruation())) {//孕周
                    // Pregnancy age comes from the author's last menstruation date and today's
                    // date formatted yyyy-MM-dd; a pair of 12 and 3 would display as 孕12周3天.
                    // Nothing is set when the helper returns null.
                    Pair<Long, Long> dayNum = CradleHelper.calculaPregnancydayNum(mPostBean.getUser().getLastMenstruation(),
                            TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                    if (dayNum != null) {
                        mTvTime.setText("孕" + dayNum.first + "周" + dayNum.second + "天");
                    }
                }
                mTvLv.setText("lv." + StringUtils.getGrade(mPostBean.getUser().getScore()));
                // A comma-separated identity such as a,b,c,d splits into four entries with
                // medalLength 3, and the whole array goes to the medal view. A single identity
                // that is not the ordinary type goes into slot 0 of a 3-slot array with a count of
                // 1, and an ordinary single identity leaves the medal view unchanged.
                String[] medalList = new String[3];
                if (!TextUtils.isEmpty(mPostBean.getUser().getIdentity())) {
                    String medal = mPostBean.getUser().getIdentity();
                    if (medal.contains(",")) {//判断是否有多个身份
                        medalList = medal.split(",");//存在多个身份
                        if (medalList.length >= 3) {
                            medalLength = 3;
                        } else {
                            medalLength = medalList.length;
                        }
                        mMedalView.setMedalList(medalList);
                        mMedalView.setMedalView(medalLength);
                    } else {//只有一个值 判断是否是普通用户
                        if (!medal.equals(MedalEnum.TYPE_ORDINARY.getValue())) {//不是普通用户
                            medalList[0] = medal;
                            mMedalView.setMedalList(medalList);
                            mMedalView.setMedalView(1);
                        }

                    }
                }
                // The author follow button switches between a grey unfollow style and a pink
                // follow style; the follow label is padded with full-width spaces.
                if (mPostBean.getUser().isWhetherCollect()) {
                    mTvUserCollect.setTextColor(getResources().getColor(R.color.cl_gray_none_dddddd));
                    mTvUserCollect.setBackgroundResource(R.drawable.my_follow_text_no_bg);
                    mTvUserCollect.setText("取消关注");
                } else {
                    mTvUserCollect.setTextColor(getResources().getColor(R.color.cl_pink_font_fe8085));
                    mTvUserCollect.setBackgroundResource(R.drawable.my_follow_text_yes_bg);
                    mTvUserCollect.setText("　关注　");

                }
                mTvUserCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPostBean.getUser().isWhetherCollect()) {
                            mPresenter.cancelUserCollect("" + mPostBean.getUser().getId());
                        } else {
                            mPresenter.addUserCollect("" + mPostBean.getUser().getId());
                        }
                    }
                });

                // Circle name, intro, image and follow button are filled only when the post has a
                // section, and each text or image is set only when non-empty, so earlier values
                // stay otherwise.
                if (mPostBean.getSection() != null) {
                if (!TextUtils.isEmpty(mPostBean.getSection().getName())) {
                    mTitle.setText(mPostBean.getSection().getName());
                }
                if (!TextUtils.isEmpty(mPostBean.getSection().getIntro())) {
                    mTvContent.setText(mPostBean.getSection().getIntro());
                }
                if (!TextUtils.isEmpty(mPostBean.getSection().getImage())) {
                    ImageLoader.loadCircle(this, mPostBean.getSection().getImage(), mIvContent);
                }
                if (mPostBean.getSection().isWhetherCollect()) {
                    mTvCollect.setTextColor(getResources().getColor(R.color.cl_gray_none_dddddd));
                    mTvCollect.setBackgroundResource(R.drawable.my_follow_text_no_bg);
                    mTvCollect.setText("取消关注");
                } else {
                    mTvCollect.setTextColor(getResources().getColor(R.color.app_theme_color));
                    mTvCollect.setBackgroundResource(R.drawable.my_follow_text_yes_bg);
                    mTvCollect.setText("　关注　");
                }
                mTvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPostBean.getSection().isWhetherCollect()) {
                            mPresenter.cancelCollect(mPostBean.getSection().getId());
                        } else {
                            mPresenter.addCollect(mPostBean.getSection().getId());
                        }
                    }
                });
                }

                // The user info screen takes a list item, so a minimal one holding only the
                // author's id is built for it.
                mIvHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostDetailsBean.UserBean userBean = mPostBean.getUser();
                        CommunityPostData.DataBean.ListBean bean = new CommunityPostData.DataBean.ListBean();
                        CommunityPostData.DataBean.ListBean.UserBean user = new CommunityPostData.DataBean.ListBean.UserBean();
                        user.setId(userBean.getId());
                        bean.setUser(user);
                        ActivityJumpHelper.doJumpCommunityUserInfoActivity(CommunityPostDetailsActivity.this, bean, -1);
                    }
                });

                // Finishes with the post-level collect and like icons, which their own callbacks
                // also redraw on their own.
                updateCollectTpoicStatus();
                updatePostUpStatus();
            }
        }

    }

    private void updatePostUpStatus() {
        if (mPostBean != null) {
            if (mPostBean.isWhetherUp()) {
                mIvUp.setImageResource(R.mipmap.community_icon_thumbs_up_selected_yes);
            } else {
                mIvUp.setImageResource(R.mipmap.community_icon_thumbs_up_list);
            }
        }

    }

    private void updateCollectTpoicStatus() {
        // Unlike updatePostUpStatus this does not check mPostBean, so callers must only reach it
        // once the detail has loaded.
        if (mPostBean.isWhetherCollect()) {
            mIvCollection.setImageResource(R.mipmap.community_icon_collection_selected);
        } else {
            mIvCollection.setImageResource(R.mipmap.community_icon_collection);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its header parent first, then loading stops, JavaScript is
        // turned off and history and content are cleared before destroy.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    /**
     * Sets the WebView to the height the page reported and then starts comment loading. The height
     * is converted with dp2px, so 500 becomes 1500 px at a density of 3, and a height of 0 keeps
     * the existing layout. The work is posted to the UI thread because view layout and visibility
     * may only change there, whichever thread calls this.
     */
    public void resize(final float height) {
        LogUtil.e("PostDetails", "resize:===h======" + height);
        CommunityPostDetailsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    if (height != 0) {
                        LinearLayout.LayoutParams layoutParams
                                = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
                        layoutParams.width = ScreenUtils.getScreenWidth();
                        layoutParams.height = ConvertUtils.dp2px(height);
                        mWebView.setLayoutParams(layoutParams);
                    }

                    // The follow areas and comment bar stay hidden until the body has a height,
                    // then the first comment page is requested with filter 0.
                    mClUserFollow.setVisibility(View.VISIBLE);
                    mLlCircleFollow.setVisibility(View.VISIBLE);
                    mRlComment.setVisibility(View.VISIBLE);
                    mPresenter.getPostReply(mPostBean.getId(), mPage, 0);
                }
            }
        });

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The post like toggle sends the Intent item's id and mPosition; the presenter answers
        // through postUpResult or postCancelResult.
        mIvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPostBean == null) {
                    return;
                }
                if (mPostBean.isWhetherUp()) {
                    mPresenter.postCancelUp(mBean.getId(), mPosition);
                } else {
                    mPresenter.postUp(mBean.getId(), mPosition);
                }
            }
        });
        // The post collect toggle uses the loaded post's id and answers through addTopicSuccess or
        // deleteTopicSuccess.
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPostBean != null) {
                    if (mPostBean.isWhetherCollect()) {
                        mPresenter.deleteTopic(mPostBean.getId());
                    } else {
                        mPresenter.addTopic(mPostBean.getId());
                    }
                }
            }
        });
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        showPostDetailsDialog();
    }

    @Override
    protected void onTitleRightOnClick2() {
        super.onTitleRightOnClick2();
        showShareDialog();
    }

    /**
     * 举报
     */
    private void showPostDetailsDialog() {
        PostDetailsDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setRequestCode(38)
                .setOtherText(isOnlyAuthor == 0 ? "查看全部" : "只看楼主")
                .setEjectPostition(Gravity.BOTTOM)
                .setFullScreen(true)
                .show();
    }

    @Override
    public void OnClickOnlyLookAtTheLandlord(int requestCode, boolean isOnlyAuthor) {
        switch (requestCode) {
            case 38:
                if (mPostBean == null) {
                    break;
                }
                // Resets paging so the chosen filter's first page replaces the current list; the
                // author's id is sent as the filter, or 0 for all comments.
                mPage = 1;
                isRefresh = true;
                isNoData = false;
                if (isOnlyAuthor) {
                    mPresenter.getPostReply(mPostBean.getId(), mPage, mPostBean.getUser().getId());
                } else {
                    mPresenter.getPostReply(mPostBean.getId(), mPage, 0);
                }
                break;
        }
    }

    @Override
    public void OnClickReport(int requestCode) {
        switch (requestCode) {
            case 38:
                ToastUtils.showShort("举报成功");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //qq分享
        Tencent.onActivityResultData(requestCode, resultCode, data, QQShare.getQQShareListener());
        if (resultCode == CommunityCommentActivity.RESULT_CODE) {
            switch (requestCode) {
                case REQUESTCODE_COMMENT: {
                    if (mPostBean != null) {
                        // On return from the comment screen the list reloads from page 1 with
                        // filter 0, replacing what was shown.
                        isRefresh = true;
                        isNoData = false;
                        mPage = 1;
                        mPresenter.getPostReply(mPostBean.getId(), mPage, 0);
                    }
                }
                break;

                case 10100:
                    switch (resultCode) {
                        case 10103:
                        case 10104:
                        case 11103:
                            Tencent.handleResultData(data, QQShare.getQQShareListener());
                            break;
                    }
                    break;
            }
        }

    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // Request code 37 is the value that all four share callbacks below check.
        ShareDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setRequestCode(37)
                .setEjectPostition(Gravity.BOTTOM)
                .setFullScreen(true)
                .show();
    }

    /**
     * First image src found in the post's image HTML, shared by all four share callbacks; it is
     * overwritten only when the post has image HTML, otherwise the previous value, initially
     * empty, is sent.
     */
    String imageUrl = "";

    @Override
    public void OnClickWechat(int requestCode) {
        //微信好友
        switch (requestCode) {
            case 37: {
                // Sharing goes ahead only when the post has loaded and has both a title and
                // content; the link is built from the post id.
                if (mPostBean != null && !TextUtils.isEmpty(mPostBean.getTitle()) && !TextUtils.isEmpty(mPostBean.getContent())) {

                    if (!TextUtils.isEmpty(mPostBean.getImgHtml())) {
                        imageUrl = ImageUtils.getImageSrcList(mPostBean.getImgHtml()).remove(0);
                    }

                    ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                    // Differs from OnWechatFriend only in passing 0 rather than 1 as doShare's
                    // second argument.
                    ThirdShareManager.getInstance().doShare(this, 0,
                            UrlManager.getShareUrl("1", "" + mPostBean.getId()),
                            mPostBean.getTitle(), mPostBean.getContent(),
                            imageUrl);
                }
                break;
            }
        }
    }

    @Override
    public void OnWechatFriend(int requestCode) {
        //微信朋友圈
        switch (requestCode) {
            case 37:
                if (mPostBean != null && !TextUtils.isEmpty(mPostBean.getTitle()) && !TextUtils.isEmpty(mPostBean.getContent())) {

                    if (!TextUtils.isEmpty(mPostBean.getImgHtml())) {
                        imageUrl = ImageUtils.getImageSrcList(mPostBean.getImgHtml()).remove(0);
                    }

                    ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                    ThirdShareManager.getInstance().doShare(this, 1,
                            UrlManager.getShareUrl("1", "" + mPostBean.getId()),
                            mPostBean.getTitle(), mPostBean.getContent(),
                            imageUrl);
                }
                break;
        }
    }

    @Override
    public void OnClickQQ(int requestCode) {
        //QQ
        switch (requestCode) {
            case 37:
                if (mPostBean != null && !TextUtils.isEmpty(mPostBean.getTitle()) && !TextUtils.isEmpty(mPostBean.getContent())) {

                    if (!TextUtils.isEmpty(mPostBean.getImgHtml())) {
                        imageUrl = ImageUtils.getImageSrcList(mPostBean.getImgHtml()).remove(0);
                    }

                    // The QQ share result comes back through onActivityResult, where
                    // Tencent.onActivityResultData hands it to the QQ share listener.
                    ThirdShareManager.getInstance().setThirdShare(new QQShare());
                    ThirdShareManager.getInstance().doShare(this, 0,
                            UrlManager.getShareUrl("1", "" + mPostBean.getId()),
                            mPostBean.getTitle(), mPostBean.getContent(),
                            imageUrl);
                }
                break;
        }
    }

    @Override
    public void OnClickSina(int requestCode) {
        //新浪微博
        switch (requestCode) {
            case 37:
                if (mPostBean != null && !TextUtils.isEmpty(mPostBean.getTitle()) && !TextUtils.isEmpty(mPostBean.getContent())) {

                    if (!TextUtils.isEmpty(mPostBean.getImgHtml())) {
                        imageUrl = ImageUtils.getImageSrcList(mPostBean.getImgHtml()).remove(0);
                    }

                    // The Weibo share result comes back through onNewIntent and then the onWbShare
                    // callbacks below.
                    ThirdShareManager.getInstance().setThirdShare(new SinaShare());
                    ThirdShareManager.getInstance().doShare(this, 0,
                            UrlManager.getShareUrl("1", "" + mPostBean.getId()),
                            mPostBean.getTitle(), mPostBean.getContent(),
                            imageUrl);
                }
                break;
        }
    }

    /**
     * Weibo share callbacks only show a toast for success, cancel or failure.
     */
    @Override
    public void onWbShareSuccess() {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showShort("取消分享");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showShort("分享失败");
    }

    private View getHeadView(View.OnClickListener listener) {
        // Inflating with the RecyclerView's parent but without attaching gives the header correct
        // layout params; the header view fields are assigned from it afterwards.
        View thisView = getLayoutInflater().inflate(R.layout.community_post_details_head_view,
                (ViewGroup) mRvList.getParent(), false);
        thisView.setOnClickListener(listener);
        mTitle = thisView.findViewById(R.id.tv_title);
        mTvContent = thisView.findViewById(R.id.tv_content);
        mTvCollect = thisView.findViewById(R.id.tv_follow);
        mIvContent = thisView.findViewById(R.id.iv_content);
        mLlCircleFollow = thisView.findViewById(R.id.ll_circle);
        mIvHead = thisView.findViewById(R.id.iv_head);
        mTvNickName = thisView.findViewById(R.id.tv_nick_name);
        mTvUserCollect = thisView.findViewById(R.id.tv_collect);
        mLlWebContent = thisView.findViewById(R.id.ll_web_content);
        mClUserFollow = thisView.findViewById(R.id.cl_user_follow);
        mTvTime = thisView.findViewById(R.id.tv_time);
        tvCommentTitle = thisView.findViewById(R.id.tv_comment_title);
        mViewLine = thisView.findViewById(R.id.view_line);
        mTvLv = thisView.findViewById(R.id.tv_lv);
        mMedalView =  thisView.findViewById(R.id.medal_view);
        return thisView;
    }
}
