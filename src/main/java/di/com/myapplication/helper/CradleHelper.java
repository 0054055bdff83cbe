/*
 * Static date and list helpers for the pregnancy home screen. Every date string goes through
 * parse, and every day count goes through daysBetween, which compares local midnights so the time
 * of day never shifts a result. A parse failure comes back as null, empty text, zero or a default
 * LMP, depending on the method. Other helpers find items by type in the mixed home list and pull
 * the password and title out of shared product text.
 */
package di.com.myapplication.helper;

import android.text.TextUtils;
import android.util.Pair;

import di.com.myapplication.mode.bean.CradleData;
import di.com.myapplication.mode.bean.EssentialPregnancyBean;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.mode.bean.PrenatalRemindData;
import di.com.myapplication.mode.bean.TalentBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pregnancy date rules. Dates are "yyyy-MM-dd" text (unpadded "2019-3-5" also parses). A pregnancy
 * is counted from the last menstrual period (LMP): day n is week n / 7, day n % 7, and it lasts 280
 * days. The home date strip starts in week 3 (day 21, the earliest LMP the profile accepts) and
 * runs to the end, 259 days.
 */
public class CradleHelper {
    private static final int PREGNANCY_DAYS = 280;
    private static final int STRIP_FIRST_DAY = 21;
    private static final int STRIP_DAYS = PREGNANCY_DAYS - STRIP_FIRST_DAY;
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /** Weeks of the 13 prenatal checks, in order. */
    private static final int[] CHECK_WEEKS = {12, 16, 20, 24, 28, 30, 32, 34, 36, 37, 38, 39, 40};
    private static final String MUSIC_TYPE = "胎教音乐";
    /** A Taobao password: 8 to 14 letters or digits between two currency signs or brackets. */
    private static final Pattern PASSWORD = Pattern.compile("[￥¥€$¢₤₳₴《(（]([A-Za-z0-9]{8,14})[￥¥€$¢₤₳₴《)）]");
    private static final Pattern TITLE = Pattern.compile("【([^】]+)】");
    private static final String[][] TALENTS = {
            {"1801", "孕期营养师", "科学饮食，营养均衡"},
            {"1", "产科医生", "产检与分娩答疑"},
            {"1802", "育儿达人", "分享孕育好经验"}};

    private CradleHelper() {
    }

    /**
     * @return (weeks, days) from the LMP to date, or null if either date does not parse
     */
    public static Pair<Long, Long> calculaPregnancydayNum(String lastMenstruation, String date) {
        Date start = parse(lastMenstruation);
        Date end = parse(date);
        if (start == null || end == null) {
            return null;
        }
        long days = daysBetween(start, end);
        // Java division truncates toward zero, so 87 days gives (12, 3) and a date 10 days before
        // the LMP gives (-1, -3).
        return Pair.create(days / 7, days % 7);
    }

    /**
     * @return the index of today in the date strip (below 0 before week 3)
     */
    public static int getPrenatalNum(String lastMenstruation) {
        Date start = parse(lastMenstruation);
        // Example: 100 days after the LMP gives index 79; before day 21 the index is negative, and
        // an unparsable LMP gives 0.
        return start == null ? 0 : (int) daysBetween(start, new Date()) - STRIP_FIRST_DAY;
    }

    public static List<PregnancyDate> getPregnancyDateList(String lastMenstruation) {
        // An unparsable LMP is replaced by the default one, and that replacement is what each item
        // records as its LMP.
        String lmp = parse(lastMenstruation) == null ? getDefaultMenstruationtime1() : lastMenstruation;
        Calendar calendar = Calendar.getInstance();
        // getPastDate moves forward here, so the first item is the LMP plus 21 days, matching
        // index 0 of getPrenatalNum.
        calendar.setTime(getPastDate(parse(lmp), STRIP_FIRST_DAY));
        List<PregnancyDate> list = new ArrayList<>();
        for (int i = 0; i < STRIP_DAYS; i++) {
            PregnancyDate date = new PregnancyDate();
            date.setYear(String.valueOf(calendar.get(Calendar.YEAR)));
            // Calendar months start at 0, hence the +1; all the parts are unpadded text.
            date.setMonth(String.valueOf(calendar.get(Calendar.MONTH) + 1));
            date.setDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            date.setLastmenstruationtime(lmp);
            // Position i is day 21 + i of the pregnancy; the loop covers 259 days, up to day 279.
            date.setPosition(String.valueOf(i));
            list.add(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * @return (stage, name): 1 早期 before week 13, 2 中期 to week 26, 3 晚期 after
     */
    public static Pair<Integer, String> getPregnancyType(long week) {
        if (week < 13) {
            return Pair.create(1, "孕早期");
        }
        // Example: week 12 is stage 1, weeks 13 and 26 are stage 2, and week 27 is stage 3.
        return week <= 26 ? Pair.create(2, "孕中期") : Pair.create(3, "孕晚期");
    }

    /**
     * @return the number (from 1) of the first prenatal check at or after week; the last one after
     * week 40
     */
    public static int getRemindPosition(int week) {
        for (int i = 0; i < CHECK_WEEKS.length; i++) {
            // Example: week 21 first fits 24 at index 3, giving 4; week 12 gives 1 and week 40
            // gives 13.
            if (week <= CHECK_WEEKS[i]) {
                return i + 1;
            }
        }
        return CHECK_WEEKS.length;
    }

    public static int getPrenatalRemindPosition(List<Object> cradleData) {
        // Gives -1 when the list has no item of that type; the same holds for
        // getEssentialPosition.
        return indexOf(cradleData, PrenatalRemindData.DataBean.class);
    }

    public static int getEssentialPosition(List<Object> cradleData) {
        return indexOf(cradleData, EssentialPregnancyBean.DataBean.class);
    }

    /**
     * @return the id of the first prenatal music item on the home list, 0 if there is none
     */
    public static int getMusicId(List<Object> cradleData) {
        for (Object item : cradleData) {
            // Items are checked in list order, and the first item of either bean type with the
            // music type wins.
            if (item instanceof CradleData.TaijiaoListBean && MUSIC_TYPE.equals(((CradleData.TaijiaoListBean) item).getType())) {
                return ((CradleData.TaijiaoListBean) item).getId();
            }
            if (item instanceof CradleData.TodayKnowledgeListBean && MUSIC_TYPE.equals(((CradleData.TodayKnowledgeListBean) item).getType())) {
                return ((CradleData.TodayKnowledgeListBean) item).getId();
            }
        }
        return 0;
    }

    public static List<TalentBean> getTalentList() {
        List<TalentBean> list = new ArrayList<>();
        for (String[] talent : TALENTS) {
            TalentBean bean = new TalentBean();
            bean.setUid(talent[0]);
            bean.setNickName(talent[1]);
            bean.setBrief(talent[2]);
            // The image is always empty text; uid, name and brief come from the TALENTS rows, in
            // that order.
            bean.setImage("");
            list.add(bean);
        }
        return list;
    }

    /**
     * @return the Taobao password in a shared text, without its delimiters; "" if there is none
     */
    public static String getPassWord(String text) {
        // Example: "copy ￥AbCd1234Ef￥ open" gives "AbCd1234Ef". The two delimiters need not match,
        // and a run of fewer than 8 or more than 14 characters finds nothing.
        return find(PASSWORD, text);
    }

    /**
     * @return the product title, written between 【 and 】 in a shared text; "" if there is none
     */
    public static String getTitle(String text) {
        return find(TITLE, text);
    }

    /**
     * The default LMP offered by the profile wizard: 280 days before today.
     */
    public static String getDefaultMenstruationtime1() {
        // A negative count moves backward, so the default puts today at day 280, the end of the
        // counted term.
        return format(getPastDate(new Date(), -PREGNANCY_DAYS));
    }

    /**
     * @return date moved days forward (backward for a negative count)
     */
    public static Date getPastDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * @return the date of the check in the given week ("yyyy-MM-dd"), "" if the LMP does not parse
     */
    public static String getcalculaProductionInspectionTime(String lastMenstruation, int week) {
        Date start = parse(lastMenstruation);
        // Example: week 12 is the LMP plus 84 days.
        return start == null ? "" : format(getPastDate(start, week * 7));
    }

    private static int indexOf(List<Object> list, Class<?> type) {
        for (int i = 0; i < list.size(); i++) {
            if (type.isInstance(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static String find(Pattern pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = pattern.matcher(text);
        // Only the first match counts; group 1 drops the delimiters.
        return matcher.find() ? matcher.group(1) : "";
    }

    /** Whole days from start to end, both taken at local midnight. */
    private static long daysBetween(Date start, Date end) {
        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes; plain truncation
        // would count a 23-hour day one short.
        return Math.round((midnight(end) - midnight(start)) / (double) DAY_MILLIS);
    }

    private static long midnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // A new SimpleDateFormat per call avoids sharing one across threads. It is lenient by
            // default, so an out-of-range month or day rolls over instead of failing, and trailing
            // text after the date is ignored.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
