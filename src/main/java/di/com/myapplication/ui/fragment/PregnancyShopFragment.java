/*
 * Hosts a two-pane shop page for one pregnancy stage, with a menu list fragment and a content
 * fragment. Both are created with a stage number taken from the title in the arguments. A new
 * ContentFragment can later be passed to switchContentFragment, which puts it in place of the
 * current content.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class PregnancyShopFragment extends BaseFragment {
    public static final String TAG = PregnancyShopFragment.class.getSimpleName();

    public final static int TAB_TYPE1 = 0;
    public final static int TAB_TYPE2 = 1;
    public final static int TAB_TYPE3 = 2;
    public final static int TAB_TYPE4 = 3;

    private static final String ARG_TYPE = "arg_type";

    private String mTitle;
    private int mType;

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Reads the title from the fragment's own arguments under ARG_TYPE, the key newInstance
        // stores it with.
        mTitle = getArguments().getString(ARG_TYPE);

    }

    public static PregnancyShopFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, title);
        PregnancyShopFragment fragment = new PregnancyShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void doLazyLoad() {

    }

    @Override
    protected int getLayout() {
        return R.layout.commodity_fragment_pregnancy_shop;
    }

    @Override
    protected void initView() {
        // Children are added only when no MenuListFragment exists yet, so a rebuilt view does not
        // stack duplicate panes.
        if (null == findChildFragment(MenuListFragment.class)) {
            // Maps the four stage titles (early, middle and late pregnancy, postpartum) to 0 to 3.
            // Any other title leaves mType unchanged, which is 0 on first use.
            if (mTitle.equals("孕早期")) {
                mType = 0;
            } else if (mTitle.equals("孕中期")) {
                mType = 1;
            } else if (mTitle.equals("孕晚期")) {
                mType = 2;
            } else if (mTitle.equals("月子期")) {
                mType = 3;
            }
            MenuListFragment menuListFragment = MenuListFragment.newInstance(mType);
            loadRootFragment(R.id.fl_list_container, menuListFragment);
            loadRootFragment(R.id.fl_content_container, ContentFragment.newInstance(mType, 0, ""), false, false); // 初始化第1个显示

        }

    }


    public void switchContentFragment(ContentFragment fragment) {
        SupportFragment contentFragment = findChildFragment(ContentFragment.class);
        if (contentFragment != null) {
            // Replaces through the content fragment already loaded, and false keeps the swap off
            // the back stack. Nothing happens when no content fragment is present.
            contentFragment.replaceFragment(fragment, false);
        }
    }


}
