/*
 * Builds its icon and title in code and ties their colour to the view's selected state, through
 * the setSelected override that BottomBar calls.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import di.com.myapplication.R;

/**
 * One tab of BottomBar: an icon over a title, both tinted with the theme colour while selected.
 */
public class BottomBarTab extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mTitle;

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        // 24 dp converted to px for this display gives the icon's width and height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(mTitle);
        // Called last, once both views exist, so a new tab starts in the unselected colour.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.app_theme_color : R.color.cl_gray_tab_666666);
        // setColorFilter replaces the icon's own colours with the one colour.
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }
}
