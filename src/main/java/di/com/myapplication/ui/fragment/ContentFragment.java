/*
 * Shows one tab of commodity content as a vertical list with a clickable header. newInstance
 * stores the menu, position and index in the fragment arguments, getIntentData reads them back,
 * and doLazyLoad passes position and index to TbkContentPresenter. The presenter's result comes
 * back through showContentInfo, which fills the adapter and the header. The header's tag, set in
 * updateHeadUi, is what the header click forwards to the more-commodities screen, while list
 * clicks are routed by the type of the clicked item.
 */
package di.com.myapplication.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.MenuListEvent;
import di.com.myapplication.mode.bean.DictionarieViewsBean;
import di.com.myapplication.mode.bean.TbkGoodsViews;
import di.com.myapplication.mode.bean.XuanJiaoListBean;
import di.com.myapplication.presenter.TbkContentPresenter;
import di.com.myapplication.presenter.contract.TbkContentContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommodityMultipleItemAdapter;
import di.com.myapplication.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContentFragment extends BaseMvpFragment<TbkContentPresenter> implements TbkContentContract.View {

    /**
     * Public so other code can use the same keys; here they name the position and index stored by
     * newInstance.
     */
    public static final String CONTENT_POSITION = "content_position";
    public static final String CONTENT_INDEX = "content_index";

    private static final String ARG_MENU = "arg_menu";
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private CommodityMultipleItemAdapter mAdapter ;
    private TextView mTvHeadView;
    private String mMenu;
    private int mPosition;
    private int mIndex;
    /**
     * All three values travel in the arguments Bundle rather than through a constructor, so
     * getIntentData can read them back under the same keys.
     */
    public static ContentFragment newInstance(int position,int index,String menu) {
        Bundle args = new Bundle();
        args.putString(ARG_MENU, menu);
        args.putInt(CONTENT_POSITION, position);
        args.putInt(CONTENT_INDEX,index);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the keys newInstance wrote; a missing int key reads as 0, which selects the first tab
     * in doLazyLoad.
     */
    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mMenu = bundle.getString(ARG_MENU);
        mPosition = bundle.getInt(CONTENT_POSITION);
        mIndex = bundle.getInt(CONTENT_INDEX);
    }

    @Override
    protected void doLazyLoad() {
        LogUtil.e("dev_tag","doLazyLoad: 获取数据>>>>>>>>>>>>111111111");
        // The request is sent for any position, but a page-view event is only sent for positions 0
        // to 3; other positions send none.
        mPresenter.getContentInfo(mPosition,mIndex);
        if(mPosition == 0){
            BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "mall_pvs", "商城首页PV");
        }else if(mPosition == 1){
            BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "mall_pvs", "商城孕早期pv");
        }else if(mPosition ==2){
            BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "mall_pvs", "商城孕中期pv");
        }else if(mPosition ==3){
            BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "mall_pvs", "商城孕晚期pv");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initView() {
        // The adapter must exist and be attached before the header is added and before
        // showContentInfo can call setNewData on it.
        mAdapter = new CommodityMultipleItemAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(
                getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);

        //add head view
        mAdapter.addHeaderView(getHeadUserView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到 对应的 更多页面
                String type = ((String)mTvHeadView.getTag());
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "mall_clicks", "全部商品点击");
                ActivityJumpHelper.doJumpCommodityMoreActivity(getActivity(),type);
            }
        }));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断类型 跳转对应的地方
                Object obj = adapter.getData().get(position);
                //如果是清单类型
                if(obj instanceof XuanJiaoListBean){
                    BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "mall_clicks", "清单分类点击");
                    // The event carries this tab's position and the clicked item's index in the
                    // adapter data, so a receiver can tell which list entry was chosen.
                    EventBus.getDefault().post(new MenuListEvent(mPosition,position));
                }else if(obj instanceof TbkGoodsViews){
                    TbkGoodsViews goodsViews = (TbkGoodsViews)obj;
                    //相应点击事件 跳到商品详情
                    if(!TextUtils.isEmpty(goodsViews.getTbkId())){
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "mall_clicks", "商品点击");
                        ActivityJumpHelper.doJumpCommodityDetailsActivity(getActivity(),goodsViews.getTbkId(),goodsViews.getCouponInfo(),0);
                    }
                }
            }
        });
    }

    @Override
    public void showContentInfo(List<Object> mList, DictionarieViewsBean headView, int index) {
        // A null or empty list leaves both the adapter and the header as they were.
        if(mList!=null&&!mList.isEmpty()){
            updateHeadUi(headView.getDes(),index,headView.getName());
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new TbkContentPresenter();
    }

    //添加头部布局
    private View getHeadUserView(View.OnClickListener listener){
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false
        // because the adapter adds the header itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.commodity_recommend_recycle_item_head_view,(ViewGroup)mRvList.getParent(),false);
        // Kept in a field because updateHeadUi writes its text and tag, and the header click reads
        // the tag.
        mTvHeadView = (TextView)view.findViewById(R.id.head_title_view);
        view.setOnClickListener(listener);
        return view;
    }
    //更新头部的标题
    public void updateHeadUi(String titile,int index,String type){
        // An empty description leaves the header text and tag untouched.
        if(!TextUtils.isEmpty(titile)){
            mTvHeadView.setTag(type);
            // A plain title is used only when index is 0 on a tab other than position 0. For
            // example, index 0 with position 2 gets plain text, while index 0 with position 0, or
            // any non-zero index, gets the decorated form.
            if(index==0&&mPosition!=0){
                mTvHeadView.setText(titile);
            }else{

                Drawable img = getResources().getDrawable(R.mipmap.icon_more_back);
                img.setBounds(0,0,img.getIntrinsicWidth(),img.getIntrinsicHeight());
                // The arrow image is given its intrinsic bounds first, because an ImageSpan draws
                // nothing sensible from a drawable with empty bounds.
                ImageSpan span = new ImageSpan(img,ImageSpan.ALIGN_BOTTOM);
                mTvHeadView.append(colourTextMoreShop(titile));
                SpannableString spannable = new SpannableString(titile);
                // The span covers the whole copy of the title, so that text is drawn as the arrow
                // image instead of as characters.
                spannable.setSpan(span,0,spannable.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvHeadView.append(spannable);
            }
        }
    }

    //着色文字
    private Spanned colourTextMoreShop(String info) {
        // The info text is passed as HTML source, so any markup it holds is parsed along with the
        // coloured suffix.
        String head = info;
        String dest = "全部商品";
        String digest = "<font color='#FE8085'>" + dest + "</font>";
        return Html.fromHtml(head + digest);
    }
}
