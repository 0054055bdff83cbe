/*
 * Hosts WalletFragment inside a single container and handles the confirm action of a tips dialog.
 * onCreate adds the fragment only if none is found yet. showTipsDialog opens a centred dialog with
 * request code 44. When that dialog reports a click through onOtherClicked with the same code, the
 * activity closes and posts a message event.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.ui.fragment.WalletFragment;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.dialog.dialogfragment.TipsDialogFragment;
import di.com.myapplication.widget.dialog.iface.IOtherDialogListener;

import org.greenrobot.eventbus.EventBus;

public class WalletActivity extends BaseActivity implements IOtherDialogListener {

    public static Intent sInstance(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the restored fragment is found here, so a second copy
        // is not stacked on top of it.
        WalletFragment walletFragment = findFragment(WalletFragment.class);
        if (walletFragment == null) {
            loadRootFragment(R.id.fl_container, WalletFragment.newInstance());
        }
    }

    @Override
    public void addStatusHeight() {
        super.addStatusHeight();
        // Pads the fragment container by the status bar height so its content starts below the
        // bar.
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.fl_container));
    }

    @Override
    protected int getLayout() {
        return R.layout.wallet_activity;
    }

    @Override
    public void onOtherClicked(int requestCode) {
        // Only request code 44, the code set in showTipsDialog, is acted on; other codes are
        // ignored.
        switch (requestCode) {
            case 44:
                // Back to the home screen this wallet was opened from (a new one would start on its
                // first tab), whose MainFragment takes event "7" to switch to the store tab.
                finish();
                EventBus.getDefault().post(new MessageEvent("7"));
                break;
        }
    }

    /**
     * The request code set here must match the case in onOtherClicked, or the click will do
     * nothing.
     */
    public void showTipsDialog() {
        TipsDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setRequestCode(44)
                .setEjectPostition(Gravity.CENTER)
                .show();
    }
}
