/*
 * Displays one nearby-hospital entry (image, name, tag, location, description) by inflating an
 * item layout into this ConstraintLayout. Values are given through chained setters that only store
 * them in fields. Nothing shows until setView is called, which copies each non-empty stored value
 * into its child view. Callers must therefore call the setters first and setView after them.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.util.ImageLoader;

public class HospitalView extends ConstraintLayout {

    ImageView mIvHospital;
    TextView mTvHospitalName;
    TextView mTvHospitalTag;
    TextView mTvHaspitalLocation;
    TextView mTvHospitalContent;
    TextView mTvMoreHospital;
    ConstraintLayout clContent;


    private String mHospitalName;
    private String mHaspitalTag;
    private String mHaspitalImagUrl;
    private String mHaspitalContent;
    private String mHaspitalLocation;


    /**
     * Each setter returns this so calls can be chained; none of them touches the views.
     */
    public HospitalView setHospitalName(String hospitalName) {
        mHospitalName = hospitalName;
        return this;
    }

    public HospitalView setHaspitalTag(String haspitalTag) {
        mHaspitalTag = haspitalTag;
        return this;
    }

    public HospitalView setHaspitalImagUrl(String haspitalImagUrl) {
        mHaspitalImagUrl = haspitalImagUrl;
        return this;
    }

    public HospitalView setHaspitalContent(String haspitalContent) {
        mHaspitalContent = haspitalContent;
        return this;
    }

    public HospitalView setHaspitalLocation(String haspitalLocation) {
        mHaspitalLocation = haspitalLocation;
        return this;
    }

    /**
     * All constructors lead to the three-argument one, so the layout is inflated however the view
     * is created.
     */
    public HospitalView(Context context) {
        this(context, null);
    }

    public HospitalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HospitalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Because attachToRoot is true, the inflated views become children of this view and the
        // returned view is this view, so findViewById searches those children.
        View view = LayoutInflater.from(context).inflate(R.layout.cradle_recycle_item_near_by_hospital_content, this, true);
        mIvHospital = (ImageView) view.findViewById(R.id.iv_hospital);
        mTvHospitalName = (TextView) view.findViewById(R.id.tv_hospital_name);
        mTvHospitalTag = (TextView) view.findViewById(R.id.tv_hospital_tag);
        mTvHaspitalLocation = (TextView) view.findViewById(R.id.tv_hospital_location);
        mTvHospitalContent = (TextView) view.findViewById(R.id.tv_hospital_content);
    }

    /**
     * Null or empty fields are skipped, so a later call with a field reset to null leaves the old
     * text or image on screen.
     */
    public void setView(Context context) {
        if (!TextUtils.isEmpty(mHaspitalImagUrl)) {
            // The image is loaded through ImageLoader with the context passed in here, not the
            // view's own context.
            ImageLoader.load(context, mHaspitalImagUrl, mIvHospital);
        }

        if (!TextUtils.isEmpty(mHospitalName)) {
            mTvHospitalName.setText(mHospitalName);
        }

        if (!TextUtils.isEmpty(mHaspitalTag)) {
            mTvHospitalTag.setText(mHaspitalTag);
        }

        if (!TextUtils.isEmpty(mHaspitalContent)) {
            mTvHospitalContent.setText(mHaspitalContent);
        }

        if (!TextUtils.isEmpty(mHaspitalLocation)) {
            mTvHaspitalLocation.setText(mHaspitalLocation);
        }
    }
}
