/*
 * Expert introduction screen. getIntentData reads the teacher id from the intent, initData sends
 * it to the presenter, and the returned TeacherInfo fills the header fields and a non-scrolling
 * list of the teacher's classes. Tapping a class opens a web video page built from the class code,
 * together with a video URL derived from the class image URL. teacherIntroduceList relies on the
 * adapter created in initView.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.TeacherInfo;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.TeacherIntroducePresenter;
import di.com.myapplication.presenter.contract.TeacherIntroduceContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CradleExpertTeacherAdapter;
import di.com.myapplication.util.ImageLoader;

public class TeacherIntroduceActivity extends BaseMvpActivity<TeacherIntroducePresenter> implements TeacherIntroduceContract.View {

    public static final String TEACHER_ID = "teacher_id";
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.tv_teacher_intro)
    TextView mTvTeacherIntro;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_teacher_curriculum)
    TextView mTvTeacherCurriculum;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.cl_layout)
    ConstraintLayout mClLayout;

    private CradleExpertTeacherAdapter mAdapter;
    private String mTeacherId;

    /**
     * Stores the id under TEACHER_ID, the key getIntentData reads back.
     */
    public static Intent Instance(Context ctx, String teacherId) {
        Intent intent = new Intent(ctx, TeacherIntroduceActivity.class);
        intent.putExtra(TEACHER_ID, teacherId);
        return intent;
    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // If the extra is absent this is null, and it is passed to the presenter as is.
        mTeacherId = intent.getStringExtra(TEACHER_ID);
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
        mPresenter = new TeacherIntroducePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.teacher_introduce_layout;
    }

    @Override
    public void teacherIntroduceList(TeacherInfo teacherInfo) {
        updateUI(teacherInfo);
        // updateUI returns early when data is missing, but the class list is appended either way.
        // addData adds after the rows already shown, so each call extends the list.
        mAdapter.addData(teacherInfo.getTeacherClassList());


    }

    private void updateUI(TeacherInfo teacherInfo) {
        if (teacherInfo == null || teacherInfo.getTeacherInfo() == null) {
            return;
        }
        // Each field is set only when non-empty, so a blank value keeps whatever the layout
        // already shows.
        if (!TextUtils.isEmpty(teacherInfo.getTeacherInfo().getTeacherName())) {
            mTvName.setText(teacherInfo.getTeacherInfo().getTeacherName());

        }
        if (!TextUtils.isEmpty(teacherInfo.getTeacherInfo().getTeacherImg())){
            ImageLoader.loadCircle(this,teacherInfo.getTeacherInfo().getTeacherImg(),mIvHead);
        }
        if (!TextUtils.isEmpty(teacherInfo.getTeacherInfo().getTeacherJob())) {
            mTvIntro.setText(teacherInfo.getTeacherInfo().getTeacherJob());

        }
        if (!TextUtils.isEmpty(teacherInfo.getTeacherInfo().getTeacherIntro())) {
            mTvContent.setText(teacherInfo.getTeacherInfo().getTeacherIntro());

        }
    }


    @Override
    protected void initView() {
        super.initView();
        setTitle("专家介绍");
        mAdapter = new CradleExpertTeacherAdapter(this);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.app_bg_color))
                        .build());
        mRvList.setAdapter(mAdapter);
        // This second layout manager replaces the one set above. It refuses vertical scrolling, so
        // the list does not scroll on its own.
        mRvList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherInfo.TeacherClassListBean teacherClassListBean = (TeacherInfo.TeacherClassListBean) mAdapter.getData().get(position);
                if (teacherClassListBean != null) {
                    // Every "jpg" in the image URL becomes "mp4", so "/v/a1.jpg" gives
                    // "/v/a1.mp4". The code is turned into a string for the class page URL and
                    // again as the last argument.
                    String VideoUrl = teacherClassListBean.getVideoImg().replace("jpg", "mp4");
                    ActivityJumpHelper.doJumpWebViewVideoActivity(TeacherIntroduceActivity.this, UrlManager.getExpertClassUrl(teacherClassListBean.getCode() + ""), VideoUrl, teacherClassListBean.getCode() + "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the id read in getIntentData; the result comes back through teacherIntroduceList.
        mPresenter.getTeacherIntroduceList(mTeacherId);
    }
}
