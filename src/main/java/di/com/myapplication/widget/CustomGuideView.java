/*
 * Builds a guide page by inflating app_guide_view into this layout and caching its image, texts
 * and three pairs of page-indicator dots. The "skip" text and the "go" text both end the guide
 * through the same listener callback, toHome. The image is set in two steps: setImageViewId stores
 * a resource id, and setView applies it, so the calls must come in that order. showPoint switches
 * which dot looks selected, and hideSkip removes the skip text and the dot row.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import di.com.myapplication.R;

/**
 * <p>描述: guide_view</p>
 */

public class CustomGuideView extends ConstraintLayout {

    private TextView mTvGuide;
    private TextView mTvGuideSkip;

    /**
     * May be null. Both click handlers check for null first, so clicks before setListener do
     * nothing.
     */
    private onTextClickListener mListener;

    private ImageView mIvGuide;

    private int ivId;

    private View mViewPre1;
    private View mViewNor1;
    private View mViewPre2;
    private View mViewNor2;
    private View mViewPre3;
    private View mViewNor3;
    private LinearLayout mLinearPoint;


    public interface onTextClickListener {
        void toHome();
    }

    public void setListener(onTextClickListener listener) {
        this.mListener = listener;
    }

    public CustomGuideView(Context context) {
        this(context, null);
    }

    public CustomGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain into this one, so initView runs exactly once per instance.
     */
    public CustomGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // With attachToRoot set to true, the returned view is this layout itself, and the lookups
        // below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.app_guide_view, this, true);
        mIvGuide = (ImageView) view.findViewById(R.id.iv_guide);
        mTvGuide = (TextView) view.findViewById(R.id.tv_guide);
        mViewPre1 = view.findViewById(R.id.view_pre_v1);
        mViewNor1 = view.findViewById(R.id.view_nor_v1);

        mViewPre2 = view.findViewById(R.id.view_pre_v2);
        mViewNor2 = view.findViewById(R.id.view_nor_v2);

        mViewPre3 = view.findViewById(R.id.view_pre_v3);
        mViewNor3 = view.findViewById(R.id.view_nor_v3);

        mLinearPoint = (LinearLayout) view.findViewById(R.id.ll_point);
        mTvGuideSkip = (TextView) view.findViewById(R.id.tv_guide_skip);

        // Skip leads to the same toHome callback as the text shown by showGotoView.
        mTvGuideSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toHome();
                }
            }
        });

    }

    /**
     * Only stores the id; nothing changes on screen until setView is called. ivId defaults to 0.
     */
    public void setImageViewId(int ivId) {
        this.ivId = ivId;
    }

    /**
     * Applies whatever id setImageViewId stored last; the Context argument is not read.
     */
    public void setView(Context context) {
        mIvGuide.setImageResource(ivId);
    }

    /**
     * Makes mTvGuide visible and gives it a click handler that also calls toHome.
     */
    public void showGotoView() {
        mTvGuide.setVisibility(VISIBLE);
        mTvGuide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toHome();
                }
            }
        });
    }

    /**
     * Changes the dots of the guideView argument rather than this instance. Position 0 shows dot 1
     * as selected (its pre view visible, its nor view gone) and dots 2 and 3 as normal. Position 1
     * selects dot 2 instead. Position 2, and any other value, leaves the dots as they are.
     */
    public void showPoint(CustomGuideView guideView, int position) {
        switch (position) {
            case 0:
                guideView.mViewPre1.setVisibility(VISIBLE);
                guideView.mViewNor1.setVisibility(GONE);
                guideView.mViewPre2.setVisibility(GONE);
                guideView.mViewNor2.setVisibility(VISIBLE);
                guideView.mViewNor3.setVisibility(VISIBLE);
                guideView.mViewPre3.setVisibility(GONE);
                break;
            case 1:
                guideView.mViewPre1.setVisibility(GONE);
                guideView.mViewNor1.setVisibility(VISIBLE);
                guideView.mViewPre2.setVisibility(VISIBLE);
                guideView.mViewNor2.setVisibility(GONE);
                guideView.mViewNor3.setVisibility(VISIBLE);
                guideView.mViewPre3.setVisibility(GONE);
                break;
            case 2:
                break;
        }
    }

    /**
     * Hides the whole dot row (mLinearPoint) along with the skip text.
     */
    public void hideSkip() {
        mTvGuideSkip.setVisibility(GONE);
        mLinearPoint.setVisibility(GONE);
    }
}
