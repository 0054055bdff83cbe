/*
 * Implements a feedback form in which the user enters text, picks a feedback date, sets a contact
 * phone number and attaches images, then submits everything through FeedbackPresenter. Image paths
 * gathered from the picker live in mImagePathList, which is also handed to FeedbackAdapter for the
 * grid, so each change is followed by an adapter refresh. The date and the phone number come back
 * through callbacks keyed by request codes 88 and 86, and picked images through request code 87.
 * Submitting validates the fields in a fixed order before calling uploadFile, and uploadResult
 * resets the whole form once the presenter reports success.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.helper.PictureHelper;
import di.com.myapplication.manager.TimeSelectDialogManager;
import di.com.myapplication.presenter.FeedbackPresenter;
import di.com.myapplication.presenter.contract.FeedbackContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.FeedbackAdapter;
import di.com.myapplication.util.GifSizeFilter;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.RegexUtils;
import di.com.myapplication.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract.View, TimeSelectDialogManager.ITimeSelectListener {

    @BindView(R.id.et_feedback_content)
    EditText mEtFeedbackContent;
    @BindView(R.id.gv_list)
    GridView mGvList;
    @BindView(R.id.tv_time_title)
    TextView mTvTimeTitle;
    @BindView(R.id.tv_time_content)
    TextView mTvTimeContent;
    @BindView(R.id.tv_contact_way)
    TextView mTvContactWay;
    @BindView(R.id.tv_contact_way_content)
    TextView mEdContactWayContent;

    /**
     * File paths of the attached images, in pick order. This is the same list object given to
     * FeedbackAdapter in initView, so every add, remove or clear here is followed by
     * notifyDataSetChanged. It is uploaded as-is by onTitleRightOnClick.
     */
    private List<String> mImagePathList = new ArrayList<>();
    public final static int PHOEN_REQUEST_CODE = 1234;
    @BindView(R.id.cl_time)
    ConstraintLayout mClTime;
    @BindView(R.id.cl_contact_way)
    ConstraintLayout mContactWay;

    private FeedbackAdapter mAdapter;

    /**
     * Returns an explicit intent with no extras; the caller is responsible for starting it.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, FeedbackActivity.class);
        return intent;
    }

    /**
     * Set to true only when every check in onTitleRightOnClick passes, and cleared again right
     * before the upload call.
     */
    private boolean isUpload = false;

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void uploadResult(Object object) {
        // The view resets are posted with runOnUiThread so they run on the main thread whichever
        // thread the presenter reports from. The image list is cleared along with the text fields,
        // so the grid empties too.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("提交成功");
                mEdContactWayContent.setText("");
                mTvTimeContent.setText("");
                mEtFeedbackContent.setText("");
                mImagePathList.clear();
                mGvList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("意见反馈");
        setTitleRight("提交", getResources().getColor(R.color.cradle_name_color));
        // Registers this activity on the shared manager instance so picked dates arrive in
        // onTimeSelect; onDestroy removes the registration.
        TimeSelectDialogManager.getInstance().setListener(this);
        mAdapter = new FeedbackAdapter(this, mImagePathList);
        mGvList.setAdapter(mAdapter);
        mClTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 88 is passed back into onTimeSelect, which ignores any other code.
                TimeSelectDialogManager.getInstance().initCustomTimePickerDialog(FeedbackActivity.this, new boolean[]{true, true, true, false, false, false}, 88);
                TimeSelectDialogManager.getInstance().showTimeDialog();
            }
        });
        mContactWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited value returns under request code 86 with
                // UpdatePersonalDataActivity.RESULT_CODE rather than RESULT_OK, which is why
                // onActivityResult handles it in a separate branch.
                ActivityJumpHelper.doJumpUpdatePersonalDataActivity(FeedbackActivity.this, 86, "手机号", "");
            }
        });

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FeedbackPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_feedback;
    }

    public void selectPhoto() {
        // The selection limit is 4 minus the images already attached: with 1 attached the picker
        // allows 3 more, and with 4 attached it allows 0. Camera capture uses the authority
        // "di.com.myapplication", the same string onActivityResult looks for in returned URIs.
        // Results arrive under request code 87.
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "di.com.myapplication"))
                .maxSelectable(4 - mImagePathList.size())
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(87);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the image picker is matched on RESULT_OK. The contact editor reports its own result
        // code and is handled by the else-if branch below.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 87:
                    //获取选着所有图片的Uri集合
                    for (int i = 0; i < Matisse.obtainResult(data).size(); i++) {
                        Uri uri = Matisse.obtainResult(data).get(i);
                        // URIs containing the capture authority come from the camera's content
                        // provider and are resolved with getFPUriToPath; any other URI is resolved
                        // with getPath.
                        if (uri.toString().contains("di.com.myapplication")) {
                            LogUtil.e("logtag", "onActivityResult: fb path" + PictureHelper.getFPUriToPath(this, uri));
                            mImagePathList.add(PictureHelper.getFPUriToPath(this, uri));
                        } else {
                            LogUtil.e("logtag", "onActivityResult: 选择图片获取" + uri.toString());
                            mImagePathList.add(PictureHelper.getPath(this, uri));
                        }
                        // The grid is refreshed after each added path, not once after the loop.
                        mGvList.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else if (resultCode == UpdatePersonalDataActivity.RESULT_CODE) {
            switch (requestCode) {
                case 86:
                    // An empty or missing result leaves the current contact text unchanged.
                    String result = data.getStringExtra(UpdatePersonalDataActivity.UPDATE_RESULT_TEXT);
                    if (!TextUtils.isEmpty(result)) {
                        mEdContactWayContent.setText(result);
                    }
                    break;
            }
        }
    }

    /**
     * Removes the path at the given grid position and redraws the grid. A position outside the
     * list throws IndexOutOfBoundsException from ArrayList.remove.
     */
    public void removeSelectImag(int position) {
        mImagePathList.remove(position);
        mGvList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only request code 88 with a non-empty time updates the time field; all other calls are
     * ignored.
     */
    @Override
    public void onTimeSelect(String time, int requestCode) {
        switch (requestCode) {
            case 88:
                if (!TextUtils.isEmpty(time)) {
                    mTvTimeContent.setText(time);
                }
                break;
        }
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        String content = mEtFeedbackContent.getText().toString();
        String time = mTvTimeContent.getText().toString();
        String phone = mEdContactWayContent.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(time)) {
                if (!TextUtils.isEmpty(phone)) {
                    boolean mobile = RegexUtils.isMobileExact(phone);
                    if (!mobile) {
                        ToastUtils.showShort("手机号格式有误");
                    } else {
                        isUpload = true;
                    }
                } else {
                    ToastUtils.showShort("联系方式不能为空！");
                }
            } else {
                ToastUtils.showShort("反馈时间不能为空！");
            }
        } else {
            ToastUtils.showShort("反馈内容不能为空！");
        }
        if (isUpload) {
            // The flag is cleared before the presenter call so that a later tap has to pass
            // validation again before another upload.
            isUpload = false;
            mPresenter.uploadFile(mImagePathList, content, time, phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is obtained through getInstance, so the listener is removed here to keep it
        // from calling into this destroyed activity. The dialog state is then released.
        TimeSelectDialogManager.getInstance().setListener(null);
        TimeSelectDialogManager.getInstance().destroy();
    }
}
