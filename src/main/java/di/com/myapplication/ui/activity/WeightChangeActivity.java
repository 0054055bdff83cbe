/*
 * Shows the shared title-and-list layout under a fixed title and adds nothing else; no adapter is
 * set here.
 */
package di.com.myapplication.ui.activity;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;

/**
 * Weight-change screen. Nothing opens it yet; JSHandle.resize ignores it when it hosts the page.
 */
public class WeightChangeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.common_title_and_recyclerview_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("体重变化");
    }
}
