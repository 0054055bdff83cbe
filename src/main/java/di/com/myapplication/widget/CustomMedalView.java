/*
 * Shows a row of medal icons, one per code in a string array. The caller passes the array to
 * setMedalList and then calls setMedalView(length). That call moves any "8" codes to the front,
 * maps each code to an icon through MedalEnum values, and appends one ImageView per code to the
 * inflated LinearLayout. A flag makes the icons build only once per instance.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.MedalEnum;
import di.com.myapplication.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * <p>描述: 勋章view</p>
 */
public class CustomMedalView extends FrameLayout {
    private View mRootView;
    private LinearLayout mLlContent;
    /**
     * Set before the icons are built, so even a build that aborts early is never retried.
     */
    private boolean isSetView = false;
    private Context mContext;

    /**
     * Stores the caller's array by reference, so the reordering in setMedalView rewrites the
     * caller's array as well.
     */
    private String[] mMedalView;

    public CustomMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public CustomMedalView(Context context) {
        this(context, null);
    }

    public void setMedalList(String[] medalList) {
        mMedalView = medalList;
    }

    public CustomMedalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.common_medal_layout, this, true);
        mLlContent = (LinearLayout) mRootView.findViewById(R.id.ll_medal_content);
    }

    /**
     * setMedalList must be called first. length is the number of leading entries to render and
     * must not exceed the array size. A length of 0 returns without setting isSetView.
     */
    public void setMedalView(int length) {
        if (length != 0) {
            if (!isSetView) {
                isSetView = true;
                int resource = R.mipmap.icon_lable_master_3x;
                boolean b = Arrays.asList(mMedalView).contains("8");
                //处理把8放在第一位
                if (b) {
                    // Copies into an ArrayList because the list from Arrays.asList has a fixed
                    // size and cannot remove elements.
                    List<String> medal = Arrays.asList(mMedalView);
                    List<String> strings = new ArrayList<>(medal);
                    for (Iterator<String> iterator = strings.iterator(); iterator.hasNext(); ) {

                        //ConcurrentModificationException 迭代器移出元素 use iterator.remove()
                        String next = iterator.next();
                        // An empty or null code ends the whole method here. Because isSetView is
                        // already true, no icons are ever added for this instance.
                        if (TextUtils.isEmpty(next)) {
                            return;
                        }
                        if (next.equals("8")) {
                            // Removal goes through the iterator so the loop does not throw
                            // ConcurrentModificationException. Every "8" is removed, not just the
                            // first.
                            iterator.remove();
                        }
                    }
                    // Writes "8" at index 0 and shifts the remaining codes right by one. Example:
                    // {"3","8","5"} gives strings ["3","5"], and the array becomes {"8","3","5"}.
                    mMedalView[0] = "8";
                    for (int i = 0; i < strings.size(); i++) {
                        mMedalView[i + 1] = strings.get(i);
                    }
                }

                // resource carries over between iterations. It starts as the master icon, and a
                // code that matches TYPE_ORDINARY or no listed type keeps the previous entry's
                // icon.
                for (int i = 0; i < length; i++) {

                    //对比常量
                    if (mMedalView[i].equals(MedalEnum.TYPE_ORDINARY.getValue())) {
                    } else if (mMedalView[i].equals(MedalEnum.TYPE_MOTION.getValue())) {
                        resource = R.mipmap.icon_medal_bodybuilding_3x;
                    } else if (mMedalView[i].equals(MedalEnum.TYPE_AMERICAN_TI.getValue())) {
                        resource = R.mipmap.icon_medal_yoga_3x;
                    } else if (mMedalView[i].equals(MedalEnum.TYPE_COSMETOLOGY.getValue())) {
                        resource = R.mipmap.icon_medal_cosmetology_3x;
                    } else if (mMedalView[i].equals(MedalEnum.TYPE_DELICIOUS_FOOD.getValue())) {
                        resource = R.mipmap.icon_medal_cip_3x;
                    } else if (mMedalView[i].equals(MedalEnum.TYPE_TRAVEL.getValue())) {
                        resource = R.mipmap.icon_medal_travel_3x;
                    } else if (mMedalView[i].equals(MedalEnum.TYPE_MANUAL.getValue())) {
                        resource = R.mipmap.icon_medal_manual_3x;
                    } else if (mMedalView[i].equals(MedalEnum.TYPE_MODERATOR.getValue())) {
                        resource = R.mipmap.icon_lable_master_3x;
                    }
                    // Inside a FrameLayout subclass, LayoutParams here means
                    // FrameLayout.LayoutParams. The same margins are re-applied to the container
                    // on every pass.
                    LayoutParams layoutParams = (LayoutParams) mLlContent.getLayoutParams();
                    layoutParams.setMargins(ConvertUtils.dp2px(5), ConvertUtils.dp2px(3), ConvertUtils.dp2px(3), 0);
                    mLlContent.setLayoutParams(layoutParams);
                    // Adds one new ImageView per code, with 2dp right padding, in array order.
                    ImageView imageView = new ImageView(mContext);
                    imageView.setPadding(0, 0, ConvertUtils.dp2px(2), 0);
                    imageView.setImageResource(resource);
                    mLlContent.addView(imageView);
                }
            }
        }
    }
}
