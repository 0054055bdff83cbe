/*
 * Shows the success screen after a cash withdrawal, and its back label simply closes the screen.
 * The withdrawal form has already finished itself, so closing this screen returns past that form.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;

public class WalletCashWithdrawalResultActivity extends BaseActivity {

    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, WalletCashWithdrawalResultActivity.class);
        return intent;
    }

    @BindView(R.id.tv_back)
    TextView tvBack;


    @Override
    protected int getLayout() {
        return R.layout.wallet_cash_withdrawal_success;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // tvBack is bound by the time initEvent runs, so the listener can be attached without a
        // null check.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
