/*
 * Drives a RecyclerView list that mixes different kinds of home-screen items. The delegate set up
 * in the constructor maps each item's class to a CradleType ordinal. That ordinal picks one of the
 * registered layouts, and convert branches on the same ordinal to fill the row. The banner row
 * reads shared state: setImageList fills mList and mImageUrl in parallel, convert hands mImageUrl
 * to the ConvenientBanner, and onItemClick uses the clicked position to look up mList, so the list
 * must be set before the banner row is bound or clicked. isLoop lets banner auto-turning start
 * only once, and destory resets it when a handler exists.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.mode.bean.AdBanner;
import di.com.myapplication.mode.bean.BbMmChange;
import di.com.myapplication.mode.bean.CradleData;
import di.com.myapplication.mode.bean.CradleTagInfo;
import di.com.myapplication.mode.bean.CradleType;
import di.com.myapplication.mode.bean.CradleUtil;
import di.com.myapplication.mode.bean.EssentialPregnancyBean;
import di.com.myapplication.mode.bean.NearbyHospitalData;
import di.com.myapplication.mode.bean.NutritiveDietBean;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.mode.bean.PregnancyKnowledgeBean;
import di.com.myapplication.mode.bean.PrenatalRemindData;
import di.com.myapplication.mode.bean.RemindData;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.mode.bean.TalentBean;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.other.NetWorkImageHolderView;
import di.com.myapplication.util.DeviceUtils;
import di.com.myapplication.util.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CradleMultipleItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    private Activity activity;
    private ShareBean mShareBean;
    private ClipboardManager cm;
    public static final String URL_TYPE_GOODS = "goods";
    public static final String URL_TYPE_GOTO_TAOBAO = "taobao";
    public static final String URL_TYPE_POST = "post";
    public static final String SUBTEXT = "topic/";
    public static final String COMMODITY_TYPE_TITLE = "超级孕妈养成记";
    public static final Integer JUMP_WEB_TYPE = 1;
    public static final Integer JUMP_NATIVE_TYPE = 0;
    private ConvenientBanner convenientBanner;
    private ViewPager mViewPager;
    /**
     * Both values persist across bindings: an empty pregnancy string keeps the previous week, and
     * a week that matches no rule keeps the previous check number.
     */
    private int mPregnancyNum, mProductionCheckNumber;
    //存放广告布局的集合
    private ArrayList<View> mViewList = new ArrayList<>();
    /**
     * Handler that the timer in startLoop posts to; destory treats a non-null value as the signal
     * that cleanup is needed, and clears it.
     */
    private MainHandler mMainHandle;
    //是否已开启轮播
    private boolean isLoop = false;
    //网络图片
    private List<String> mImageUrl = new ArrayList<>();
    /**
     * Kept index-aligned with mImageUrl so that a banner page position also indexes its bean.
     */
    private List<AdBanner.ListBean> mList = new ArrayList<>();
    /**
     * Two-decimal pattern for view counts above ten thousand, used in the KNOW_LEDGE branch of
     * convert.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public CradleMultipleItemAdapter(Activity activity) {
        // Starts with no data; rows are supplied later through the base adapter.
        super(null);
        this.activity = activity;
        // The item type is chosen by the item's runtime class, so one list can hold unrelated bean
        // types.
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object o) {
                // Any class not matched below, including BbMmChange and RemindData, keeps this
                // DEFAULT ordinal.
                int type = CradleType.DEFAULT.ordinal();
                 if (o instanceof PregnancyDate) {
                    type = CradleType.BABY_STATUS.ordinal();
                } else if (o instanceof BbMmChange) {
                    type = CradleType.DEFAULT.ordinal();
                } else if (o instanceof CradleData.TaijiaoListBean||o instanceof CradleData.TodayKnowledgeListBean) {
                    type = CradleType.KNOW_LEDGE.ordinal();
                }
                  else if (o instanceof CradleUtil) {
                     type = CradleType.UTIL.ordinal();
                 }
                 else if (o instanceof CradleTagInfo) {
                     type = CradleType.TXTE_TAG.ordinal();
                 }
                else if (o instanceof RemindData) {
                }  else if (o instanceof NearbyHospitalData) {
                    type = CradleType.NEARBY_HOSPITAL.ordinal();
                }
                else if (o instanceof AdBanner) {
                    type = CradleType.BANNER.ordinal();
                }else if (o instanceof TalentBean) {
                    type = CradleType.TALENT.ordinal();
                }
                else if (o instanceof CradleData.ExpertClassBean) {
                    type = CradleType.EXPERT_CLASS.ordinal();
                }
                else if (o instanceof EssentialPregnancyBean.DataBean) {
                    type = CradleType.ESSENTIAL_PREGNANCY.ordinal();
                }
                else if (o instanceof NutritiveDietBean) {
                    type = CradleType.NUTRITIVE_DIET.ordinal();
                }
                else if (o instanceof PregnancyKnowledgeBean) {
                    type = CradleType.PREGNANCY_KNOWLEDGE.ordinal();
                }
                else if (o instanceof PrenatalRemindData.DataBean) {
                    type = CradleType.PRODUCTION_INSPECTION_ASSISTANT.ordinal();
                }
                return type;


            }
        });
        // Each ordinal here must match one returned by getItemType; convert reads the view type to
        // decide which cast of the bean is valid.
        getMultiTypeDelegate()
                .registerItemType(CradleType.UTIL.ordinal(), R.layout.cradle_recycle_item_util)
                .registerItemType(CradleType.TXTE_TAG.ordinal(), R.layout.cradle_recycle_item_title)
                .registerItemType(CradleType.KNOW_LEDGE.ordinal(), R.layout.cradle_recycle_item_knowledge)
                .registerItemType(CradleType.BANNER.ordinal(), R.layout.cradle_recycle_item_ad_banner)
                .registerItemType(CradleType.TALENT.ordinal(), R.layout.cradle_recycle_item_talent)
                .registerItemType(CradleType.EXPERT_CLASS.ordinal(), R.layout.cradle_recycle_item_expert_class)
                .registerItemType(CradleType.ESSENTIAL_PREGNANCY.ordinal(), R.layout.cradle_recycle_item_essential_for_late_pregnancy)
        .registerItemType(CradleType.NUTRITIVE_DIET.ordinal(), R.layout.cradle_recycle_item_pregnancy_commodity)
                .registerItemType(CradleType.PREGNANCY_KNOWLEDGE.ordinal(),R.layout.cradle_recycle_item_pregnancy_knowledge)
                .registerItemType(CradleType.PRODUCTION_INSPECTION_ASSISTANT.ordinal(), R.layout.cradle_recycle_item_production_inspection_assistant)
                ;

    }

    /**
     * Rebuilds both lists from scratch so that index i of mImageUrl is always the image of entry i
     * in mList. It does not refresh the list itself; the new URLs reach the banner on its next
     * bind. A null list throws at addAll.
     */
    public void setImageList(List<AdBanner.ListBean> list) {
        mList.clear();
        mImageUrl.clear();
        mList.addAll(list);
        for (int i = 0; i < mList.size(); i++) {
            mImageUrl.add(mList.get(i).getImage());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Branches with an empty body leave the row exactly as its layout inflates it.
        if (helper.getItemViewType() == CradleType.BBMM_CHANGE.ordinal()) {
        } else if (helper.getItemViewType() == CradleType.UTIL.ordinal()) {
            // getIconUrl is passed as a drawable resource id, not as a URL.
            CradleUtil cradleUtil = (CradleUtil) item;
            ImageView ivUtilul = (ImageView) helper.getView(R.id.iv_util);
            ivUtilul.setImageResource(cradleUtil.getIconUrl());
            TextView tvUtil = (TextView) helper.getView(R.id.tv_util);
            tvUtil.setText(cradleUtil.getName());

        }
        else if (helper.getItemViewType() == CradleType.TXTE_TAG.ordinal()) {
            CradleTagInfo cradleTagInfo= (CradleTagInfo) item;
            // INVISIBLE rather than GONE keeps the title's layout space the same whether or not
            // the arrow shows.
            if (cradleTagInfo.isShow()==true)
            {
                helper.getView(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
            }
            else{
                helper.getView(R.id.iv_arrow_right).setVisibility(View.INVISIBLE);
            }
            if (cradleTagInfo.isShowRightText()==true)
            {
                helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
            }
            else{
                helper.getView(R.id.tv_right).setVisibility(View.INVISIBLE);
            }
            // Taps on these child views go to the base adapter's item-child click listener, not to
            // code here.
            helper.addOnClickListener(R.id.cl_tag_layout)
                    .addOnClickListener(R.id.tv_right);
            TextView textView= (TextView) helper.getView(R.id.tv_title);
            textView.setText(!TextUtils.isEmpty(cradleTagInfo.getName())?cradleTagInfo.getName():"");
        }
        else if (helper.getItemViewType() == CradleType.KNOW_LEDGE.ordinal()) {

            TextView tv_content = (TextView) helper.getView(R.id.tv_title);
            TextView tv_content_tag = (TextView) helper.getView(R.id.tv_title_tag);
            ImageView imageView = (ImageView) helper.getView(R.id.iv_title);
            TextView tvContentType = (TextView) helper.getView(R.id.tv_content_type);
            if (item instanceof CradleData.TodayKnowledgeListBean) {
                CradleData.TodayKnowledgeListBean knowledgeList= (CradleData.TodayKnowledgeListBean) item;
                tv_content.setText(!TextUtils.isEmpty(knowledgeList.getTitle())?knowledgeList.getTitle():"");
                tv_content_tag.setText(!TextUtils.isEmpty(knowledgeList.getType())?knowledgeList.getType():"");
                // The type string selects the icon: the music label gets the music icon and any
                // other type gets the read icon. The counter is formatted the same way in both
                // cases.
                if ("胎教音乐".equals(knowledgeList.getType())){
                    Drawable drawable_n = mContext.getResources().getDrawable(R.mipmap.icon_music_list_3x);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set first or the icon has zero size.
                    drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                    tvContentType.setCompoundDrawables(drawable_n, null, null, null);
                    // Counts strictly above 10000 are shown in units of ten thousand: 12345
                    // becomes 1.2345, which is formatted as "1.23" plus the suffix. A count of
                    // exactly 10000 stays "10000".
                    if (knowledgeList.getView()>10000) {
                        tvContentType.setText(df.format(knowledgeList.getView()/10000.0f) + "万");
                    }
                    else
                    {
                        tvContentType.setText(knowledgeList.getView() + "");
                    }
                }
                else
                {
                    Drawable drawable_n = mContext.getResources().getDrawable(R.mipmap.icon_read_list_3x);
                    drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                    tvContentType.setCompoundDrawables(drawable_n, null, null, null);
                    if (knowledgeList.getView()>10000) {
                        tvContentType.setText(df.format(knowledgeList.getView()/10000.0f) + "万");
                    }
                    else
                    {
                        tvContentType.setText(knowledgeList.getView() + "");
                    }

                }
                // With no image URL the ImageView is left untouched, so a recycled row can still
                // show an earlier image.
                if (!TextUtils.isEmpty(knowledgeList.getDefaultImg())){
                    ImageLoader.loadRound(activity, knowledgeList.getDefaultImg(), imageView);

                }
            }  else if (item instanceof CradleData.TaijiaoListBean) {
                // Same binding as the TodayKnowledgeListBean branch above, repeated for the other
                // bean type.
                CradleData.TaijiaoListBean knowledgeList= (CradleData.TaijiaoListBean) item;
                tv_content.setText(!TextUtils.isEmpty(knowledgeList.getTitle())?knowledgeList.getTitle():"");
                tv_content_tag.setText(!TextUtils.isEmpty(knowledgeList.getType())?knowledgeList.getType():"");
                if ("胎教音乐".equals(knowledgeList.getType())){
                    Drawable drawable_n = mContext.getResources().getDrawable(R.mipmap.icon_music_list_3x);
                    drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                    tvContentType.setCompoundDrawables(drawable_n, null, null, null);
                    if (knowledgeList.getView()>10000) {
                        tvContentType.setText(df.format(knowledgeList.getView()/10000.0f) + "万");
                    }
                    else
                    {
                        tvContentType.setText(knowledgeList.getView() + "");
                    }
                }
                else
                {
                    Drawable drawable_n = mContext.getResources().getDrawable(R.mipmap.icon_read_list_3x);
                    drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                    tvContentType.setCompoundDrawables(drawable_n, null, null, null);
                    if (knowledgeList.getView()>10000) {
                        tvContentType.setText(df.format(knowledgeList.getView()/10000.0f) + "万");
                    }
                    else
                    {
                        tvContentType.setText(knowledgeList.getView() + "");
                    }

                }
                if (!TextUtils.isEmpty(knowledgeList.getDefaultImg())){
                    ImageLoader.loadRound(activity, knowledgeList.getDefaultImg(), imageView);

                }
            }
        }
        else if (helper.getItemViewType() == CradleType.REMIND.ordinal()) {
            ImageView imEating = (ImageView) helper.getView(R.id.iv_eating);
            ImageView imTodayRecipes = (ImageView) helper.getView(R.id.iv_today_recipes);
            // Both tiles use fixed mipmap images with a corner radius of 20 and a shared
            // placeholder.
            ImageLoader.loadRoundImagForMipmap(activity, R.mipmap.img_home_diet_3x, imEating, 20, R.mipmap.img_placeholder_no_168_126_3x);
            ImageLoader.loadRoundImagForMipmap(activity, R.mipmap.img_home_recipes_3x, imTodayRecipes, 20, R.mipmap.img_placeholder_no_168_126_3x);
            helper.addOnClickListener(R.id.iv_eating)
                    .addOnClickListener(R.id.iv_today_recipes);
        }
        else if (helper.getItemViewType() == CradleType.NEARBY_HOSPITAL.ordinal()) {

        }

        else if (helper.getItemViewType() == CradleType.BANNER.ordinal()) {
            // The banner view is kept in a field so that startTuining and destory can reach it
            // outside of binding.
            convenientBanner=helper.getView(R.id.re_banner);
            // Pages are reset with the current mImageUrl on every bind, so URLs set by
            // setImageList appear here. Clicks come back to onItemClick in this adapter.
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new NetWorkImageHolderView(itemView,mContext);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.cradle_ad_banner_view;
                }
            }, mImageUrl).setOnItemClickListener(this);
            // isLoop makes the indicator setup and auto-turning run only on the first bind that
            // has enough images, not on every rebind.
            if (!isLoop) {//如果不在执行循环轮播，则在开启循环之前先把其初始化

                // With one image or none there is no indicator and no turning. isLoop stays false,
                // so a later bind with more images can still start turning.
                if (mImageUrl.size()>1) {//如果图片个数大于一张
                    convenientBanner
                            .setPageIndicator(new int[]{R.mipmap.icon_home_tab_3x_nor, R.mipmap.icon_home_tab_3x_sel})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                    startTuining();
                    isLoop = true;//开启了轮播
                }
            }
        }
        else if (helper.getItemViewType() == CradleType.TALENT.ordinal()) {
            TalentBean bean= (TalentBean) item;
            // Empty text fields are skipped, so a recycled row keeps whatever text it last showed
            // in them.
            if (bean!=null)
            {
                ImageLoader.loadCircle(activity,bean.getImage(),(ImageView)helper.getView(R.id.iv_talent));
                if (!TextUtils.isEmpty(bean.getNickName()))
                    (((TextView)helper.getView(R.id.tv_talent))).setText(bean.getNickName());
                if (!TextUtils.isEmpty(bean.getBrief()))
                    (((TextView)helper.getView(R.id.tv_talent_desc))).setText(bean.getBrief());
            }
        }
        else if (helper.getItemViewType() == CradleType.EXPERT_CLASS.ordinal()) {
            // Each field is written only when it is non-empty, the same pattern as the talent
            // branch.
            CradleData.ExpertClassBean bean= (CradleData.ExpertClassBean) item;
            if (!TextUtils.isEmpty(bean.getDefaultImg()))
            {
                ImageView ivContent= (ImageView) helper.getView(R.id.iv_content);
                ImageLoader.load(activity,bean.getDefaultImg(),ivContent);
            }
            if (!TextUtils.isEmpty(bean.getTitle()))
            {
                ((TextView)helper.getView(R.id.tv_content)).setText(bean.getTitle());
            }
            if (!TextUtils.isEmpty(bean.getTeacher()))
            {
                ((TextView)helper.getView(R.id.tv_name)).setText(bean.getTeacher());
            }
            if (!TextUtils.isEmpty(bean.getTeacherJob()))
            {
                ((TextView)helper.getView(R.id.tv_brief)).setText(bean.getTeacherJob());
            }
        }
        else if (helper.getItemViewType() == CradleType.ESSENTIAL_PREGNANCY.ordinal()) {
            EssentialPregnancyBean.DataBean bean= (EssentialPregnancyBean.DataBean) item;
            if (!TextUtils.isEmpty(bean.getName()))
            {
                ((TextView)helper.getView(R.id.tv_title)).setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getDes()))
            {
                ((TextView)helper.getView(R.id.tv_content)).setText(bean.getDes());
            }
            if (!TextUtils.isEmpty(bean.getImageUrl()))
            {
                ImageView ivContent= (ImageView) helper.getView(R.id.iv_content);
                ImageLoader.loadRound(mContext,bean.getImageUrl(),ivContent);
            }
        }
        else if (helper.getItemViewType() == CradleType.PRODUCTION_INSPECTION_ASSISTANT.ordinal()) {
            // The check number is derived from the pregnancy week string and written into two
            // format strings.
            PrenatalRemindData.DataBean dataBean= (PrenatalRemindData.DataBean) item;
            TextView tvProductionNumber = (TextView) helper.getView(R.id.tv_production_check_number);
            TextView tvProductionCheckObjective = (TextView) helper.getView(R.id.tv_production_check_objective);
            if (!TextUtils.isEmpty(dataBean.getPregnancy())) {
                // parseInt throws NumberFormatException for a week that is not numeric.
                mPregnancyNum = Integer.parseInt(dataBean.getPregnancy());
            }
            // Up to week 28, checks come every four weeks from week 12: week 20 gives (20-12)/4+1
            // = 3 and week 28 gives 5. Integer division truncates, so week 14 gives 1.
            if (mPregnancyNum<=28) {
                mProductionCheckNumber = (mPregnancyNum - 12) / 4 + 1;
            }
            else if (mPregnancyNum == 30){
                mProductionCheckNumber = 6;
            }
            else if (mPregnancyNum == 32){
                mProductionCheckNumber = 7;
            }
            else if (mPregnancyNum == 34){
                mProductionCheckNumber = 8;
            }
            else if (mPregnancyNum == 36){
                mProductionCheckNumber = 9;
            }
            else if (mPregnancyNum == 37){
                mProductionCheckNumber = 10;
            }
            else if (mPregnancyNum == 38){
                mProductionCheckNumber = 11;
            }
            else if (mPregnancyNum == 39){
                mProductionCheckNumber = 12;
            }
            else if (mPregnancyNum == 40){
                mProductionCheckNumber = 13;
            }
            // Fills the format string with the raw week text and the derived check number.
            tvProductionNumber.setText(App.getInstance().getString(R.string.pregnancy_cycle,dataBean.getPregnancy(),mProductionCheckNumber+""));
            tvProductionCheckObjective.setText(App.getInstance().getString(R.string.purpose_of_production_inspection, dataBean.getObjective()));
        }
        else if (helper.getItemViewType() == CradleType.PREGNANCY_KNOWLEDGE.ordinal()) {
            // This row binds no bean data; it only wires four child views to the item-child click
            // listener.
            helper.addOnClickListener(R.id.tv_knowledge_base)
                    .addOnClickListener(R.id.tv_listen)
                    .addOnClickListener(R.id.tv_yield)
                    .addOnClickListener(R.id.tv_open_milk);
        }

    }

    @Override
    public void onItemClick(int position) {
        // Created lazily once and reused for later banner clicks; only its id and type are
        // overwritten.
        if (mShareBean == null)
            mShareBean = new ShareBean();
        // The click event is sent before the bean is looked up.
        BuryingPointManager.getInstance().sendBuryingEventPoint(activity, "home_clicks", "Banner点击");
        // position comes from the banner, which pages mImageUrl, so it indexes mList correctly
        // while both lists come from the same setImageList call.
        AdBanner.ListBean bean = mList.get(position);
        // The url field holds either one of the URL_TYPE_ keywords or a web address.
        String urlType = bean.getUrl();
        if (!TextUtils.isEmpty(urlType)) {
            if (urlType.equals(URL_TYPE_GOODS)) {

                ActivityJumpHelper.doJumpCommodityActivity(activity,0,0);

            }
            else if (urlType.equals(URL_TYPE_GOTO_TAOBAO)) {
                //跳转到淘宝
                String title = bean.getTitle();
                // Copies the banner title to the clipboard before opening the external app by its
                // package name.
                ClipData mClipData = ClipData.newPlainText("Label", title);
                cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(mClipData);
                DeviceUtils.startApp(mContext, "com.taobao.taobao");
            } else if (urlType.equals(URL_TYPE_POST)) {
                //话题，不做处理
            } else if (urlType.contains("http") || urlType.contains("https")) {


                // Any url containing "http", which also covers "https", opens the in-app web page,
                // tagged with the banner id and the type "banner" for sharing.
                mShareBean.setResourceId(bean.getId() + "");
                mShareBean.setType("banner");
                //包含http
                ActivityJumpHelper.doJumpToWeb(mContext, bean.getUrl(), bean.getTitle(), false, true, mShareBean, true, -1);
            }
        }
    }

    /**
     * 3秒后开始，每5秒进行一次轮播
     */
    private void startLoop() {
        // Without a handler nothing is scheduled. The timer sends message 0 after 3000 ms and then
        // every 5000 ms from its own thread; the handler moves the page change onto the main
        // thread.
        if (null != mMainHandle) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    mMainHandle.sendEmptyMessage(0);
                }
            }, 3000, 5000);

        }
    }
    /**
     * Acts only when a handler exists: it drops pending messages, clears the handler, stops banner
     * turning and resets isLoop so that the next banner bind can start turning again.
     */
    public void destory() {
        if (null != mMainHandle) {
            mMainHandle.removeCallbacksAndMessages(null);
            mMainHandle = null;
            convenientBanner.stopTurning();
            isLoop = false;
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the adapter alive. It is bound
     * to the main looper so page changes run on the UI thread.
     */
    static class MainHandler extends Handler {
        private WeakReference<CradleMultipleItemAdapter> mWfc;

        private MainHandler(CradleMultipleItemAdapter act) {
            super(Looper.getMainLooper());
            mWfc = new WeakReference<CradleMultipleItemAdapter>(
                    act);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the adapter has been collected, messages are ignored.
            CradleMultipleItemAdapter act = mWfc == null ? null : mWfc.get();
            if (null != act) {
                // Advances one page, then jumps back to the first page once the current page was 4
                // or higher: from page 4 it sets 5 and then 0.
                int currItem = act.mViewPager.getCurrentItem();
                act.mViewPager.setCurrentItem(currItem + 1);
                if(currItem>=4){
                    act.mViewPager.setCurrentItem(0);
                }
            }

        }
    }
    //开始自动翻页
    public void startTuining(){

        // isTurning prevents starting the turning twice; convenientBanner must already have been
        // set by a banner bind.
        if (!convenientBanner.isTurning()){
            convenientBanner.startTurning();
        }

    }

}
