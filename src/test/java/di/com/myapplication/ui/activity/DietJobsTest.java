/*
 * Drives the signed-in app through the Diet tab and the food diary as a user would, using the
 * steps inherited from UserSteps and checking screen texts against the test server reached through
 * base(). Robolectric's WebView runs no page, so browse and page fetch the served HTML themselves,
 * post its form and replay the page's call into the app's "stub" bridge. The diary tests start
 * from the same data: today's three dishes total 92 + 246 + 157 = 495 kcal, and openDiary finds
 * the meal card by that figure. Each test signs in afresh and follows every newly opened activity
 * with app.follow before reading it.
 */
package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import di.com.myapplication.Launcher;
import di.com.myapplication.R;
import di.com.myapplication.mode.bean.RecipeSection;
import di.com.myapplication.mode.http.RetrofitManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Diet tab, the food diary and its entries added by search, by hand and by photo, and the recipes. */
@RunWith(RobolectricTestRunner.class)
public class DietJobsTest extends UserSteps {

    /** The weight, today's meals against 1800 kcal, a taboo, the recipe strip and the nutrition articles. */
    @Test
    public void dietOverview() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = dietTab(app);
        // The list that scrolledTo moves is found from the chart view, so the checks below can
        // reach rows under the header.
        RecyclerView tab = listOf(main.findViewById(R.id.view_line_chart));
        // Both figures are awaited before the combined check because the header fills in only
        // after loading.
        untilShown(main, "53 kg");
        untilShown(main, "495kcal");
        assertTrue(Launcher.visibleTexts(main).containsAll(Arrays.asList("53 kg", "BMI: 20.7kg/m2", "495kcal")));
        // 1800 − 495 = 1305 kcal still advised for today.
        assertTrue(scrolledTo(main, tab, "建议今日再摄取1305kcal"));

        View ticker = main.findViewById(R.id.index_header_tips);
        List<String> taboo = textsOf(ticker);
        // Any one of three taboo titles is accepted, and the failure message shows the texts
        // actually found.
        assertTrue(taboo.toString(), taboo.contains("孕期能吃螃蟹吗") || taboo.contains("孕妈要少喝咖啡") || taboo.contains("生鱼片要忌口"));
        click(ticker);
        Activity web = app.follow(500);
        assertTrue(Launcher.visibleTexts(web).contains("饮食禁忌"));
        // The article id may be 511, 512 or 513, matching whichever taboo was shown.
        assertTrue(loaded(web).matches(base() + "newFront/#/home/articleDetail/51[123]"));
        // Finishing the page brings the Diet tab back for the scrolls below.
        web.finish();

        assertTrue(scrolledTo(main, tab, "营养知识"));
        assertTrue(scrolledTo(main, tab, "孕中期每天需要多少蛋白质"));
        assertTrue(scrolledTo(main, tab, "1.25万"));
        // The tap needs the article row already scrolled into view by the checks above.
        tap(main, "补钙的最佳时机");
        web = app.follow(500);
        // A nutrition article opens at its own fixed id.
        assertEquals(base() + "newFront/#/home/articleDetail/502", loaded(web));
    }

    /** Today's diary by meal with its kcal left of 1800; another day picked on the calendar, then back to today. */
    @Test
    public void foodDiaryByDate() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity diary = openDiary(app);
        assertEquals(DieteticDropsActivity.class, diary.getClass());
        // The diary opens on today, in the yyyy-MM-dd form that day(0) gives.
        assertEquals(day(0), ((TextView) diary.findViewById(R.id.tv_time)).getText().toString());
        // Five rows: the breakfast heading with two dishes and the lunch heading with one dish;
        // each dish gives rowsOf its name, weight and kcal texts.
        untilRows((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops), 5);
        assertEquals(Arrays.asList("早餐", "小米粥", "200克", "92千卡", "全麦面包", "100克", "246千卡", "午餐", "清蒸鲈鱼", "150克", "157千卡"),
                rowsOf((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops)));
        // 1305 kcal left is 1800 − 495 eaten.
        assertTrue(Launcher.visibleTexts(diary).containsAll(Arrays.asList("1305", "已经摄入495千卡")));

        // Tapping the date opens the calendar dialog that pickDay works on.
        tap(diary, day(0));
        pickDay(-1);
        untilShown(diary, "红烧排骨");
        // The date label follows the picked day.
        assertEquals(day(-1), ((TextView) diary.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(Arrays.asList("晚餐", "红烧排骨", "100克", "264千卡"), rowsOf((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops)));
        // Yesterday had one dinner dish only: 1800 − 264 = 1536 kcal left.
        assertTrue(Launcher.visibleTexts(diary).containsAll(Arrays.asList("1536", "已经摄入264千卡")));

        tap(diary, day(-1));
        // Tapping the date while another day is shown brings a dialog whose button returns to
        // today.
        tapInDialog("返回今天", "返回今天");
        untilShown(diary, "小米粥");
        assertEquals(day(0), ((TextView) diary.findViewById(R.id.tv_time)).getText().toString());
        // Today's five rows are back.
        assertEquals(5, ((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops)).getAdapter().getItemCount());
    }

    /** A searched dish added on the server's web page, and a dish of one's own; the diary shows both. */
    @Test
    public void addFoodBySearchAndByHand() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity diary = openDiary(app);
        tap(diary, "搜索添加");
        Activity search = app.follow(500);
        ((TextView) search.findViewById(R.id.et_search)).setText("番茄");
        untilRows((RecyclerView) search.findViewById(R.id.rv_search_list), 2);
        assertEquals(Arrays.asList("番茄炒蛋", "番茄牛腩"), rowsOf((RecyclerView) search.findViewById(R.id.rv_search_list)));
        tap(search, "番茄炒蛋");
        Activity add = app.follow(500);
        // The search screen closes as soon as a dish is chosen.
        assertTrue(search.isFinishing());
        assertTrue(Launcher.visibleTexts(add).contains("新添菜品"));
        // The page's address ends with today's date, so the dish goes to today.
        assertEquals(base() + "newFront/#/tools/dietRecord/searchAddFood/301/2/" + day(0), loaded(add));
        // Submits the served form as lunch, 150 g; the returned text is the form page, checked for
        // the dish and its kcal per 100 g.
        String page = browse(add, "meal", "午餐", "weight", "150");
        assertTrue(page, page.contains("番茄炒蛋") && page.contains("86千卡/100克"));
        // Lunch gains a dish row: 5 + 1 = 6.
        untilRows((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops), 6);
        assertTrue(add.isFinishing());
        List<String> rows = rowsOf((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops));
        // Index 7 is the lunch heading, after breakfast's seven texts (heading plus two dishes of
        // three texts each); 150 g at 86 kcal/100 g gives 129 kcal.
        assertEquals(Arrays.asList("午餐", "清蒸鲈鱼", "150克", "157千卡", "番茄炒蛋", "150克", "129千卡"), rows.subList(7, rows.size()));
        // 495 + 129 = 624 kcal eaten.
        assertTrue(Launcher.visibleTexts(diary).contains("已经摄入624千卡"));

        tap(diary, "搜索添加");
        search = app.follow(500);
        tap(search, "自定义添加");
        add = app.follow(500);
        assertTrue(Launcher.visibleTexts(add).contains("添加自定义菜品"));
        // The manual page's address also ends with today's date.
        assertEquals(base() + "newFront/#/tools/dietRecord/manualAddFood/2/" + day(0), loaded(add));
        browse(add, "dietName", "自制沙拉", "meal", "加餐", "weight", "200", "energy", "180");
        // A snack heading and its dish make 6 + 2 = 8 rows.
        untilRows((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops), 8);
        // Both the form page and the search page close after the manual add.
        assertTrue(add.isFinishing() && search.isFinishing());
        rows = rowsOf((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops));
        // The snack group comes last, so its four texts end the list.
        assertEquals(Arrays.asList("加餐", "自制沙拉", "200克", "180千卡"), rows.subList(rows.size() - 4, rows.size()));
    }

    /** The search: a name nothing matches says so; cleared, the list empties and nothing is asked. */
    @Test
    public void foodSearchRules() throws Exception {
        Launcher app = signedIn("13800000002");
        tap(openDiary(app), "搜索添加");
        Activity search = app.follow(500);
        TextView box = search.findViewById(R.id.et_search);
        box.setText("冰淇淋");
        // A name with no match shows the empty-result message rather than an empty list.
        untilShown(search, "暂无信息，请更换关键字");
        assertTrue(Launcher.visibleTexts(search).contains("暂无信息，请更换关键字"));
        box.setText("鱼");
        untilShown(search, "清蒸鲈鱼");
        assertEquals(Arrays.asList("清蒸鲈鱼"), rowsOf((RecyclerView) search.findViewById(R.id.rv_search_list)));
        // The number of search requests so far, to prove that clearing the box sends none.
        int searches = asked("findCookBookLike").size();
        box.setText("");
        // Lets pending work run before the list is checked.
        app.follow(500);
        assertTrue(!Launcher.visibleTexts(search).contains("清蒸鲈鱼"));
        // Same request count as before the box was cleared.
        assertEquals(searches, asked("findCookBookLike").size());
    }

    /** The refusal: an entry already gone from the server is not reported deleted, and its page stays. */
    @Test
    public void deleteRefusedForAnEntryGoneElsewhere() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity diary = openDiary(app);
        tap(diary, "小米粥");
        Activity entry = app.follow(500);
        // Deletes entry 201 directly through the app's API client before the page's delete, so the
        // server no longer has the record.
        RetrofitManager.getInstance().getHttpApiService().getDeleteUserDiet("201").execute();
        tap(entry, "删除");
        tapInDialog("是否删除？", "确定");
        // The wait ends once the server has seen both delete requests, the direct one and the
        // page's.
        until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return asked("POST /newApi/api/nutrition/userDiet/deleteDiet").size() == 2;
            }
        });
        app.follow(500);
        // No toast at all, neither success nor error.
        assertTrue(ShadowToast.getTextOfLatestToast() == null);
        // The entry page stays open.
        assertTrue(!entry.isFinishing());
    }

    /**
     * What the web view's browser would do, as the server's page asks: its shell routes the "#/" part to that
     * page, whose form is sent with these fields; the answer's calls to the app's "stub" bridge are made.
     */
    static String browse(Activity activity, String... fields) throws Exception {
        // The HTML served for the web view's address.
        String page = page(activity);
        // The first form action in the page; its path, without the leading slash, is posted to
        // base().
        Matcher action = Pattern.compile("action=\"/([^\"]+)\"").matcher(page);
        assertTrue(page, action.find());
        FormBody.Builder form = new FormBody.Builder();
        // Fields come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The answer is read whole; a failed request throws out of the test.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(base() + action.group(1)).post(form.build()).build())
                .execute().body().string();
        // The JavaScript interface the app registered on its web view under "stub".
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.inner_web_view)).getJavascriptInterface("stub");
        // Only the first call of the form stub.name('arg') is replayed, and an argument holding a
        // single quote does not match.
        Matcher call = Pattern.compile("stub\\.(\\w+)\\('([^']*)'\\)").matcher(answer);
        assertTrue(answer, call.find());
        // Invoked reflectively as a public method taking one String: an answer holding stub.m('a')
        // calls bridge.m("a").
        bridge.getClass().getMethod(call.group(1), String.class).invoke(bridge, call.group(2));
        // Returns the form page, not the answer, so callers can check what the form showed.
        return page;
    }

    /** A photo taken (camera and crop answer as those apps would) is recognised; a dish found is added. */
    @Test
    public void addFoodByPhoto() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity diary = openDiary(app);
        tap(diary, "拍照识别");
        tapInDialog("选择图片", "拍照");
        // Grants the permission the camera choice asks for.
        answerPermission(app, diary, true);
        // Robolectric records the camera intent instead of starting a camera app, so the test
        // writes the file itself.
        ShadowActivity.IntentForResult camera = shadowOf(diary).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 640×640 JPEG is written where the app asked the camera to save.
        photo(diary, (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 640);
        shadowOf(diary).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The app's crop request follows the camera result.
        ShadowActivity.IntentForResult crop = shadowOf(diary).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The cropped picture, 150×150, goes to the crop intent's "output" URI.
        photo(diary, (Uri) crop.intent.getParcelableExtra("output"), 150);
        // A non-null empty intent is returned, as the cropped picture is read from the URI.
        shadowOf(diary).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        Activity found = app.follow(1000);
        assertEquals(FoodIdentificationActivity.class, found.getClass());
        List<String> asked = asked("aiDistinguish");
        // Exactly one recognition request, signed with 40 uppercase hex characters and carrying
        // tokenuid 2.
        assertTrue(asked.toString(), asked.size() == 1 && asked.get(0)
                .matches("POST /newApi/api/nutrition/userDiet/aiDistinguish\\?signature=[0-9A-F]{40}&tokenuid=2"));
        untilRows((RecyclerView) found.findViewById(R.id.rv_food_list), 3);
        List<String> dishes = rowsOf((RecyclerView) found.findViewById(R.id.rv_food_list));
        // Three dishes, each shown as name and percentage: 6 texts.
        assertEquals(dishes.toString(), 6, dishes.size());
        // The percentages, with "%" removed, are compared: the first dish's must be above the
        // second's.
        assertTrue(Float.parseFloat(dishes.get(1).replace("%", "")) > Float.parseFloat(dishes.get(3).replace("%", "")));
        tap(found, dishes.get(0));
        Activity add = app.follow(500);
        // The add page has no delete button, unlike an entry's detail page.
        assertFalse(Launcher.visibleTexts(add).toString(), Launcher.visibleTexts(add).contains("删除"));
        // A three-digit id starting with 3, and today's date.
        assertTrue(loaded(add), loaded(add).matches(base() + "newFront/#/tools/dietRecord/searchAddFood/3\\d\\d/2/" + day(0)));
        assertTrue(browse(add, "meal", "晚餐", "weight", "100").contains(dishes.get(0)));
        // The dinner heading and the dish: 5 + 2 = 7 rows.
        untilRows((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops), 7);
        // Both the add page and the recognition list close.
        assertTrue(add.isFinishing() && found.isFinishing());
        List<String> rows = rowsOf((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops));
        // Texts 11 to 13 are the dinner heading, the dish and its weight, after breakfast's 7
        // texts and lunch's 4.
        assertEquals(Arrays.asList("晚餐", dishes.get(0), "100克"), rows.subList(11, 14));
    }

    /** The Diet tab's recipe strip opens today's recipes at 1800 kcal; another set; another level. */
    @Test
    public void todaysRecipes() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = dietTab(app);
        // The chart's parent is the header that also holds the recipe strip.
        View header = (View) main.findViewById(R.id.view_line_chart).getParent();
        assertTrue(scrolledTo(main, listOf(header), "今日食谱"));
        RecyclerView strip = header.findViewById(R.id.rv_list);
        // The strip's first card opens the recipes.
        click(strip.getChildAt(0));
        Activity recipes = app.follow(1000);
        assertEquals(RecipesActivity.class, recipes.getClass());
        assertTrue(Launcher.visibleTexts(recipes).containsAll(Arrays.asList("今日食谱", "1700", "1800", "1900")));
        // Tab 5 is 1800; at 100 kcal a tab, tab 9 is the 2200 tapped below.
        assertEquals("1800", ((TabLayout) recipes.findViewById(R.id.tl_tab)).getTabAt(5).getText());
        assertEquals(5, ((TabLayout) recipes.findViewById(R.id.tl_tab)).getSelectedTabPosition());
        // The empty not only waits for the first set to load.
        List<String> set = recipes(recipes, 5, "");
        // Either of two breakfasts may come first.
        assertTrue(set.toString(), set.subList(0, 2).equals(Arrays.asList("早餐", "热量大约为164kcal"))
                || set.subList(0, 2).equals(Arrays.asList("早餐", "热量大约为381kcal")));
        tap(recipes, "换一套");
        // Waits until the first kcal line differs from the first set's, proving a new set came.
        List<String> other = recipes(recipes, 5, set.get(1));
        // != acts as exclusive or: exactly one of the two sets has the 164 kcal breakfast.
        assertTrue(other.toString(), other.contains("热量大约为164kcal") != set.contains("热量大约为164kcal"));

        ((TabLayout) recipes.findViewById(R.id.tl_tab)).setScrollPosition(9, 0f, false);
        tap(recipes, "2200");
        assertEquals(Arrays.asList("早餐", "热量大约为294kcal", "燕麦粥", "重量等于：250g", "煮鸡蛋", "重量等于：100g"),
                recipes(recipes, 9, "").subList(0, 6));
    }

    /** The texts of the level's recipe grid once it has a set whose first kcal line is not the one given. */
    static List<String> recipes(Activity activity, int level, final String not) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        final RecyclerView grid = ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(level)).getView()
                .findViewById(R.id.rv_recipes_list);
        until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // The adapter's data, not the laid-out rows, is read, so the check holds before
                // layout.
                List<?> sections = ((BaseQuickAdapter) grid.getAdapter()).getData();
                // The first section's calorie text must be non-empty data that differs from not.
                return !sections.isEmpty() && !((RecipeSection) sections.get(0)).getCalorie().equals(not);
            }
        });
        return rowsOf(grid);
    }

    /** A picture as a camera or crop app writes it: a JPEG of size x size at the address given. */
    static void photo(Activity activity, Uri to, int size) throws Exception {
        // An RGB picture with no alpha channel.
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // Red grows with x and green with y, blue fixed at 0x40, so the JPEG is not flat;
                // at size 640, x = 320 gives 320 × 255 / 640 = 127 red, and the largest x, 639,
                // gives 254.
                picture.setRGB(x, y, (x * 255 / size) << 16 | (y * 255 / size) << 8 | 0x40);
            }
        }
        // The stream for the URI the app handed out, closed by try-with-resources.
        try (OutputStream out = activity.getContentResolver().openOutputStream(to)) {
            ImageIO.write(picture, "jpg", out);
        }
    }

    /** The page the server serves for the web view's address. */
    static String page(Activity activity) throws Exception {
        // The web view's last loaded address, turned into the served page.
        return page(loaded(activity));
    }

    /** The page the server serves for a web app's address ("#/" routes the web app). */
    static String page(String url) throws Exception {
        // Everything after "#/" is sent URL-encoded as the route of newFront/page;
        // ".../#/home/articleDetail/502" asks route=home%2FarticleDetail%2F502.
        return new OkHttpClient().newCall(new Request.Builder().url(base() + "newFront/page?route="
                + URLEncoder.encode(url.substring(url.indexOf("#/") + 2), "UTF-8")).build()).execute().body().string();
    }

    /** A diary entry's details, then deleted: gone from the diary and the server. */
    @Test
    public void viewAndDeleteAnEntry() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity diary = openDiary(app);
        // Lunch's dish may sit below the fold, so it is scrolled to first.
        assertTrue(scrolledTo(diary, (RecyclerView) diary.findViewById(R.id.rv_dietetic_drops), "清蒸鲈鱼"));
        tap(diary, "清蒸鲈鱼");
        Activity entry = app.follow(500);
        assertTrue(Launcher.visibleTexts(entry).containsAll(Arrays.asList("食物详情", "删除")));
        // The detail page's address carries the entry's id and its kcal.
        assertEquals(base() + "newFront/#/tools/dietRecord/foodDetail/203/157/2", loaded(entry));
        assertTrue(page(entry).contains("清蒸鲈鱼</h1><p>午餐 · 150克 · 157千卡"));
        tap(entry, "删除");
        tapInDialog("是否删除？", "确定");
        // The success toast comes before the list shrinks.
        untilToast("删除成功！");
        // The lunch heading and its dish go: 5 − 2 = 3 rows.
        untilRows((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops), 3);
        assertTrue(entry.isFinishing());
        assertEquals(Arrays.asList("早餐", "小米粥", "200克", "92千卡", "全麦面包", "100克", "246千卡"),
                rowsOf((RecyclerView) diary.findViewById(R.id.rv_dietetic_drops)));
        // The same page, fetched again, now reports the record missing.
        assertTrue(page(entry).contains("记录不存在"));
    }

    /** The Diet tab, then its meal card. */
    static Activity openDiary(Launcher app) {
        Activity main = dietTab(app);
        // The meal card is found by today's 495 kcal, so this needs today's diary as the server
        // starts it.
        tap(main, "495kcal");
        return app.follow(1000);
    }

    /** yyyy-MM-dd of today plus days. */
    static String day(int days) {
        // Uses the default time zone; Calendar.add carries a day shift across months and years.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // The diary's date label form, e.g. day(-1) is yesterday.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** On the calendar dialog showing this month, taps today plus days (a month back or on first when needed). */
    static void pickDay(int days) {
        // Runs the main looper so the calendar dialog is shown before it is read.
        ShadowLooper.idleMainLooper();
        View calendar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        c.add(Calendar.DAY_OF_MONTH, days);
        // A target in another month needs a page turn first; on the 1st, days −1 goes back a month
        // and taps its last day.
        if (c.get(Calendar.MONTH) != month) {
            click(find(calendar, days < 0 ? "Previous" : "Next", true));
            // Gives the calendar a second of looper time to turn the page.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // The day is matched by its number text only.
        click(find(calendar, String.valueOf(c.get(Calendar.DAY_OF_MONTH)), false));
    }

}
