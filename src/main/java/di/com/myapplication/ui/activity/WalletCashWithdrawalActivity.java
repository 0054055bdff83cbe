/*
 * Collects a payee name and account for a cash withdrawal and sends them, with the whole-number
 * part of the balance, to CashWithdrawalPresenter. The balance arrives as an intent extra built by
 * Instance. getIntentData stores it before initView shows it and derives the amount string. The
 * apply button checks both fields and then calls the presenter. The presenter reports back through
 * cashWithdrawalSuccess, which opens the result screen, or cashWithdrawalFail, which posts an
 * event.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.presenter.CashWithdrawalPresenter;
import di.com.myapplication.presenter.contract.CashWithdrawalContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WalletCashWithdrawalActivity extends BaseMvpActivity<CashWithdrawalPresenter> implements CashWithdrawalContract.View {

    /**
     * The intent-extra key for the balance, written by Instance and read in getIntentData.
     */
    public static final String BALANCE = "balance";

    public static Intent Instance(Context ctx, double balance) {
        Intent intent = new Intent(ctx, WalletCashWithdrawalActivity.class);
        intent.putExtra(BALANCE, balance);
        return intent;
    }

    @BindView(R.id.common_tv_left_title)
    TextView commonTvLeftTitle;
    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(R.id.common_title_right_view)
    TextView commonTitleRightView;
    @BindView(R.id.common_title_right_view2)
    TextView commonTitleRightView2;
    @BindView(R.id.common_title_view)
    ConstraintLayout commonTitleView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_cash_withdrawal_money)
    TextView tvCashWithdrawalMoney;
    @BindView(R.id.tv_cash_withdrawal_money_result)
    TextView mTvBalance;
    @BindView(R.id.tv_current_money)
    TextView tvCurrentMoney;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_explain_details)
    TextView tvExplainDetails;
    @BindView(R.id.tv_application_for_cash_withdrawal)
    TextView mTvApply;

    private double mMoney;
    private String mNewMoney;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no extra the balance is 0, so initView leaves both balance labels and mNewMoney
        // unset.
        mMoney = getIntent().getDoubleExtra(BALANCE, 0d);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("提现");
        // mNewMoney is assigned only in this branch. The full balance goes to tvCurrentMoney,
        // while mTvBalance shows only the whole part.
        if (mMoney > 0) {
            tvCurrentMoney.setText("当前余额：￥" + mMoney);
            // Double.toString of a finite double always contains ".", and 5d gives "5.0". So the
            // index is not -1 here.
            int endPosition = Double.toString(mMoney).indexOf(".");
            // Cuts off at the decimal point rather than rounding. For 123.45, "123.45" has "." at
            // index 3, giving "123"; 99.99 gives "99".
            mNewMoney = Double.toString(mMoney).substring(0, endPosition);
            mTvBalance.setText("￥" + mNewMoney);
        }
        mTvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is checked before account, so only the first empty field is reported.
                if (TextUtils.isEmpty(edName.getText().toString())) {
                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(edAccount.getText().toString())) {
                    ToastUtils.showShort("账户不能为空");
                } else {
                    // Arguments go account first, then name, then the amount string.
                    mPresenter.goCashWithdrawal(edAccount.getText().toString(), edName.getText().toString(),
                            mNewMoney + "");
                }
            }
        });
    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CashWithdrawalPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.wallet_cash_withdrawal;
    }

    /**
     * Finishing after opening the result screen means Back from it does not return to this form.
     */
    @Override
    public void cashWithdrawalSuccess() {
        ActivityJumpHelper.doJumpWalletCashWithDrawalResult(this);
        finish();
    }

    @Override
    public void cashWithdrawalFail() {
        // On failure the form stays open; the outcome is reported only as MessageEvent "8" on the
        // default EventBus.
        EventBus.getDefault().post(new MessageEvent("8"));
    }
}
