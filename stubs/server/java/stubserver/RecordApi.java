// Backend stand-in endpoints for records: the caller's weight records (list, weekly changes, recent
// weights, save, delete), the prenatal check schedule and its details, and the latest pre-visit record.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RecordApi {
    private static final String P = "/newApi/api/nutrition/";
    private static final Pattern WEEKS = Pattern.compile("孕(\\d+)周(\\d+)天");
    private static final String[] CHECK = {"objective", "ready", "routine", "special", "items", "remind", "pregnancy"};

    private RecordApi() {
    }

    static void register(Server s) {
        s.get(P + "weightRecord/page", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject me = r.own();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject w : weights(r, me)) {
                    JsonObject o = Store.copy(w);
                    o.addProperty("bmiAndAdvice", advice(me, w.get("weight").getAsInt()));
                    list.add(o);
                }
                return r.listPage(list, "pageNum", "pageSize");
            }
        });
        s.get(P + "weightRecord/getWeekChangeList", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                Map<Integer, JsonObject> weeks = new TreeMap<>();
                for (JsonObject w : weights(r, r.caller())) {
                    Matcher m = WEEKS.matcher(w.get("gestationalWeeks").getAsString());
                    int week = m.matches() ? Integer.parseInt(m.group(1)) : 0;
                    if (!weeks.containsKey(week)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("weekNum", week);
                        o.addProperty("gestationalWeeks", "孕" + week + "周");
                        o.add("weight", w.get("weight"));
                        weeks.put(week, o);
                    }
                }
                return new ArrayList<>(weeks.values());
            }
        });
        s.get(P + "weightRecord/weigthWeek", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> recent = weights(r, r.caller());
                recent = new ArrayList<>(recent.subList(0, Math.min(7, recent.size())));
                Collections.reverse(recent);
                return recent;
            }
        });
        s.post(P + "weightRecord/saveOrUpdate", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject me = r.own();
                String date = r.need("recordDate");
                try {
                    if (LocalDate.parse(date).isAfter(LocalDate.now())) {
                        throw new Server.Fail("记录时间不能晚于今天");
                    }
                } catch (DateTimeParseException e) {
                    throw new Server.Fail("记录时间格式错误");
                }
                if (!WEEKS.matcher(r.need("gestationalWeeks")).matches()) {
                    throw new Server.Fail("孕周格式错误");
                }
                int weight = r.intParam("weight", 0);
                if (weight < 30 || weight > 150) {
                    throw new Server.Fail("体重应在30-150kg之间");
                }
                JsonObject w = null;
                for (JsonObject o : weights(r, me)) {
                    w = o.get("recordDate").getAsString().equals(date) ? o : w;
                }
                if (w == null) {
                    w = new JsonObject();
                    w.addProperty("uid", me.get("id").getAsString());
                    w.addProperty("recordDate", date);
                    r.store.insert("weightRecords", w);
                }
                w.addProperty("gestationalWeeks", r.param("gestationalWeeks"));
                w.addProperty("weight", weight);
                r.msg = "保存成功";
                return w;
            }
        });
        s.post(P + "weightRecord/delete", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return r.deleteOwned("weightRecords");
            }
        });
        s.get(P + "checkRecord/checkList", new Server.Handler() {
            public Object handle(Req r) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : r.store.table("checks")) {
                    JsonObject o = new JsonObject();
                    o.add("pregnancy", c.get("pregnancy"));
                    o.add("objective", c.get("objective"));
                    list.add(o);
                }
                return list;
            }
        });
        s.get(P + "checkRecord/getInspectionInfo", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> checks = r.store.table("checks");
                int num = r.intParam("num", 0);
                if (num < 1 || num > checks.size()) {
                    throw new Server.Fail("没有第" + num + "次产检");
                }
                JsonObject c = checks.get(num - 1);
                JsonObject o = new JsonObject();
                for (String k : CHECK) {
                    o.add(k, c.get(k));
                }
                return o;
            }
        });
        s.get("/back/pregnancyRecord/getNearPregnancyRecord.php", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject near = r.store.find("pregnancyRecords", "uid", r.need("uid"));
                if (near == null) {
                    throw new Server.Fail("暂无记录");
                }
                return near;
            }
        });
    }

    /** The user's weight records, newest first. */
    private static List<JsonObject> weights(Req r, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : r.store.table("weightRecords")) {
            if (w.get("uid").getAsString().equals(user.get("id").getAsString())) {
                list.add(w);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return b.get("recordDate").getAsString().compareTo(a.get("recordDate").getAsString());
            }
        });
        return list;
    }

    /** BMI from the user's height, with the advice for its band. */
    private static String advice(JsonObject user, int kg) {
        int cm = user.get("height").getAsInt();
        if (cm <= 0) {
            return "";
        }
        double bmi = kg / (cm / 100.0 * cm / 100.0);
        String band = bmi < 18.5 ? "偏瘦，注意补充营养" : bmi < 24 ? "正常，保持均衡饮食" : bmi < 28 ? "偏重，注意控制体重" : "肥胖，请咨询医生";
        return String.format(Locale.ROOT, "BMI %.1f，%s", bmi, band);
    }
}
