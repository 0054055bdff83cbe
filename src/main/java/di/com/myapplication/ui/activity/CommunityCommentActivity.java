/*
 * Composes a reply to a post, optionally aimed at one of its comments, and uploads it through the
 * presenter. getIntentData reads the post and comment beans and derives the comment id string, and
 * initView uses the comment author's nickname as the editor hint. onActivityResult feeds a user
 * picked in the mention screen into the editor and routes every other result to TakePhotoManager.
 * The title-right click validates and uploads. On success the editor is cleared and RESULT_CODE is
 * returned before finishing, while showErr re-enables sending.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.shuyu.textutillib.model.UserModel;

import di.com.myapplication.R;
import di.com.myapplication.app.common.takephoto.TakePhotoManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.PostCommentData;
import di.com.myapplication.mode.bean.PostDetailsBean;
import di.com.myapplication.presenter.CommunityCommentPresenter;
import di.com.myapplication.presenter.contract.CommunityCommentContract;
import di.com.myapplication.util.AndroidBug5497Workaround;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.CommentEditView;

public class CommunityCommentActivity extends BaseMvpActivity<CommunityCommentPresenter> implements CommunityCommentContract.View {
    @BindView(R.id.comment_edit)
    CommentEditView mCommentEditView;
    public static final String POST_DETAILS_BENA = "bean";
    public static final String COMMENT_DATE_ITEM = "comment_item";
    private PostDetailsBean mPostBean;
    private PostCommentData.ListBean mCommentBean;
    private String mAtUserIds;
    /**
     * Text form of the replied comment's id, for example 42 becomes "42"; it stays null when no
     * comment bean was passed and is handed to the upload as it is.
     */
    private String id;
    //是否点击
    private boolean isOnClick = false;
    /**
     * Result code the launching screen receives after a successful reply.
     */
    public static final int RESULT_CODE = 200;

    public static Intent Instance(Context ctx, PostDetailsBean mPostBean, PostCommentData.ListBean mCommentBean) {
        Intent intent = new Intent(ctx, CommunityCommentActivity.class);
        intent.putExtra(POST_DETAILS_BENA, mPostBean);
        intent.putExtra(COMMENT_DATE_ITEM, mCommentBean);
        return intent;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        AndroidBug5497Workaround.assistActivity(this);
        setTitle("回帖");
        setTitleRight("回复");

        if (mCommentBean != null) {
            // Expects the comment to carry a user; an empty nickname keeps the editor's default
            // hint.
            if (!TextUtils.isEmpty(mCommentBean.getUser().getNickname())) {
                mCommentEditView.setHintText(mCommentBean.getUser().getNickname());
            }
        }
        mCommentEditView.onlyShowAt();
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * A failed upload lets the reply be sent again.
     */
    @Override
    public void showErr() {
        isOnClick = false;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityCommentPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_comment_layout;
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        if (mPostBean == null || TextUtils.isEmpty(mCommentEditView.getCommentContent())) {
            ToastUtils.showShort("评论回复不能为空");
            return;
        }
        // isOnClick is set before the upload and cleared only when it fails, so a reply is
        // submitted at most once while its upload is on its way or has succeeded.
        if (!isOnClick) {
            // The Java literal is the backspace character, so each backspace in the text becomes a
            // space before upload.
            String newData = mCommentEditView.getCommentContent().replaceAll("\b", " ");
            isOnClick = true;
            mPresenter.uploadReplyCommentContent(mPostBean.getId(), newData, mCommentEditView.getImageListPath(),id,"");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 107 from request 90 is read as a picked user; 107 with another request code
        // is dropped, and every other result code, cancellations included, goes to
        // TakePhotoManager.
        if (resultCode == 107) {
            switch (requestCode) {
                case 90:
                    // The picker always attaches an intent when it returns 107, so data is present
                    // on this path.
                    UserModel atNackName = (UserModel) data.getSerializableExtra(CommunityCommentAtActivity.AT_NICK_NAME);
                    mCommentEditView.setEditText(atNackName);
                    break;
            }
        } else {
            TakePhotoManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void uploadReplyCommentSuccess() {
        ToastUtils.showShort("评论成功");
        // The result is set and the screen closed only while the editor is still bound; otherwise
        // just the toast appears.
        if (mCommentEditView != null) {
            mCommentEditView.clearEditTextContent();
            setResult(RESULT_CODE);
            finish();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mPostBean = (PostDetailsBean) getIntent().getSerializableExtra(POST_DETAILS_BENA);
        mCommentBean = (PostCommentData.ListBean) getIntent().getSerializableExtra(COMMENT_DATE_ITEM);
        if (mCommentBean != null) {
            // Concatenation with an empty string turns the numeric id into text.
            id = "" + mCommentBean.getId();
        }
    }
}
