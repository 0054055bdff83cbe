/*
 * Shows an editor for one personal-data item and returns the edited text to the screen that
 * launched it. A caller builds the launch intent with Instance, passing a request code, a title
 * and the current value. onCreate reads these back, uses the request code to choose which of two
 * input views is visible, and fills or hints both. Tapping the right-hand title button checks the
 * visible field against rules that depend on the request code. On success it sets RESULT_CODE with
 * the text under UPDATE_RESULT_TEXT and finishes.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.RegexUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.ClearEditText;

public class UpdatePersonalDataActivity extends BaseActivity {

    /**
     * The four keys below name intent extras: three are read in onCreate, and UPDATE_RESULT_TEXT
     * carries the text back in the result.
     */
    public static final String REQUEST_CODE = "request_code";
    public static final String UPDATE_TITLE = "update_title";
    public static final String UPDATE_CONTENT = "update_content";
    public static final String UPDATE_RESULT_TEXT = "update_result_text";
    /**
     * The result code passed to setResult on a successful save; callers compare against it when
     * the result comes back.
     */
    public static final int RESULT_CODE = 100;

    public static Intent Instance(Context ctx, int requestCode, String updateTitle, String updateContent) {
        Intent intent = new Intent(ctx, UpdatePersonalDataActivity.class);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(UPDATE_TITLE, updateTitle);
        intent.putExtra(UPDATE_CONTENT, updateContent);
        return intent;
    }

    @BindView(R.id.edit_update_personal_data)
    ClearEditText mEditUpdatePersonalDataText;
    @BindView(R.id.edit_brief)
    EditText mEditBrief;
    private int mRequestCode;
    private String mUpdateTitle;
    private String mUpdateContent;
    private String mRole;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which every check below treats like the nickname case, because
        // 0 + 1 == 1.
        mRequestCode = getIntent().getIntExtra(REQUEST_CODE, 0);
        mUpdateTitle = getIntent().getStringExtra(UPDATE_TITLE);
        mUpdateContent = getIntent().getStringExtra(UPDATE_CONTENT);

        mRole = AccountManager.getInstance().getAccount().getRole();
        // Request code 3 (3 + 1 == 4) selects the multi-line brief field and hides the clearable
        // field; any other code shows the clearable field.
        if (mRequestCode + 1 == 4) {
            mEditUpdatePersonalDataText.setVisibility(View.GONE);
            mEditBrief.setVisibility(View.VISIBLE);
        } else {
            mEditUpdatePersonalDataText.setVisibility(View.VISIBLE);
            mEditBrief.setVisibility(View.GONE);
        }
        // Both fields get the same text or hint, even though only one of them is visible.
        if (!TextUtils.isEmpty(mUpdateContent)) {
            mEditUpdatePersonalDataText.setText(mUpdateContent);
        } else {
            mEditUpdatePersonalDataText.setHint("请输入您的" + mUpdateTitle + "...");
        }
        if (!TextUtils.isEmpty(mUpdateContent)) {
            mEditBrief.setText(mUpdateContent);
        } else {
            mEditBrief.setHint("请输入您的" + mUpdateTitle + "...");
        }
        if (!TextUtils.isEmpty(mUpdateTitle)) {
            setTitle(mUpdateTitle);
        }
        // Puts the prompt back as the hint whenever the user clears the field empty.
        mEditUpdatePersonalDataText.setListener(new ClearEditText.IinputLinsteer() {
            @Override
            public void afterTextChanged(String content) {
                if (TextUtils.isEmpty(content)) {
                    mEditUpdatePersonalDataText.setHint("请输入您的" + mUpdateTitle + "...");
                }
            }
        });
        setTitleRight("保存", getResources().getColor(R.color.cradle_name_color));
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_update_personal_data;
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();

        // The empty check applies only to the field that is visible for this request code, so the
        // hidden field's content never blocks a save.
        if (TextUtils.isEmpty(mEditUpdatePersonalDataText.getText().toString()) && mRequestCode + 1 != 4) {
            ToastUtils.showShort("输入内容不能为空！");
        } else if (TextUtils.isEmpty(mEditBrief.getText().toString()) && mRequestCode + 1 == 4) {
            ToastUtils.showShort("输入内容不能为空！");
        } else {
            // Request code 2 (2 + 1 == 3) and request code 86 must hold an exact mobile number; on
            // failure the method returns and the screen stays open.
            if (mRequestCode + 1 == 3 || mRequestCode == 86) {
                boolean mobileExact = RegexUtils.isMobileExact(mEditUpdatePersonalDataText.getText().toString());
                if (!mobileExact) {
                    ToastUtils.showShort("输入手机号有误，请重新输入");
                    return;
                }
            }
            // Request code 0 limits the nickname to 15 chars of String length, so 16 characters
            // shows the error and nothing is returned.
            if (mRequestCode + 1 == 1 && mEditUpdatePersonalDataText.getText().toString().length() > 15) {
                ToastUtils.showShort("昵称不能超过15个字，请您重新输入");
            }
            else {
                Intent intent = new Intent();
                // The result text comes from the same field that was validated above.
                if (mRequestCode + 1 == 4) {
                    intent.putExtra(UPDATE_RESULT_TEXT, mEditBrief.getText().toString());
                } else {
                    intent.putExtra(UPDATE_RESULT_TEXT, mEditUpdatePersonalDataText.getText().toString());
                }
                setResult(RESULT_CODE, intent);
                // The keyboard is hidden before finish so it does not linger over the previous
                // screen.
                KeyboardUtils.hideSoftInput(this);
                finish();
            }

        }
    }
}
