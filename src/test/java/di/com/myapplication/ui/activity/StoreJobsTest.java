package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import di.com.myapplication.Launcher;
import di.com.myapplication.OnServer;
import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.mode.bean.CommodityMoreBean;
import di.com.myapplication.widget.web.JSHandle;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store, from the start: the store tab, shopping by stage and category, all goods of a
 * category or a keyword with sorting, a product's page, buying through the Taobao trade stand-in, the
 * poster share and the shopping-guide video. The trade pages the app builds are recorded by shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = {StoreJobsTest.TradePage.class, StoreJobsTest.ItemPage.class},
        instrumentedPackages = "com.alibaba.baichuan.android.trade.page")
public class StoreJobsTest extends OnServer {
    private static final String NAPPIES = "婴儿湿巾 手口专用 80抽10包";
    private final Launcher launcher = new Launcher();
    private Activity main;

    /** Broadcast, shortcuts, stage tiles and the hot goods by sales, the next page on scrolling; a banner opens its page. */
    @Test
    public void storeTabShowsItsSectionsAndPagesHotGoods() throws Exception {
        openStore();
        List<String> texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小米妈妈 刚刚领取了10元优惠券", "品牌榜", "孕早期", "月子必备",
                NAPPIES, "￥10", "销量：12030", "约返5.31", "防溢乳垫 一次性 100片")));
        assertTrue(texts.indexOf(NAPPIES) < texts.indexOf("防溢乳垫 一次性 100片"));
        tap(main.findViewById(R.id.rl_list).findViewById(R.id.re_banner).findViewById(R.id.iv_content));
        Activity web = launcher.follow(500);
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(Launcher.visibleTexts(web).contains("孕妈好物节"));
        web.finish();
        RecyclerView grid = main.findViewById(R.id.rl_list);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        launcher.follow(500);
        assertEquals(16, ((BaseQuickAdapter) grid.getAdapter()).getData().size());
    }

    /** A tap on the first special before the header has come asks for it again: each banner still shows once. */
    @Test
    public void headerAskedTwiceShowsEachBannerOnce() throws Exception {
        Field running = Server.class.getDeclaredField("running");
        Field store = Server.class.getDeclaredField("store");
        running.setAccessible(true);
        store.setAccessible(true);
        home();
        // The server's state is locked: it answers only after both asks.
        synchronized (store.get(running.get(null))) {
            tap(main, "中优严选");
            tap(main.findViewById(R.id.iv_special_1));
        }
        launcher.follow(1000);
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.rl_list).findViewById(R.id.re_banner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getItemCount());
    }

    /** A stage tile opens its tab; the checklist lists its categories, one of which shows its goods, which open. */
    @Test
    public void stageTileOpensItsChecklistAndCategoryGoods() throws Exception {
        tap(openStore(), "孕中期");
        Activity shop = launcher.follow(1000);
        List<String> texts = Launcher.visibleTexts(shop);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕中期必备清单", "营养补充", "叶酸、DHA、钙，孕期营养一步到位",
                "孕妇护肤", "孕妇装", "宽松舒适的孕期服饰")));
        assertFalse(texts.contains("待产包"));

        tap(shop, "宽松舒适的孕期服饰");
        launcher.follow(500);
        texts = Launcher.visibleTexts(shop);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕妇连衣裙 春夏宽松孕妇装", "169.00", "119.00", "孕妇托腹打底裤 可调节", "￥5.00")));
        assertFalse(texts.contains("月子服 纯棉哺乳睡衣套装"));
        tap(shop, "孕妇托腹打底裤 可调节");
        assertTrue(Launcher.visibleTexts(launcher.follow(500)).contains("孕妇托腹打底裤 可调节"));
    }

    /** The checklist's header opens all goods of the stage, two pages, then by price up and by sales down. */
    @Test
    public void allGoodsOfAStageSortByPriceAndSales() throws Exception {
        tap(openStore(), "孕晚期");
        tap(launcher.follow(1000), "孕晚期必备清单");
        Activity more = launcher.follow(1000);
        assertEquals(CommodityMoreActivity.class, more.getClass());
        RecyclerView list = more.findViewById(R.id.rv_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        launcher.follow(500);
        assertEquals(10, titles(more).size());
        tap(more, "价格");
        launcher.follow(500);
        assertEquals("婴儿护臀膏 新生儿 30g", titles(more).get(0));
        assertEquals("电动吸奶器 双边静音", titles(more).get(9));
        tap(more, "销量");
        launcher.follow(500);
        assertEquals("产妇卫生巾 产褥期专用 20片", titles(more).get(0));
        assertEquals("孕妇托腹打底裤 可调节", titles(more).get(1));
    }

    /** A keyword finds its goods, sorted by price on a tap; a blank keyword sends nothing; 取消 closes. */
    @Test
    public void searchFindsGoodsAndIgnoresABlankKeyword() throws Exception {
        tap(openStore(), "搜索商品");
        Activity search = launcher.follow(500);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("  ");
        int sent = Server.requests().size();
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        launcher.follow(500);
        for (String r : Server.requests().subList(sent, Server.requests().size())) {
            assertFalse(r, r.contains("selectTbkGoodsByGJZ"));
        }
        field.setText("婴儿");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        launcher.follow(500);
        assertEquals(Arrays.asList(NAPPIES, "婴儿护臀膏 新生儿 30g"), titles(search));
        tap(search, "价格");
        launcher.follow(500);
        assertEquals(Arrays.asList("婴儿护臀膏 新生儿 30g", NAPPIES), titles(search));
        tap(search, "取消");
        assertTrue(search.isFinishing());
    }

    /** The page shows the item; buying hands the coupon link (bound to the user) or the item to Taobao trade. */
    @Test
    public void productPageShowsTheItemAndBuyingHandsItToTaobaoTrade() throws Exception {
        openStore();
        Activity details = product(NAPPIES);
        List<String> texts = Launcher.visibleTexts(details);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(NAPPIES, "婴儿用品", "劵后￥69.00", "99.00", "销量：12030", "10元优惠劵")));
        assertTrue(Server.requests().contains("GET /img/g115.jpg"));
        tap(details, "10元优惠劵");
        assertEquals(base() + "coupon/586001000115?pid=2", TradePage.opened);
        TradePage.opened = null;
        tap(details, "立即购买");
        assertEquals(base() + "coupon/586001000115?pid=2", TradePage.opened);

        details.finish();
        details = product("产妇卫生巾 产褥期专用 20片");
        assertFalse(Launcher.visibleTexts(details).toString().contains("优惠劵"));
        tap(details, "立即购买");
        assertEquals("586001000110", TradePage.opened);
    }

    /** The poster shows the item and a QR code of its share link with the user's id; QQ is handed the saved poster, and Weibo's answer shows. */
    @Test
    public void posterCarriesAQrCodeOfTheShareLinkAndGoesToQqAndWeibo() throws Exception {
        openStore();
        Activity details = product(NAPPIES);
        tap(details, "分享");
        launcher.follow(200);
        PopupWindow poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View card = poster.getContentView();
        assertTrue(Launcher.visibleTexts(details).toString(), poster.isShowing());
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://app.maternity-app.example/newFront/#/profile/ShareProducePage/586001000115/2", link);

        File saved = new File(Constants.SHARE_IMAGE_URL);
        saved.delete();
        tap(card.findViewById(R.id.tv_qq));
        launcher.follow(200);
        assertFalse(poster.isShowing());
        assertTrue(saved.length() > 0);
        assertEquals(Constants.SHARE_IMAGE_URL,
                launcher.systemAsked.get(launcher.systemAsked.size() - 1).getStringExtra("imageLocalUrl"));

        tap(details, "分享");
        launcher.follow(200);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sina));
        launcher.follow(200);
        assertEquals("com.sina.weibo", launcher.systemAsked.get(launcher.systemAsked.size() - 1).getPackage());
        details.startActivity(new Intent(details, CommodityDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("_weibo_resp_errcode", 1));
        launcher.follow(200);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    /** Refused: an item the server doesn't know (here from a store web page) leaves the page empty; share and buy do nothing. */
    @Test
    public void unknownItemIsRefusedAndNothingCanBeSharedOrBought() throws Exception {
        new JSHandle(openStore(), null).goCommodityDetails("123");
        Activity details = launcher.follow(500);
        assertTrue(Server.requests().contains("GET /zyylApi/api/tbk/itemInfoAndBindPid?para=123"));
        assertEquals(Arrays.asList("首页", "分享", "立即购买"), Launcher.visibleTexts(details));
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(details, "分享");
        tap(details, "立即购买");
        assertSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(TradePage.opened);
    }

    /** The store's guide image plays the guide video filling the screen; Back closes it. */
    @Test
    public void guideVideoPlaysFullScreen() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BuyUniversalActivity.PLAY_URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        openStore();
        tap(main.findViewById(R.id.iv_literacy));
        Activity video = launcher.follow(500);
        View player = ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((IjkVideoView) player).isPlaying());
        assertEquals(video.getWindow().getDecorView().getWidth(), player.getWidth());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    /** From the start: the launcher's first run, the SMS login, then the skipped guide opens the main screen's store tab. */
    private Activity openStore() throws Exception {
        home();
        tap(main, "中优严选");
        launcher.follow(1000);
        return main;
    }

    /** The home screen, signed in. */
    private void home() throws Exception {
        TradePage.opened = null;
        Activity guide = launcher.launch(8000);
        login("13800000002");
        tap(guide.findViewById(R.id.tv_guide_skip));
        main = launcher.follow(3000);
    }

    /** A good of the store's hot list, opened from it. */
    private Activity product(String title) {
        tap(main, title);
        return launcher.follow(1000);
    }

    private static String base() {
        return System.getProperty(App.SERVER_PROPERTY);
    }

    /** The goods titles a list screen holds, in order. */
    private static List<String> titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            titles.add(((CommodityMoreBean.ResultListBean) item).getTitle());
        }
        return titles;
    }

    private static void tap(Activity screen, String text) {
        tap(Launcher.viewWithText(screen, text));
    }

    /** A tap where a user touches: the nearest clickable view holding this one takes it; then what it posted runs. */
    private static void tap(View v) {
        UserSteps.click(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what the app hands to Taobao trade: a page's url, or (ItemPage) an item's id. */
    @Implements(AlibcPage.class)
    public static class TradePage {
        static String opened;

        @Implementation
        protected void __constructor__(String urlOrItemId) {
            opened = urlOrItemId;
        }
    }

    @Implements(AlibcDetailPage.class)
    public static class ItemPage {
        @Implementation
        protected void __constructor__(String itemId) {
            TradePage.opened = itemId;
        }
    }
}
