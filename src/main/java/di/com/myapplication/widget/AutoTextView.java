/*
 * Rotates one line of text through a list of items. setData loads the list and shows the first
 * item, then a main-thread Handler swaps in the next item every 3.5 seconds, sliding it up from
 * below. The text comes from getTitle for DietaryTipsInfo.DataBean items and from getContent for
 * MessageBean.DataBean items; other types leave the text unchanged. The item on screen is stored
 * as the view tag, and a click hands that tag to the registered listener. destory drops pending
 * messages, the Handler and the data.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.DietaryTipsInfo;
import di.com.myapplication.mode.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文案通知滚动显示
 */
public class AutoTextView<T> extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Sends message 1 to itself to advance the rotation. destory sets it to null, and after that
     * setData schedules nothing.
     */
    Handler mHandler = null;
    private AutoTextViewListener mListener;
    private List<T> mData = new ArrayList<>();

    private Context mContext;
    private TranslateAnimation mInAni, mOutAni;
    /**
     * Index of the next item to show. It is taken modulo the list size before each read, so it
     * stays in 0..size-1.
     */
    private int id;
    private float mHeight;
    /**
     * Only the attribute constructor calls init, so a view built here gets no factory, animations
     * or Handler.
     */
    public AutoTextView(Context context) {
        super(context);
    }

    public AutoTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.auto3d);
        // Reads the first attribute of the auto3d styleable, defaulting to 12. makeView uses it as
        // the text size in sp.
        mHeight = ta.getInteger(0, 12);
        ta.recycle();
        setFocusable(false);
        mContext = context;
        init();
        id = 0;
        if (!mData.isEmpty()) {
            T t = mData.get(id);
            if (t instanceof DietaryTipsInfo.DataBean) {
                setText(((DietaryTipsInfo.DataBean) t).getTitle());
            } else if (t instanceof MessageBean.DataBean) {
                setText(((MessageBean.DataBean) t).getContent());
            }
            id++;
            id = id % mData.size();
        }
        // Bound to the main looper, so setText runs on the UI thread whichever thread queued the
        // message.
        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // Example with three items after setData: item 0 is on screen and id is 1. Each
                // tick then shows 1, 2, 0, 1 and so on, 3.5 seconds apart. With one item, the tick
                // shows it again and is not rescheduled.
                if (msg.what == 1 && !mData.isEmpty()) {
                    id = id % mData.size();
                    T t = mData.get(id);
                    if (t instanceof DietaryTipsInfo.DataBean) {
                        setText(((DietaryTipsInfo.DataBean) mData.get(id)).getTitle());
                    } else if (t instanceof MessageBean.DataBean) {
                        setText(((MessageBean.DataBean) mData.get(id)).getContent());
                    }
                    setTag(mData.get(id));
                    if (mData.size() > 1) {
                        id++;
                        id = id % mData.size();
                        // Removing before sending keeps at most one tick queued.
                        mHandler.removeMessages(1);
                        mHandler.sendEmptyMessageDelayed(1, 3500);
                    }
                }
            }
        };
        // A click is reported only while there is data and a listener. The item passed is the
        // current tag, which is the item setData or the last tick showed.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mData.isEmpty()) {
                    if (mListener != null) {
                        mListener.onAutoTextClick(AutoTextView.this.getTag());
                    }
                }
            }
        });

        if (mData.size() > 1) {
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 3500);

        }
    }

    /**
     * Click callback. It receives the object last passed to setTag.
     */
    public interface AutoTextViewListener<T> {

        void onAutoTextClick(T item);
    }

    public void setListener(AutoTextViewListener mListener) {
        this.mListener = mListener;
    }

    private void init() {
        setFactory(this);
        // Incoming text moves from 100 px below into place while outgoing text moves 100 px up,
        // both over 600 ms at constant speed.
        mInAni = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
        mOutAni = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
        mInAni.setDuration(600);
        mInAni.setFillAfter(false);
        mInAni.setInterpolator(new LinearInterpolator());
        mOutAni.setDuration(600);
        mOutAni.setFillAfter(false);
        mOutAni.setInterpolator(new LinearInterpolator());
        setInAnimation(mInAni);
        setOutAnimation(mOutAni);
    }

    /**
     * Builds each of the switcher's child TextViews: fills the switcher, left-aligned and
     * vertically centred, one line ending in an ellipsis, sized from mHeight in sp.
     */
    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        t.setLayoutParams(lp);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setTextColor(Color.parseColor("#4a4a4a"));
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeight);
        t.setMaxLines(1);
        return t;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Queued ticks are dropped and the Handler is nulled, so any later setData call only shows the
     * first item and no rotation follows.
     */
    public void destory() {
        removeAllViews();
        mContext = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mData != null) {
            mData.clear();
        }
    }

    /**
     * 设置数据源
     *
     * @param notices
     */
    public void setData(List<T> notices) {
        // Stops the current cycle before the list is replaced, so a queued tick cannot read an old
        // index against the new list.
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        mData.clear();
        // A null or empty list leaves the data empty and the old text on screen, with the cycle
        // stopped.
        if (notices != null && !notices.isEmpty()) {
            id = 0;
            boolean setTextFlag = mData.isEmpty();
            mData.addAll(notices);
            if (setTextFlag) {
                T t = mData.get(id);
                if (t instanceof DietaryTipsInfo.DataBean) {
                    setText(((DietaryTipsInfo.DataBean) mData.get(id)).getTitle());
                } else if (t instanceof MessageBean.DataBean) {
                    setText(((MessageBean.DataBean) mData.get(id)).getContent());
                }
                setTag(mData.get(id));
                id++;
            }
            // The first tick comes 3.5 seconds after the first item is shown, even when there is
            // only one item.
            if (mHandler != null) {
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessageDelayed(1, 3500);
            }
        }
    }
}
