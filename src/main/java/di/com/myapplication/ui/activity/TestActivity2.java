package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;

/**
 * Second debug screen, opened by ActivityJumpHelper.doJumpTestActivity2; it shows only its title.
 */
public class TestActivity2 extends BaseActivity {

    public static Intent Instance(Context ctx) {
        return new Intent(ctx, TestActivity2.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("测试2");
    }
}
