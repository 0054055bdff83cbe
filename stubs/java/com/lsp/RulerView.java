// A small replacement of RulerView for this app: a horizontal scale from 30 to 150 in steps of 0.1, dragged or
// flung under a centre pointer; it reports the value there while moving and once it has come to rest.
package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

public class RulerView extends View {
    private static final int MIN_TENTHS = 300;
    private static final int STEPS = 1200;
    private static final int START_STEP = 200;

    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    private final float mGap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mMinFling;
    private VelocityTracker mVelocity;
    private OnChooseResulterListener mListener;
    private float mOffset;
    private float mLastX;
    private int mLastStep = START_STEP;
    private boolean mFling;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        mGap = 8 * dp;
        mOffset = START_STEP * mGap;
        mPaint.setTextSize(12 * dp);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new OverScroller(context);
        mMinFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        mListener = listener;
    }

    private int step() {
        return Math.round(mOffset / mGap);
    }

    private static String value(int step) {
        return String.valueOf((MIN_TENTHS + step) / 10f);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float h = getHeight();
        int first = Math.max(0, (int) ((mOffset - centre) / mGap));
        int last = Math.min(STEPS, (int) ((mOffset + centre) / mGap) + 1);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(mGap / 8);
        for (int i = first; i <= last; i++) {
            float x = centre + i * mGap - mOffset;
            float len = i % 10 == 0 ? h / 3 : i % 5 == 0 ? h / 4 : h / 6;
            canvas.drawLine(x, 0, x, len, mPaint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf((MIN_TENTHS + i) / 10), x, h / 3 + mPaint.getTextSize() * 1.5f, mPaint);
            }
        }
        mPaint.setColor(Color.rgb(0xFE, 0x80, 0x85));
        mPaint.setStrokeWidth(mGap / 3);
        canvas.drawLine(centre, 0, centre, h / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mFling = false;
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(mOffset - (event.getX() - mLastX));
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocity.computeCurrentVelocity(1000);
                int velocity = (int) mVelocity.getXVelocity();
                mVelocity.recycle();
                mVelocity = null;
                if (Math.abs(velocity) > mMinFling) {
                    mFling = true;
                    mScroller.fling((int) mOffset, 0, -velocity, 0, 0, (int) (STEPS * mGap), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!mFling) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            moveTo(mScroller.getCurrX());
            postInvalidateOnAnimation();
        } else {
            mFling = false;
            settle();
        }
    }

    private void moveTo(float offset) {
        mOffset = Math.max(0, Math.min(STEPS * mGap, offset));
        invalidate();
        if (step() != mLastStep) {
            mLastStep = step();
            if (mListener != null) {
                mListener.onScrollResult(value(mLastStep));
            }
        }
    }

    /** Snaps to the nearest step and reports it as the result. */
    private void settle() {
        mOffset = step() * mGap;
        mLastStep = step();
        invalidate();
        if (mListener != null) {
            mListener.onEndResult(value(mLastStep));
        }
    }
}
