/*
 * Shows how far a pregnancy has progressed, for the PregnancyDate passed in. newInstance stores
 * the date in the arguments, and getIntentData reads it back into mData. initView turns the last
 * menstruation time and a year-month-day string into a week count and a day count through
 * CradleHelper. It writes them into the label and picks a picture from the baby_change_images
 * typed array by week. refreshData swaps in a new date, writes it into the arguments and redraws.
 * The lazy-load, visibility and event hooks add no behaviour of their own.
 */
package di.com.myapplication.ui.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseFragment;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LogUtil;

import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class BmStatusFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the PregnancyDate; getIntentData reads it and
     * refreshData overwrites it.
     */
    private static final String ARG_PREGNANCY_ENTITY = "arg_pregnancy_entity";

    @BindView(R.id.gv_baby_state)
    GifImageView gvBabyState;

    @BindView(R.id.tv_cradle_pregnancy_txt)
    TextView tvCradlePregnancyTxt;

    @BindView(R.id.iv_index_baby_change)  ImageView ivIndexBabyChange;

    private boolean isLoader = false;

    /**
     * Date data being shown; while it is null or any of its four fields is empty, initView only
     * logs and leaves the views untouched.
     */
    private PregnancyDate mData;
    /**
     * Picture resources in order, indexed in initView by pregnancy week minus three.
     */
    private TypedArray mImageArray;
    /**
     * Days beyond the whole weeks, from the latest initView calculation.
     */
    private long mPregnancyDay;

    /**
     * Whole weeks of pregnancy, from the latest initView calculation.
     */
    private long mPregnancyweek;

    /**
     * Title and position are applied only when non-empty, so null or empty strings leave whatever
     * BaseFragment holds by default. The date goes into the arguments bundle rather than a field
     * alone.
     */
    public static BmStatusFragment newInstance(PregnancyDate pregnancyDate, String title, String position) {
        Bundle bundle = new Bundle();
        BmStatusFragment fragment = new BmStatusFragment();
        bundle.putSerializable(ARG_PREGNANCY_ENTITY, pregnancyDate);
        if (!TextUtils.isEmpty(title)) {
            fragment.setTitle(title);
        }
        if (!TextUtils.isEmpty(position)) {
            fragment.setPosition(position);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    public BmStatusFragment() {
        // Loads the array through the application's resources, so it works in the no-argument
        // constructor before the fragment has any context of its own.
        mImageArray = App.getInstance().getResources().obtainTypedArray(R.array.baby_change_images);

    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mData= (PregnancyDate) bundle.getSerializable(ARG_PREGNANCY_ENTITY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Subscribe
    public void statusEvent(String FLAG) {
    }


    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void doLazyLoad() {
    }

    @Override
    protected int getLayout() {
        return R.layout.cradle_fragment_baby_status;
    }

    @Override
    protected void initView() {
        LogUtil.e("zhongp", "initView createView11111111111111111111111111 ");
        // All four text fields must be non-empty. The date is built by joining year, month and day
        // with hyphens exactly as stored, with no padding added here.
        if (mData!=null&&!TextUtils.isEmpty(mData.getLastmenstruationtime())&&!TextUtils.isEmpty(mData.getYear())&&!TextUtils.isEmpty(mData.getMonth())&&!TextUtils.isEmpty(mData.getDay())){
            Pair<Long, Long>  pair= CradleHelper.calculaPregnancydayNum(mData.getLastmenstruationtime(),mData.getYear()+"-"+mData.getMonth()+"-"+mData.getDay());
            // The pair's first value is the week count and its second the day count; the label
            // shows both, for example week 12 day 3.
            mPregnancyweek=pair.first;
            mPregnancyDay=pair.second;
            tvCradlePregnancyTxt.setText("孕"+mPregnancyweek+"周"+mPregnancyDay+"天");
            // Week 3 maps to array index 0 and week 12 to index 9; a default of 0 is passed for an
            // entry that holds no resource id.
            int resources = mImageArray.getResourceId((int) (pair.first - 3), 0);
            ImageLoader.loadImagForMipmap(getActivity(), resources, ivIndexBabyChange);
        }else {
            LogUtil.e("zhongp", "initView: null>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The GIF view may already be unbound here, hence the null check before its animation is
        // cleared.
        if (gvBabyState!=null){
            gvBabyState.clearAnimation();
        }
    }

    /**
     * A null argument is ignored. Rewriting the argument lets a rebuilt fragment come back with
     * the newest date, and initView then redraws the label and image at once, so the views must
     * already be bound.
     */
    public void refreshData(PregnancyDate infoEntity) {
        if (infoEntity!=null){
            mData = infoEntity;
            Bundle arguments = getArguments();
            if (arguments!=null){
                arguments.putSerializable(ARG_PREGNANCY_ENTITY,mData);
            }
            initView();

        }
    }


}
