/*
 * Shows a user profile (avatar, nickname, title, hospital and intro) from a serialized
 * BbsUserInfo. sInstance stores the bean under USER_BEAN, getIntentData reads it back into
 * account, and initView calls setUserInfo to fill the bound views. Title and hospital are hidden
 * when empty, while empty avatar, name or intro leave the layout's defaults in place.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.mode.bean.BbsUserInfo;
import di.com.myapplication.util.ImageLoader;

public class DoctorDetailsActivity extends BaseActivity {

    /**
     * Intent extra key shared by sInstance and getIntentData.
     */
    public static final String USER_BEAN = "user_bean";
    private BbsUserInfo account;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;
    @BindView(R.id.tv_hospital)
    TextView mTvHospital;
    @BindView(R.id.tv_introduction_desc)
    TextView mTvIntroductionDesc;

    public static Intent sInstance(Context mContext,BbsUserInfo bean) {
        Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
        intent.putExtra(USER_BEAN,bean);
        return intent;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads back the bean that sInstance stored as a Serializable extra.
        account = (BbsUserInfo) getIntent().getSerializableExtra(USER_BEAN);
    }

    @Override
    protected void initView() {
        super.initView();
        setUserInfo();
    }

    /**
     * Requires account to be set by getIntentData before initView runs.
     */
    private void setUserInfo(){
        if (!TextUtils.isEmpty(account.getAvatar())){
            // The avatar is loaded with a circular crop into mIvHead.
            ImageLoader.loadCircle(DoctorDetailsActivity.this,account.getAvatar(),mIvHead);
        }
        if (!TextUtils.isEmpty(account.getNickname())){
            mTvName.setText(account.getNickname());
        }
        // The title row is shown only when there is text and is removed from the layout with GONE
        // otherwise.
        if (!TextUtils.isEmpty(account.getTitle())){
            mTvAuthentication.setText(account.getTitle());
            mTvAuthentication.setVisibility(View.VISIBLE);
        }else{
            mTvAuthentication.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(account.getHospital())){
            mTvHospital.setText(account.getHospital());
            mTvHospital.setVisibility(View.VISIBLE);
        }else{
            mTvHospital.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(account.getIntro())){
            mTvIntroductionDesc.setText(account.getIntro());
        }



    }


    @Override
    protected int getLayout() {
        return R.layout.user_activity_details;
    }
}
