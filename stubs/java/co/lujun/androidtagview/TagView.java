// A small replacement of androidtagview's TagView for this app: one tag, a rounded label that reports taps.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    /**
     * No cross is drawn and onTagCrossClick is never called here; androidtagview can draw a cross
     * on each tag and reports taps on it.
     */
    TagView(Context context, final TagContainerLayout parent, final int position, final String text) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setText(text);
        setTextColor(Color.DKGRAY);
        setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.rgb(0xF4, 0xF4, 0xF4));
        bg.setStroke((int) dp, Color.LTGRAY);
        bg.setCornerRadius(16 * dp);
        setBackground(bg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parent.mListener != null) {
                    parent.mListener.onTagClick(position, text);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (parent.mListener != null) {
                    parent.mListener.onTagLongClick(position, text);
                }
                return true;
            }
        });
    }
}
