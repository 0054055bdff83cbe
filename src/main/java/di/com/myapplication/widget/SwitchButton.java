/*
 * Draws a toggle as a rounded track with a white knob whose x position comes from mProgress.
 * setChecked flips mChecked at once and then either animates mProgress toward 0 or 1 or sets it
 * directly. onDraw reads both, so the track colour changes immediately while the knob may still be
 * sliding. performClick is the only path that notifies the listener.
 */
package di.com.myapplication.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import di.com.myapplication.R;

/**
 * On/off switch: a rounded track, theme-coloured when checked, with a white knob. A tap toggles it
 * and tells the listener; setChecked changes the state without telling it. With the effect enabled
 * the knob slides, otherwise it jumps.
 */
public class SwitchButton extends View {

    private boolean mChecked;
    private boolean mEnableEffect = true;
    /**
     * Knob position, 0 at the left (off) to 1 at the right (on).
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        // Repeating the current state does nothing, so no animation restarts and the knob stays
        // put.
        if (checked == mChecked) {
            return;
        }
        mChecked = checked;
        // Cancelling leaves mProgress where the old slide stopped, and the new animation starts
        // from there, so reversing mid-slide moves back smoothly instead of jumping to an end.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mEnableEffect) {
            mAnimator = ValueAnimator.ofFloat(mProgress, checked ? 1 : 0).setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mProgress = checked ? 1 : 0;
            invalidate();
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setEnableEffect(boolean enableEffect) {
        mEnableEffect = enableEffect;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The listener gets the state after the toggle, which is already final even while the knob
        // is still animating.
        setChecked(!mChecked);
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // Asks for 51 by 31 dp, which resolveSize adjusts to the parent's constraints.
        setMeasuredDimension(resolveSize((int) (51 * dp), widthMeasureSpec), resolveSize((int) (31 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float radius = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(ContextCompat.getColor(getContext(), mChecked ? R.color.app_theme_color : R.color.cl_gray_none_dddddd));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        float inset = h / 16;
        // The knob centre runs from h/2 at progress 0 to w - h/2 at progress 1; at the default 51
        // by 31 dp it travels 20 dp, with a radius of 7/16 of the height.
        canvas.drawCircle(radius + (w - h) * mProgress, radius, radius - inset, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
