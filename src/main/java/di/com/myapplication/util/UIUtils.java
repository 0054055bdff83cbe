/*
 * Colours keywords in text with foreground spans, and reshapes TabLayout tabs so the indicator is
 * narrower than the tab slot. Both tab methods treat TabLayout's first child as the row of tab
 * views. Each tab gets zero padding and equal side margins through inset.
 */
package di.com.myapplication.util;

import android.support.annotation.ColorRes;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import di.com.myapplication.app.App;

public class UIUtils {

    /**
     * Every occurrence of each keyword in the colour; "" for null text.
     */
    public static CharSequence getHighLightKeyWord(int color, String text, String[] keywords) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                // An empty keyword is skipped because indexOf("") matches at every index, and the
                // loop below would never advance.
                continue;
            }
            // The search resumes after each match, so matches never overlap, and it is
            // case-sensitive. Example: "aaa" with "aa" gets one span, over 0 to 2.
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                span.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public static CharSequence setKeyWordColor(String text, String keyword, @ColorRes int colorResId) {
        return getHighLightKeyWord(App.getInstance().getResources().getColor(colorResId), text, new String[]{keyword});
    }

    /**
     * Tabs share the width equally, each inset by left and right px, so the indicator is that
     * much shorter than the tab.
     */
    public static void setIndicator(TabLayout tabs, int leftPx, int rightPx) {
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Weight 1 over a zero width splits the space the margins leave. Example: 360 px
            // across 3 tabs, with 20 px on each side, gives tabs of 80 px.
            inset(strip.getChildAt(i), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1),
                    leftPx, rightPx);
        }
    }

    private static void inset(View tab, LinearLayout.LayoutParams lp, int left, int right) {
        // Padding is cleared, so only the margins make the tab view, and with it the indicator,
        // narrower than its slot.
        tab.setPadding(0, 0, 0, 0);
        lp.leftMargin = left;
        lp.rightMargin = right;
        tab.setLayoutParams(lp);
    }

    /**
     * After layout, each tab (and so its indicator) is as wide as its title, with marginDp on
     * both sides.
     */
    public static void reflex(final TabLayout tabs, final int marginDp) {
        // Posted so it runs after layout, when the tab views and their titles exist.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
                int margin = ConvertUtils.dp2px(marginDp);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    ViewGroup tab = (ViewGroup) strip.getChildAt(i);
                    int width = 0;
                    for (int j = 0; j < tab.getChildCount(); j++) {
                        View child = tab.getChildAt(j);
                        if (child instanceof TextView) {
                            TextView title = (TextView) child;
                            // The width is the widest title text in px, measured with the title's
                            // own paint. A tab without a TextView gets width 0.
                            width = Math.max(width, (int) title.getPaint().measureText(title.getText().toString()));
                        }
                    }
                    // Unlike setIndicator, the width here is fixed rather than weighted.
                    inset(tab, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT), margin, margin);
                }
            }
        });
    }
}
