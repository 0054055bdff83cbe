/*
 * Debug screen that reuses the shared title-and-list layout and titles itself with the runtime
 * class's simple name. Because of this, a subclass shows its own name without overriding initView.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;

/**
 * Debug screen opened by ActivityJumpHelper.doJumpTestActivity; it shows only its class name.
 */
public class TestActivity extends BaseActivity {

    public static Intent Instance(Context ctx) {
        return new Intent(ctx, TestActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getClass().getSimpleName());
    }
}
