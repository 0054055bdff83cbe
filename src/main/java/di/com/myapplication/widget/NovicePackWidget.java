/*
 * Shows a full-screen popup over a tinted background with an image loaded from a URL and a close
 * button. Taps on the close button dismiss it, and taps on the image pass the stored `numIid` to
 * an optional `IReceiveListener`. Both overridden `showAsDropDown` variants and `show()` end in
 * `showAtLocation`, which always centres the popup on the activity's decor view. Calls made while
 * the popup is already visible do nothing.
 */
package di.com.myapplication.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import di.com.myapplication.R;
import di.com.myapplication.util.ImageLoader;

public class NovicePackWidget extends PopupWindow implements View.OnClickListener
{

    private View mContentView;
    private Activity mActiivty;
    private ImageView mIvClose;
    private ImageView mIvContent;
    private IReceiveListener mListener;
    private String numIid;

    public void setListener(IReceiveListener l)
    {
        mListener = l;
    }

    /**
     * `openPicUrl` is loaded into the content image right away, so loading begins before `show()`
     * is ever called.
     */
    public NovicePackWidget(Activity activiy, String openPicUrl, String numIid)
    {
        super(activiy);
        setTouchable(true);
        setOutsideTouchable(false);
        this.numIid = numIid;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mActiivty = activiy;


        setBackgroundDrawable(new ColorDrawable(mActiivty.getResources().getColor(R.color.index_novice_bg)));
        // Inflating with a null parent drops the layout root's own size parameters, so the popup's
        // size comes only from the `MATCH_PARENT` width and height set above.
        mContentView = (View) LayoutInflater.from(mActiivty).inflate(R.layout.wgt_novice_pack, null);
        mIvContent = mContentView.findViewById(R.id.iv_content);
        mContentView.setOnClickListener(this);
        mIvClose = (ImageView) mContentView.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        mIvContent.setOnClickListener(this);
        // The image is fetched for `mIvContent` through the app's `ImageLoader`, using the
        // activity as context.
        ImageLoader.load(mActiivty, openPicUrl, mIvContent);
        setContentView(mContentView);
    }


    @Override
    public void onClick(View v)
    {
        if (v == mContentView)
        {

        }
        // Only one of these branches can match, because `v` is a single view; taps on the root
        // content view fall through without action.
        if (v == mIvClose)
        {
            dismiss();
        } else if (v == mIvContent)
        {
            if (mListener != null)
            {
                // The popup stays open after reporting the id, so the listener must call
                // `dismiss()` if it should close.
                mListener.onReceive(numIid);
            }
        }
    }

    /**
     * The anchor is ignored: drop-down requests are turned into the centred full-screen display of
     * `show()`.
     */
    @Override
    public void showAsDropDown(View anchor)
    {
        show();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity)
    {
        show();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        if (!isShowing())
        {
            // The caller's gravity and offsets are dropped here, so every path places the popup at
            // the centre with zero offset.
            super.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void show()
    {
        if (!isShowing())
        {
            // The decor view is the activity window's root view, which makes it a parent that
            // exists for any activity that has a window.
            View parent = mActiivty.getWindow().getDecorView();
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public interface IReceiveListener
    {
        void onReceive(String numIid);
    }
}
