/*
 * Lists fixed app details as label-value rows. initView fills mItemList once via initItem, hands
 * the list to an AppInfoAdapter and shows it in a vertical RecyclerView with dividers in the app
 * background color. The values come from AccountManager, the App instance and the package name,
 * plus two fixed server addresses.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.AppInfo;
import di.com.myapplication.ui.adapter.AppInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppInfoActivity extends BaseActivity {

	@BindView(R.id.rv_list) RecyclerView mRvList;
	private AppInfoAdapter mAdapter;
	private List<AppInfo> mItemList;

	public static Intent Instance(Context ctx) {
		Intent intent = new Intent(ctx, AppInfoActivity.class);
		return intent;
	}

	@Override
	protected int getLayout() {
		return R.layout.common_title_and_recyclerview_list;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("应用信息");
		mItemList = new ArrayList<>();
		initItem();
		mAdapter = new AppInfoAdapter(R.layout.app_recycler_appinfo_item, mItemList);
		mRvList.setLayoutManager(new LinearLayoutManager(this));
		mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.color(getResources().getColor(R.color.app_bg_color))
				.build());
		mRvList.setAdapter(mAdapter);
	}

	private void initItem() {
		// Clearing first means a repeat call rebuilds the eight rows instead of appending
		// duplicates.
		mItemList.clear();
		mItemList.add(new AppInfo("UID", AccountManager.getInstance().getUid()));
		mItemList.add(new AppInfo("version", App.getInstance().getVerionName()));
		mItemList.add(new AppInfo("package", getPackageName()));
		// Boolean and int values are turned into text by concatenating them with an empty string,
		// matching the text values in the other rows.
		mItemList.add(new AppInfo("debug", App.getInstance().isDebug() + ""));
		mItemList.add(new AppInfo("channel", App.getInstance().getCnName()));
		mItemList.add(new AppInfo("version_code", App.getInstance().getVersionCode()+""));
		mItemList.add(new AppInfo("环境地址", "https://app.example/"));
		mItemList.add(new AppInfo("web地址", "https://app.example/newFront/"));
	}
}
