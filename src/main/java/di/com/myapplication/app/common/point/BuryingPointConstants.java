/*
 * Event ID strings for analytics tracking: tab clicks and page views, clicks inside specific pages
 * and tabs, the first-time guide event, and one event per login method.
 */
package di.com.myapplication.app.common.point;

public class BuryingPointConstants {
    /**
     * Most click IDs end in _clicks and page-view IDs in _pvs; only the tab and the mall have a pv
     * ID.
     */
    public static final String TAB_CLICK_EVENT_ID     = "tab_clicks";               //tab的点击事件
    public final static String TAB_PV_EVENT_ID        = "tab_pvs";               //tab的pv事件
    public static final String MALL_CLICK_EVENT_ID          ="mall_clicks";     //商城Tab里子模块的点击事件
    public static final String MALL_PV_EVENT_ID          ="mall_pvs";     //商城Tab里子模块的pv事件
    public static final String HOME_CLICK_EVENT_ID          ="home_clicks";     //首页Tab里子模块的点击事件
    public static final String GOODSDETAIL_CLICK_EVENT_ID          ="goodsDetail_clicks";     //商品详情页Tab里子模块的点击事件
    public static final String DIETNOTES_CLICK_EVENT_ID         ="dietNotes_clicks";     //饮食记录页Tab里子模块的点击事件
    public static final String DIETNOTES_SEARCH_CLICK_EVENT_ID         ="dietNotes_search_clicks";     //饮食记录-搜索 Tab里子模块的点击事件
    public static final String RECIPESTODAY_CLICK_EVENT_ID         ="recipesToday_clicks";     //今日菜谱页Tab里子模块的点击事件
    public static final String WIGHT_CLICK_EVENT_ID          ="wight_clicks";     //体重页Tab里子模块的点击事件
    public static final String DIET_TABCLICK_EVENT_ID          ="diet_tabClicks";     //度咔Tab里子模块的点击事件
    public static final String GUIDE_FIRSTTIME_EVENT_ID          ="guide_firstTimes";     //引导页首次事件
    /**
     * The three login IDs share the login_ prefix and differ only by the sign-in method named in
     * the constant.
     */
    public static final String LOGIN_ACCOUNT_EVENT_ID          ="login_accounts";     //帐号登陆
    public static final String LOGIN_QQ_EVENT_ID               ="login_QQs";     //QQ登陆
    public static final String LOGIN_WECHAT_EVENT_ID           ="login_wechats";     //微信登陆
}
