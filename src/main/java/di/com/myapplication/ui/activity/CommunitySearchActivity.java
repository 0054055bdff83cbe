/*
 * Search screen with three tabs (posts, users, circles), each backed by a fragment in a ViewPager
 * that is linked to a TabLayout. The query is read from the search field when the keyboard's
 * search action fires, stored in mSearchText, and handed to the fragment of the selected tab;
 * switching tabs runs the stored query again in the newly selected fragment. mPosition follows the
 * selected tab and has to match the order of fragments in mFragmentList.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.ui.adapter.CommonFragmentPagerAdapter;
import di.com.myapplication.ui.fragment.CommunitySearchCircleFragment;
import di.com.myapplication.ui.fragment.CommunitySearchPostFragment;
import di.com.myapplication.ui.fragment.CommunitySearchUserFragment;
import di.com.myapplication.util.KeyboardUtils;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class CommunitySearchActivity extends BaseActivity {

    /**
     * Tab indices; they match the order fragments are added in initView and the order of
     * tabTitles.
     */
    public final static int TAB_SELECTED_0 = 0;
    public final static int TAB_SELECTED_1 = 1;
    public final static int TAB_SELECTED_2 = 2;

    @BindView(R.id.ll_root)
    LinearLayout mRootView;
    @BindView(R.id.cl_search)
    View mSearchView;
    @BindView(R.id.tl_tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPage;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    private CommunitySearchPostFragment mCommunitySearchPostFragment;
    private CommunitySearchUserFragment mCommunitySearchUserFragment;
    private CommunitySearchCircleFragment mCommunitySearchCircleFragment;

    /**
     * Titles in the same order as the fragments, passed to the pager adapter for the tab labels.
     */
    private String tabTitles[] = new String[]{"帖子", "用户", "圈子"};

    private List<Fragment> mFragmentList = new ArrayList<>();
    private CommonFragmentPagerAdapter mFragmentAdapter;

    private ClearEditText mEditText;
    private int mPosition;

    public SparseBooleanArray mSparesBooleanArray = new SparseBooleanArray(tabTitles.length);
    /**
     * Starts empty, so switching tabs before any search calls doSearch with "".
     */
    public String mSearchText = "";

    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, CommunitySearchActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.community_activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        ScreenUtils.setStatusPaddingHeight(mRootView);
        mCommunitySearchPostFragment = CommunitySearchPostFragment.getInstance();
        mCommunitySearchUserFragment = CommunitySearchUserFragment.getInstance();
        mCommunitySearchCircleFragment = CommunitySearchCircleFragment.getInstance();
        mFragmentList.add(mCommunitySearchPostFragment);
        mFragmentList.add(mCommunitySearchUserFragment);
        mFragmentList.add(mCommunitySearchCircleFragment);
        mFragmentAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
        mViewPage.setAdapter(mFragmentAdapter);
        // A limit equal to the fragment count keeps all three pages alive, so doSearch can reach
        // any of them at any time.
        mViewPage.setOffscreenPageLimit(mFragmentList.size());

        mTab.setupWithViewPager(mViewPage);
        // The search field sits inside the included mSearchView, so it is looked up there instead
        // of being bound.
        mEditText = (ClearEditText) mSearchView.findViewById(R.id.et_search);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is handled; a blank or whitespace-only query keeps the
                // keyboard open and skips the search, but the event is still consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchText = mEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(mSearchText)) {
                        KeyboardUtils.hideSoftInput(CommunitySearchActivity.this);
                        search();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Records the starting tab before the listener exists, so a search typed before any tab
        // switch goes to that tab.
        mPosition = mTab.getSelectedTabPosition();
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPosition = tab.getPosition();
                search();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunitySearchActivity.this.finish();
            }
        });
    }

    private void search() {
        // Positions outside 0 to 2 do nothing.
        switch (mPosition) {
            case TAB_SELECTED_0:
                mCommunitySearchPostFragment.doSearch(mSearchText);
                break;
            case TAB_SELECTED_1:
                mCommunitySearchUserFragment.doSearch(mSearchText);
                break;
            case TAB_SELECTED_2:
                mCommunitySearchCircleFragment.doSearch(mSearchText);
                break;
            default:
                break;
        }
    }
}
