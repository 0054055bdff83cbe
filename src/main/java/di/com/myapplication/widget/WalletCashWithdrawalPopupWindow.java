/*
 * Shows a full-screen popup anchored at the bottom centre of the activity, listing payment options
 * and a cancel button over a tinted backdrop. Taps on the backdrop or on cancel close it, while a
 * tap on the `aliPay` row calls `goWalletCashWithdrawal()` on the registered listener and then
 * closes. Both overridden `showAsDropDown` variants route to `show()`, and `showAtLocation` skips
 * the request if the popup is already showing. The listener is optional and is read only when a
 * row is tapped.
 */
package di.com.myapplication.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import di.com.myapplication.R;

public class WalletCashWithdrawalPopupWindow extends PopupWindow implements View.OnClickListener
{

    private View mContentView;
    private Activity mActiivty;
    private IWalletCashWithdrawalListener mListener;
    private ConstraintLayout mClAliPay, mClWxPay;
    private TextView mTvCancel;


    public void setListener(IWalletCashWithdrawalListener l)
    {
        mListener = l;
    }

    public WalletCashWithdrawalPopupWindow(Activity activiy)
    {
        super(activiy);
        // Being focusable lets the popup take focus and key input away from the activity while it
        // is shown.
        setFocusable(true);
        setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mActiivty = activiy;
        setBackgroundDrawable(new ColorDrawable(mActiivty.getResources().getColor(R.color.index_novice_bg)));
        // The layout is inflated with a null parent, so its root size parameters are dropped and
        // the popup's `MATCH_PARENT` dimensions apply instead.
        mContentView = LayoutInflater.from(mActiivty).inflate(R.layout.wallet_cash_withdrawal_popw, null);
        mClAliPay = (ConstraintLayout) mContentView.findViewById(R.id.cl_aliPay);
        mClWxPay = (ConstraintLayout) mContentView.findViewById(R.id.cl_wxPay);
        mTvCancel = (TextView) mContentView.findViewById(R.id.tv_cancel);
        mClAliPay.setOnClickListener(this);
        mClWxPay.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // The option rows and cancel text have their own click listeners and consume their taps,
        // so only taps on the surrounding backdrop reach this listener on the root view.
        mContentView.setOnClickListener(this);
        setOutsideTouchable(true);
        setContentView(mContentView);
    }


    @Override
    public void onClick(View v)
    {
        if (v == mContentView)
        {
            dismiss();
        }
        if (v == mTvCancel)
        {
            dismiss();
        } else if (v == mClAliPay)
        {
            // Dismissal is nested inside the null check, so without a listener a tap on this row
            // leaves the popup open.
            if (mListener != null)
            {
                mListener.goWalletCashWithdrawal();
                dismiss();
            }
        }
    }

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
            // Unlike `show()`, a direct call keeps the caller's gravity and offsets.
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    public void show()
    {
        if (!isShowing())
        {
            View parent = mActiivty.getWindow().getDecorView();
            // `Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL` pins the window to the bottom edge and
            // centres it horizontally, with no offset.
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public interface IWalletCashWithdrawalListener
    {
        void goWalletCashWithdrawal();
    }
}
