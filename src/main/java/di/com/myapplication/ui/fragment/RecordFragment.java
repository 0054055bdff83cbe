/*
 * Builds the record home page as a two-column grid from RecordPresenter data. Half-width
 * RecordUtil tiles sit alongside full-width rows of other item types. The last menstruation time
 * from the arguments is kept for the prenatal reminder screen. A tile tap is routed by comparing
 * the tile's name text with four known strings. Taps on child views inside rows are routed by view
 * id to the wiki, guide-book and web pages. mList holds the rows by position, and the span lookup
 * and both click listeners index into it.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.mode.bean.RecordUtil;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.RecordPresenter;
import di.com.myapplication.presenter.contract.RecordFragmentContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.RecordAdapter;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.widget.itemdecoration.RecordItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends BaseMvpFragment<RecordPresenter> implements RecordFragmentContract.View {
    private RecordAdapter mAdapter;
    /**
     * Indexed by adapter position. recordData fills it, and the span lookup and both click
     * listeners read it.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Last menstruation time, read in getIntentData and passed unchanged to the prenatal reminder
     * activity.
     */
    private String mTime;

    @BindView(R.id.rv_record_list)
    RecyclerView rvRecordList;

    public static RecordFragment newInstance(String lastmenstruationtime) {
        Bundle args = new Bundle();
        args.putString("lastMenstruation",lastmenstruationtime);
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void doLazyLoad() {
        // Requests the record items, which the presenter returns through recordData.
        mPresenter.getRecordData();
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mTime = bundle.getString("lastMenstruation");
    }

    @Override
    protected int getLayout() {
        return R.layout.record_fragment_home;
    }

    @Override
    protected void initView() {
        mAdapter = new RecordAdapter(getActivity());
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_layout));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvRecordList.setLayoutManager(manager);
        RecordItemDecoration decoration = new RecordItemDecoration(mAdapter);
        rvRecordList.addItemDecoration(decoration);
        // Turns off the RecyclerView's default item animations for this list.
        rvRecordList.setItemAnimator(null);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // With two spans, a RecordUtil item takes one span so two tiles share a row, and
                // any other object takes both. Example: items [header, tile, tile, tile] give a
                // header row, a tile+tile row, then one tile beside an empty cell.
                Object item = mList.get(position);
                return item instanceof RecordUtil ? 1 : 2;
            }
        });
        rvRecordList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object o = mList.get(position);
                if (o != null && o instanceof RecordUtil) {
                    RecordUtil recordUtil = (RecordUtil) o;
                    // getName returns a string resource id. Its resolved text is compared with
                    // each target string, so the match follows the text, not the id. Names that
                    // match none of the four do nothing.
                    if (getResources().getString(R.string.today_recipes).equals(getResources().getString(recordUtil.getName()))) {
                        ActivityJumpHelper.doJumpRecipesActivity(getActivity());
                    } else if (getResources().getString(R.string.production_inspection_and_reminding).equals(getResources().getString(recordUtil.getName()))) {
                        ActivityJumpHelper.doJumpPrenatalRemindActivity(getActivity(), mTime);
                    } else if (getResources().getString(R.string.eating).equals(getResources().getString(recordUtil.getName()))) {
                        ActivityJumpHelper.doJumpDieteticDropsActivity(getActivity());
                    } else if (getResources().getString(R.string.pregnancy_moon_club).equals(getResources().getString(recordUtil.getName()))) {
                        ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getPregnancyService(), "",false);
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks arrive only for views the adapter registered as clickable children,
                // and ids not listed here are ignored.
                switch (view.getId()) {
                    case R.id.tv_knowledge:
                        ActivityJumpHelper.doJumpPregnancyWikiTagsActivity(getActivity());
                        break;
                    case R.id.tv_production:
                        // Both guide-book entries open the same activity and differ only in the
                        // topic string passed ("顺产" natural birth, "开奶" starting lactation).
                        ActivityJumpHelper.doJumpSecretBooksActivity(getActivity(), "顺产");
                        break;
                    case R.id.tv_milk:
                        ActivityJumpHelper.doJumpSecretBooksActivity(getActivity(), "开奶");
                        break;
                    case R.id.tv_interpretation:
                        ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getBultrasounUrl(), "", false);
                        break;
                }
            }
        });
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void recordData(ArrayList<Object> info) {
        // mList is emptied first and refilled only from a non-empty reply. The refilled list is
        // then appended to the adapter through addData.
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
        }
        if (info != null && !info.isEmpty()) {
            mList.addAll(info);
            mAdapter.addData(mList);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecordPresenter();
    }

    private View getHeaderView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.record_recycle_item_header, (ViewGroup) rvRecordList.getParent(), false);
        return view;
    }

}
