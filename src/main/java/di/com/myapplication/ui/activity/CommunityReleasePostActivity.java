/*
 * Lets the user write a post title and body with inline images, validates the input, uploads the
 * images one at a time through the presenter, then passes the title, content and a JSON array of
 * image URLs and positions to the next screen through ActivityJumpHelper. The upload is a chain:
 * onTitleRightOnClick uploads the first image, and each uploadResult callback either uploads the
 * image at index postNum or, once every image has been sent, builds the JSON and jumps. isLoading,
 * postNum, mServicePath and postImageBeans hold the state of that chain. Closing with unsaved
 * content opens a draft dialog; the presenter saves drafts to the database, and initData restores
 * one through postContent.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.app.common.takephoto.TakePhotoManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.PostImageBean;
import di.com.myapplication.mode.bean.PostPositionInfo;
import di.com.myapplication.mode.bean.PostSaveInfoBean;
import di.com.myapplication.mode.db.RealmHelper;
import di.com.myapplication.presenter.CommunityReleasePostPresenter;
import di.com.myapplication.presenter.contract.CommunityReleasePostContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.AndroidBug5497Workaround;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.CommentEditView;
import di.com.myapplication.widget.dialog.dialogfragment.DefaultDialogFragment;
import di.com.myapplication.widget.dialog.iface.IDefaultDialogListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityReleasePostActivity extends BaseMvpActivity<CommunityReleasePostPresenter>
        implements CommunityReleasePostContract.View,
        IDefaultDialogListener {

    @BindView(R.id.comment_edit)
    CommentEditView mCommentEditView;
    @BindView(R.id.ed_title)
    EditText mEditText;


    /**
     * Server paths returned by successful uploads, in upload order, so index i lines up with image
     * i of getImageListPath and getImagePositionList.
     */
    private List<String> mServicePath = new ArrayList<>();
    /**
     * Beans built from mServicePath once the last upload returns; cleared after the jump.
     */
    private List<PostImageBean> postImageBeans = new ArrayList<>();
    /**
     * Index of the next image to upload; it is incremented right after each uploadFile call, so
     * when a callback arrives it equals the number of uploads started.
     */
    private int postNum;
    /**
     * True while an upload chain runs, so a second tap on the title button only shows a toast
     * instead of starting another chain.
     */
    private boolean isLoading = false;
    /**
     * Set only when an upload chain completes; the no-image branch of onTitleRightOnClick passes
     * whatever it currently holds.
     */
    private String mJsonStr;

    /**
     * Only builds the Intent; the caller starts it.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, CommunityReleasePostActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_release_post;
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        // Checks run in order and the first failure shows a toast: title non-empty, content
        // non-empty, title at most 25 characters, content at least 10, no upload running. A
        // 26-character title with valid content passes the first two checks and stops at the
        // third.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtils.showShort("标题不能为空");
        } else if (TextUtils.isEmpty(mCommentEditView.getContentText())) {
            ToastUtils.showShort("内容不能为空");
        } else if (mEditText.getText().toString().length() > 25) {
            ToastUtils.showShort("标题不能大于25个字");
        } else if (mCommentEditView.getContentText().length() < 10) {
            ToastUtils.showShort("内容不能小于10个字");
        } else if (isLoading) {
            ToastUtils.showShort("图片正在上传中...");
        } else if (mCommentEditView.getImageListPath().isEmpty()) {
            // No images means nothing to upload, so the jump happens at once.
            ActivityJumpHelper.doJumpCommunityCircleListActivity(this,
                    mEditText.getText().toString(),
                    mCommentEditView.getContentText().toString(),
                    mJsonStr);
        } else {
            //上传图片
            showToast("正在上传图片");
            isLoading = true;
            // Starts the chain at postNum, which is 0 on a fresh run; uploadResult carries it on.
            mPresenter.uploadFile(mCommentEditView.getImageListPath().get(postNum));
            postNum++;

        }
    }

    @Override
    protected void initView() {
        super.initView();
        AndroidBug5497Workaround.assistActivity(this);
        setSwipeBackEnable(false);
        setTitleRight("下一步");
        mCommentEditView.hideAt();
        // When the title field gains focus, showPhotoVie is called with false.
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCommentEditView.showPhotoVie(!hasFocus);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Any close with non-empty content asks about saving a draft first; paths that must close
        // regardless call super.finish() to skip this.
        if (!TextUtils.isEmpty(mCommentEditView.getContentText())) {
            showDialog();
        } else {
            super.finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The saved draft, if any, comes back through postContent.
        mPresenter.queryPostInfoToDB();
    }

    @Override
    public void uploadResult(String details) {
        // An empty result or the text "null" counts as a failed upload.
        if (!TextUtils.isEmpty(details) && !details.equals("null")) {
            mServicePath.add(details);
            // The chain ends when postNum reaches the image count. With three images: the tap
            // uploads index 0 (postNum 1), the first callback uploads index 1 (postNum 2), the
            // second uploads index 2 (postNum 3), and the third sees 3 >= 3 and finishes.
            if (mCommentEditView.getImageListPath() == null || mCommentEditView.getImageListPath().isEmpty()
                    || postNum >= mCommentEditView.getImageListPath().size()) {
                if (mServicePath != null && !mServicePath.isEmpty() && mServicePath.get(0) != "null") {
                    showToast("图片上传完成");
                    isLoading = false;
                    postNum = 0;
                }
                LogUtil.e("zhongp", "uploadResult: >>>>>>" + mServicePath.toString());
                // Pairs each server path with the position at the same index; positions are set
                // only when the position list is non-empty.
                for (int i = 0; i < mServicePath.size(); i++) {
                    PostImageBean bean = new PostImageBean();
                    bean.setImg(mServicePath.get(i));
                    if (mCommentEditView.getImagePositionList() != null
                            && !mCommentEditView.getImagePositionList().isEmpty()) {
                        bean.setPosition(mCommentEditView.getImagePositionList().get(i));
                    }
                    postImageBeans.add(bean);
                }
                if (mServicePath != null && !mServicePath.isEmpty()) {
                    mJsonStr = list2jsonArray(postImageBeans).toString();
                }
                ActivityJumpHelper.doJumpCommunityCircleListActivity(this, mEditText.getText().toString(),
                        mCommentEditView.getContentText().toString(), mJsonStr);
                // Clearing both lists lets the next attempt start from an empty chain.
                mServicePath.clear();
                postImageBeans.clear();
            } else {
                mPresenter.uploadFile(mCommentEditView.getImageListPath().get(postNum));
                postNum++;
            }
        } else {
            // A failure resets the chain, so the next tap restarts from the first image and
            // earlier uploaded paths are dropped.
            ToastUtils.showShort("上传失败！");
            isLoading = false;
            postNum = 0;
            mServicePath.clear();
            postImageBeans.clear();
        }
    }

    @Override
    public void insertSuccess() {
        ToastUtils.showShort("保存成功");
        // Calls the base finish so the draft dialog is not shown again.
        super.finish();
    }

    @Override
    public void postContent(PostSaveInfoBean bean) {
        // Refills the title, text and images from the draft; each position goes through
        // Integer.parseInt, so a non-numeric position throws NumberFormatException.
        if (mCommentEditView != null) {
            mEditText.setText(bean.getTitle());
            mCommentEditView.setEdTextConent(bean.getContent());
            if (bean.getPostPositionInfos() != null && !bean.getPostPositionInfos().isEmpty()) {
                for (int i = 0; i < bean.getPostPositionInfos().size(); i++) {
                    mCommentEditView.setImageAndText(bean.getPostPositionInfos().get(i).getImageUrl(),
                            Integer.parseInt(bean.getPostPositionInfos().get(i).getPosition()));
                }
            }
        }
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
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityReleasePostPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 106 with request code 89 forwards the data back under code 106, deletes
        // every saved draft and closes; other result codes go to TakePhotoManager, and 106 with
        // any other request code does nothing.
        if (resultCode == 106) {
            switch (requestCode) {
                case 89:
                    setResult(106, data);
                    RealmHelper.getInstance().deleteAllFromRealm(PostSaveInfoBean.class);
                    super.finish();
                    break;
                default:
                    break;
            }
        } else {
            TakePhotoManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Turns each bean into an object with "img" and "position" keys; if a put throws, that element
     * is left out and the loop continues.
     */
    public static JSONArray list2jsonArray(List<PostImageBean> list) {
        JSONArray json = new JSONArray();
        for (PostImageBean bean : list) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("img", bean.getImg());
                jo.put("position", bean.getPosition());
                json.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    private void showDialog() {
        // Request code 39 ties this dialog to the button handlers below.
        DefaultDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setRequestCode(39)
                .setMessage("您需要保存草稿吗？")
                .setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .show();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        switch (requestCode) {
            case 39:
                // Declining to save deletes every stored draft before closing.
                RealmHelper.getInstance().deleteAllFromRealm(PostSaveInfoBean.class);
                super.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        switch (requestCode) {
            case 39:
                // Closes at once when there is nothing worth saving; otherwise the presenter
                // stores the draft and insertSuccess closes the screen.
                if (TextUtils.isEmpty(mCommentEditView.getContentText())
                        && (mCommentEditView.getImageListPath() == null
                        || mCommentEditView.getImagePositionList().isEmpty())) {
                    super.finish();
                } else {
                    mPresenter.insertPostInfoToDB(mEditText.getText().toString(),
                            mCommentEditView.getContentText(),
                            mCommentEditView.getImageListPath(),
                            mCommentEditView.getImagePositionList());
                }
                break;
            default:
                break;
        }
    }
}
