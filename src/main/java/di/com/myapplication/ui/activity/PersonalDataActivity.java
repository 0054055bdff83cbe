/*
 * Shows and edits the user's profile as a list of PersonalData rows, with an avatar header and two
 * footers that show the computed pregnancy week and stage. The presenter fills the rows through
 * showPersonalInfo, and a sticky AccountEvent copies Account fields into rows matched by their
 * action code. Text rows (codes 1–6) open an edit screen whose answer returns in onActivityResult
 * keyed by row index. Date rows (7–8) open a shared date picker that answers through onTimeSelect.
 * The avatar path, whether from the camera or album callbacks or from a MessageEvent, goes to the
 * presenter for upload, and the save button sends the list plus mAccount, after which
 * updateUserInfo closes the screen.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.common.takephoto.ITakePhotoCallBackListener;
import di.com.myapplication.app.common.takephoto.TakePhotoManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.AccountEvent;
import di.com.myapplication.event.CradleEvent;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.manager.TimeSelectDialogManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.PersonalData;
import di.com.myapplication.presenter.PersonalDataPresenter;
import di.com.myapplication.presenter.contract.PersonalDataContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.PersonalDataAdapter;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.dialog.dialogfragment.DieteticDialogFragment;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;
import di.com.myapplication.widget.dialog.iface.IPositiveButtonDialogListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseMvpActivity<PersonalDataPresenter> implements PersonalDataContract.View, TimeSelectDialogManager.ITimeSelectListener, IPositiveButtonDialogListener, IOtherDialogListener {
    /**
     * Holds the profile rows; the avatar header and the two pregnancy footers are added to its
     * adapter as extra views, not as rows.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private PersonalDataAdapter mAdapter;
    /**
     * Row order matters: onActivityResult uses the returned request code as an index here, and
     * onTimeSelect reads index actionCode - 1, so the row with action 7 must sit at index 6 and
     * the row with action 8 at index 7.
     */
    private List<PersonalData> mPersonaDataList = new ArrayList<>(); //用户数据信息列表
    /**
     * Set only by updateAccountInfo; it is passed to the presenter on save and upload, and
     * updateHead writes the new avatar URL into it, so it must have arrived before an upload
     * finishes.
     */
    private Account mAccount;   //用户信息
    private boolean isOnClcik = false;
    /**
     * Avatar image inside the header, filled by ImageLoader.loadCircle from the account avatar or
     * from a newly uploaded URL.
     */
    private ImageView mIvHeaderUrl; //头像

    /**
     * Footer text views created in initView and rewritten by updatePregnancydayCycle.
     */
    private TextView mTvResult1; //孕周
    private TextView mTvResult2; //孕期
    //防抖
    private long currTime;

    private String mImageHeadUrl;

    /**
     * Plain launch intent with no extras; the screen gets its data from the presenter and the
     * sticky AccountEvent.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, PersonalDataActivity.class);
        return intent;
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * The loading text is fixed to the avatar-upload message, so any presenter call to showLoading
     * shows that text.
     */
    @Override
    public void showLoading() {
        super.showLoading("正在上传头像....");
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("个人资料");
        setTitleRight("保存", getResources().getColor(R.color.cradle_name_color));
        // The time picker manager is a shared singleton, so this activity becomes its one
        // listener; onDestroy clears it again.
        TimeSelectDialogManager.getInstance().setListener(this);
        mAdapter = new PersonalDataAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRecyclerView.setAdapter(mAdapter);

        //设置头部
        mAdapter.addHeaderView(getHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DieteticDialogFragment.createBuilder(PersonalDataActivity.this, getSupportFragmentManager())
                        .setRequestCode(36)
                        .setOtherText("拍照")
                        .setPositiveButtonText("选择图片")
                        .setNegativeButtonText("取消")
                        .setEjectPostition(Gravity.BOTTOM)
                        .setFullScreen(true)
                        .show();
            }
        }));

        //设置孕周
        mAdapter.addFooterView(getFooterView1(null));

        //设置孕期
        mAdapter.addFooterView(getFooterView2(null));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into mPersonaDataList.
                PersonalData personalData = mPersonaDataList.get(position);
                if (personalData != null) {
                    // Routing is by the row's action code, not by its position; codes outside 1–8
                    // do nothing.
                    switch (personalData.getLocalActionUrl()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            //跳转到个人资料更新界面
                            ActivityJumpHelper.doJumpUpdatePersonalDataActivity(PersonalDataActivity.this, position, mPersonaDataList.get(position).getTitle(), mPersonaDataList.get(position).getDetails());
                            break;
                        case 7:
                        case 8:
                            //调用弹窗 选择时间
                            TimeSelectDialogManager.getInstance().initCustomTimePickerDialog(PersonalDataActivity.this, new boolean[]{true, true, true, false, false, false}, personalData.getLocalActionUrl());
                            TimeSelectDialogManager.getInstance().showTimeDialog();
                            break;

                    }
                }
            }
        });
    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Asks the presenter for the rows, then registers for events; the sticky AccountEvent is
        // delivered on registration, and its values only reach rows already in the list.
        mPresenter.getPersonalInfo();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PersonalDataPresenter();
    }

    //头部
    private View getHeaderView(View.OnClickListener onClickListener) {
        // Inflated against the RecyclerView's parent for layout params but not attached, since the
        // adapter adds it.
        View headerView = getLayoutInflater().inflate(R.layout.my_personal_data_item_header, (ViewGroup) mRecyclerView.getParent(), false);
        mIvHeaderUrl = headerView.findViewById(R.id.iv_head);
        headerView.setOnClickListener(onClickListener);
        return headerView;
    }

    //底部1
    private View getFooterView1(View.OnClickListener onClickListener) {
        View footerView = getLayoutInflater().inflate(R.layout.my_personal_data_item_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvTittle = footerView.findViewById(R.id.tv_content);
        mTvResult1 = footerView.findViewById(R.id.tv_content_result);
        tvTittle.setText("孕周");
        mTvResult1.setText("自动计算");

        return footerView;
    }

    //底部2
    private View getFooterView2(View.OnClickListener onClickListener) {
        View footerView = getLayoutInflater().inflate(R.layout.my_personal_data_item_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvTittle = footerView.findViewById(R.id.tv_content);
        mTvResult2 = footerView.findViewById(R.id.tv_content_result);
        tvTittle.setText("孕期");
        mTvResult2.setText("自动计算");

        return footerView;
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_personal_data;
    }

    @Override
    public void showPersonalInfo(List<PersonalData> data) {
        // Existing rows are always dropped; when the new data is null or empty, the adapter is not
        // handed new data.
        if (mPersonaDataList != null && !mPersonaDataList.isEmpty())
            mPersonaDataList.clear();

        if (data != null && !data.isEmpty()) {
            mPersonaDataList.addAll(data);
            mAdapter.setNewData(mPersonaDataList);
        }
    }

    @Override
    public void updateUserInfo(Account tmp) {
        // Called after a successful save.
        ToastUtils.showShort("更新个人信息成功！");

        //发送末次月经时间事件
        if (tmp != null && !TextUtils.isEmpty(tmp.getLastMenstruation())) {
            EventBus.getDefault().post(new CradleEvent(tmp.getLastMenstruation()));
            LogUtil.e("debug_tag", "updateUserInfo: 1122tiem =====" + tmp.getLastMenstruation());
        }

        isOnClcik = false;
        finish();
    }

    @Override
    public void updateHead(final String url) {
        // Posts to the UI thread so the presenter may call this from any thread; an empty URL
        // leaves the avatar and mAccount unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    mAccount.setHeadimgurl(url);
                    ToastUtils.showShort("更换头像成功！");
                    ImageLoader.loadCircle(PersonalDataActivity.this, url, mIvHeaderUrl);
                }
            }
        });
    }

    @Override
    public void jumpToMain(Account account) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the edit screen carries its request code as the row index, and its intent
        // is read without a null check; any other result falls through to TakePhotoManager for the
        // camera and album flows.
        if (resultCode == UpdatePersonalDataActivity.RESULT_CODE) {
            String updateText = data.getStringExtra(UpdatePersonalDataActivity.UPDATE_RESULT_TEXT);
            if (mPersonaDataList != null) {
                PersonalData personalData = mPersonaDataList.get(requestCode);
                personalData.setDetails(updateText);
                //更新列表数据
                mPersonaDataList.set(requestCode, personalData);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
        //拍照
        TakePhotoManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 生日和末次月经时间选择
     */
    @Override
    public void onTimeSelect(String time, int requestCode) {
        // requestCode is the row's action code (7 or 8), so the row sits at requestCode - 1; an
        // empty time or a non-positive code is ignored.
        if (!TextUtils.isEmpty(time) && requestCode > 0) {
            PersonalData personalData = mPersonaDataList.get(requestCode - 1);
            // Only the last-menstruation row (8) is validated; the birthday row (7) is stored as
            // chosen.
            if (requestCode == 8) {
                Pair<Long, Long> daycyle = CradleHelper.calculaPregnancydayNum(time
                        , TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                String endTile = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                // Both strings are zero-padded yyyy-MM-dd, so plain string comparison orders them
                // by date; a date after today sorts higher and is rejected.
                if (time.compareTo(endTile) > 0) {
                    ToastUtils.showShort("时间选择有误！请重新选择");
                    return;
                } else if (daycyle != null && (daycyle.first > 39 || daycyle.first < 3)) {
                    ToastUtils.showShort("时间选择有误！请重新选择");
                    return;

                } else {
                    //返回时间进行自动计算
                    updatePregnancydayCycle(time);
                }

            }
            // Reached for a valid last-menstruation date, for any birthday, and also when the pair
            // is null, in which case the footers keep their old text.
            personalData.setDetails(time);
            //更新列表数据
            mPersonaDataList.set(requestCode - 1, personalData);
            mAdapter.notifyDataSetChanged();
        }
    }

    //根据时间 进行自动计算
    private void updatePregnancydayCycle(String time) {
        Pair<Long, Long> pregnancydayNum = CradleHelper.calculaPregnancydayNum(time
                , TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        if (pregnancydayNum != null) {
            mTvResult1.setText(String.valueOf(pregnancydayNum.first) + "周" + String.valueOf(pregnancydayNum.second) + "天");
        } else {
            return;
        }
        if (pregnancydayNum.first < 13) {
            mTvResult2.setText("孕早期");
        } else if (pregnancydayNum.first > 26) {
            mTvResult2.setText("孕晚期");
        } else {
            mTvResult2.setText("孕中期");
        }
    }

    //更新信息
    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        // Debounce: a tap counts only if more than 1000 ms have passed since the last accepted
        // one; taps at t and t+800 ms send one save.
        if (System.currentTimeMillis() - currTime > 1000) {
            currTime = System.currentTimeMillis();
            mPresenter.updatePersonalData(mPersonaDataList, mAccount);
        }
    }

    /**
     * Sticky delivery on the main thread means the last posted AccountEvent arrives as soon as
     * this activity registers. Each row's action code picks the Account field: 1 nickname, 2 name,
     * 3 mobile, 4 intro, 5 height, 6 weight, 7 birthday, 8 last menstruation. Empty strings leave
     * a row's text as it was.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAccountInfo(AccountEvent event) {
        LogUtil.e("debug_tag", "UpdateAccountInfo: 接受用户信息111111");
        if (event != null && event.getAccount() != null) {
            mAccount = event.getAccount();
            for (int i = 0; i < this.mPersonaDataList.size(); i++) {
                PersonalData personalData = mPersonaDataList.get(i);
                if (personalData.getLocalActionUrl() == 1) {//更新昵称
                    if (!TextUtils.isEmpty(event.getAccount().getNickname())) {
                        personalData.setDetails(event.getAccount().getNickname());
                    }
                } else if (personalData.getLocalActionUrl() == 2) {//更新姓名
                    if (!TextUtils.isEmpty(event.getAccount().getName())) {
                        personalData.setDetails(event.getAccount().getName());
                    }
                } else if (personalData.getLocalActionUrl() == 3) {
                    if (!TextUtils.isEmpty(event.getAccount().getMobile())) {
                        personalData.setDetails(event.getAccount().getMobile());
                    }
                } else if (personalData.getLocalActionUrl() == 5) {
                    // Prefixing with "" yields a non-empty string for any height or weight value,
                    // so these two rows are always overwritten.
                    if (!TextUtils.isEmpty(("" + event.getAccount().getHeight()))) {
                        personalData.setDetails("" + event.getAccount().getHeight());
                    }
                } else if (personalData.getLocalActionUrl() == 6) {
                    if (!TextUtils.isEmpty(("" + event.getAccount().getWeight()))) {
                        personalData.setDetails("" + event.getAccount().getWeight());
                    }
                } else if (personalData.getLocalActionUrl() == 7) {
                    if (!TextUtils.isEmpty(event.getAccount().getBirthday())) {
                        personalData.setDetails(event.getAccount().getBirthday());
                    }
                } else if (personalData.getLocalActionUrl() == 8) {
                    if (!TextUtils.isEmpty(event.getAccount().getLastMenstruation())) {
                        personalData.setDetails(event.getAccount().getLastMenstruation());
                        //根据末次月经时间进行自动计算 孕期
                        updatePregnancydayCycle(event.getAccount().getLastMenstruation());
                    }
                } else if (personalData.getLocalActionUrl() == 4) {
                    if (!TextUtils.isEmpty(event.getAccount().getIntro())) {
                        personalData.setDetails(event.getAccount().getIntro());
                    }
                }
            }
            // The header avatar is refreshed only when the account has a non-empty avatar.
            if (!TextUtils.isEmpty(event.getAccount().getAvatar())) {
                mImageHeadUrl = event.getAccount().getAvatar();
                ImageLoader.loadCircle(this, event.getAccount().getAvatar(), mIvHeaderUrl);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Default (posting-thread) delivery; the message carries a local image path, such as the one
     * PictureActivity posts for request code 104, which is uploaded with mAccount.
     */
    @Subscribe
    public void updateHeadImag(MessageEvent msg) {
        if (msg != null && !TextUtils.isEmpty(msg.getMessage())) {
            LogUtil.e("debug_tag", "updateHeadImag: 头像地址>>>>> " + msg.getMessage());
            mPresenter.uploadHeadImag(msg.getMessage(), mAccount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from events and clears the singleton's listener so the manager no longer
        // points at this finished activity.
        EventBus.getDefault().unregister(this);
        TimeSelectDialogManager.getInstance().destroy();
        TimeSelectDialogManager.getInstance().setListener(null);
    }

    ////////////////////选择头像/////////////////////////////

    @Override
    public void onPositiveButtonClicked(int requestCode) { //从相册选择头像
        // Uses the same crop settings as the camera path; the album result comes back with request
        // code 293 through onActivityResult to TakePhotoManager, which calls the listener set
        // here.
        TakePhotoManager.getInstance().setTailor(1, 1, 150, 150);
        TakePhotoManager.getInstance().openAlbum(PersonalDataActivity.this, 293);
        TakePhotoManager.getInstance().setListener(new ITakePhotoCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                // A selected file path goes to the presenter for upload; failures are ignored.
                if (!TextUtils.isEmpty(filePath.getPath())) {
                    mPresenter.uploadHeadImag(filePath.getPath(), mAccount);
                }
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {

            }
        });
    }

    @Override
    public void onOtherClicked(int requestCode) {
        TakePhotoManager.getInstance().setTailor(1, 1, 150, 150);
        // Camera variant of the album flow, with request code 294 and the same upload on success.
        TakePhotoManager.getInstance().openCamera(PersonalDataActivity.this, 294);
        TakePhotoManager.getInstance().setListener(new ITakePhotoCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                if (!TextUtils.isEmpty(filePath.getPath())) {
                    mPresenter.uploadHeadImag(filePath.getPath(), mAccount);
                }
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {

            }
        });
    }


}
