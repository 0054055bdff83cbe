/*
 * Renders a scrolling list of strings, with the centred row highlighted between two lines, all
 * driven by one pixel offset, totalScrollY. Drags change the offset directly, and each release
 * sends message 2000 so that settle() rounds the offset to a whole row and posts the selection
 * report. A fling instead hands the motion to a task on mTimer.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import di.com.myapplication.R;

import java.util.List;
import java.util.Timer;

/**
 * Vertical wheel picker. totalScrollY is the scroll in px away from initPosition, so the centred
 * item is initPosition + totalScrollY / itemHeightOuter. A drag moves the wheel, a fling runs an
 * InertiaTimerTask, and when the wheel stops it snaps to the nearest item and reports it once
 * through OnItemSelectedRunnable.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    /**
     * 1000: redraw; 2000: snap to the nearest item and report the selection.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                invalidate();
            } else if (msg.what == 2000) {
                settle();
            }
        }
    };
    int totalScrollY;
    boolean isLoop;
    float itemHeightOuter;
    int initPosition;
    List<String> items;
    OnItemSelectedListener onItemSelectedListener;

    /**
     * Daemon timer, so its thread does not keep the process alive; the fling task runs on that
     * thread, off the main thread, every 5 ms.
     */
    private final Timer mTimer = new Timer(true);
    private InertiaTimerTask mTask;
    private final OnItemSelectedRunnable mSelectedRunnable = new OnItemSelectedRunnable(this);
    private final GestureDetector mGestureDetector;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.cl_gray_text_b2b2b2));
        mCenterPaint.set(mTextPaint);
        mCenterPaint.setColor(ContextCompat.getColor(context, R.color.app_theme_color));
        // Row height is twice the 18 sp text size; it is the unit for converting between the pixel
        // offset and item counts.
        itemHeightOuter = textSize * 2;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                mTask = new InertiaTimerTask(WheelView.this, velocityY);
                mTimer.schedule(mTask, 0, 5);
                return true;
            }
        });
    }

    public void setItems(List<String> items, int initPosition) {
        this.items = items;
        this.initPosition = initPosition;
        // Resetting the offset puts initPosition back at the centre.
        totalScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    void cancelFuture() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    int getSelectedPosition() {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        // Rounds to the nearest row: with 100 px rows, offset 160 and initPosition 2, the index is
        // 4. In loop mode the double modulo turns negatives into valid indices (-1 with 5 items
        // becomes 4); otherwise the index is clamped to the list.
        int index = initPosition + Math.round(totalScrollY / itemHeightOuter);
        if (isLoop) {
            return (index % items.size() + items.size()) % items.size();
        }
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    String getSelectedItem() {
        return items.get(getSelectedPosition());
    }

    private void settle() {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Outside loop mode, the clamped position keeps the snap between the first and last item.
        // In loop mode the raw rounded offset is kept, since position minus initPosition would
        // jump back a full turn after wrapping.
        int steps = getSelectedPosition() - initPosition;
        if (isLoop) {
            steps = Math.round(totalScrollY / itemHeightOuter);
        }
        // The offset becomes an exact multiple of the row height, so the selected row is drawn
        // centred.
        totalScrollY = Math.round(steps * itemHeightOuter);
        invalidate();
        if (onItemSelectedListener != null) {
            handler.post(mSelectedRunnable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (itemHeightOuter * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event before the switch, so on ACTION_UP a fling task has
        // already started and the snap below is skipped.
        boolean fling = mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                mLastY = event.getRawY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers rawY and raises the offset, bringing later items to
                // the centre; raw screen coordinates are not affected by the view's own position.
                totalScrollY += (int) (mLastY - event.getRawY());
                mLastY = event.getRawY();
                if (!isLoop && items != null) {
                    // Clamps so that the first item (min) or the last item (max) can at most reach
                    // the centre row.
                    int min = (int) (-initPosition * itemHeightOuter);
                    int max = (int) ((items.size() - 1 - initPosition) * itemHeightOuter);
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (!fling) {
                    // Up, cancel and any other action that did not start a fling ask for a snap
                    // through the handler.
                    handler.sendEmptyMessage(2000);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        // floor keeps offset in [0, itemHeightOuter) even for a negative scroll: with 100 px rows,
        // -30 gives steps -1 and offset 70.
        int steps = (int) Math.floor(totalScrollY / itemHeightOuter);
        float offset = totalScrollY - steps * itemHeightOuter;
        // Rows needed to fill half the height, plus one; the loop draws one more row below,
        // because subtracting offset shifts every row upward.
        int half = (int) (getHeight() / itemHeightOuter / 2) + 1;
        for (int i = -half; i <= half + 1; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = (index % items.size() + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeightOuter - offset;
            Paint paint = Math.abs(y - centerY) < itemHeightOuter / 2 ? mCenterPaint : mTextPaint;
            // Subtracting half of descent plus ascent centres the glyphs vertically on y, instead
            // of putting the baseline there.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        float lineTop = centerY - itemHeightOuter / 2;
        float lineBottom = centerY + itemHeightOuter / 2;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, mCenterPaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, mCenterPaint);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }
}
