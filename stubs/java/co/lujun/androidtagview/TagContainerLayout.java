// A small replacement of androidtagview's TagContainerLayout for this app: shows one tag view per string,
// wrapping into lines, and hands taps to the listener.
package co.lujun.androidtagview;

import android.content.Context;
import android.support.design.internal.FlowLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends FlowLayout {
    private final List<String> mTags = new ArrayList<>();
    TagView.OnTagClickListener mListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gap = (int) (8 * context.getResources().getDisplayMetrics().density);
        setItemSpacing(gap);
        setLineSpacing(gap);
    }

    public void setTags(List<String> tags) {
        mTags.clear();
        removeAllViews();
        for (String tag : tags) {
            addView(new TagView(getContext(), this, mTags.size(), tag));
            mTags.add(tag);
        }
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mListener = listener;
    }

    public String getTagText(int position) {
        return mTags.get(position);
    }
}
