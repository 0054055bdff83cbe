// Backend stand-in endpoints for diet: the food diary (list, delete, and the web pages that add to it or show an
// entry, whose picture goes full screen), the nutritionist's page (its QR code saved by the app), the food
// dictionary search, the day's recipe set for a calorie level, diet taboos, and food recognition from a photo
// (a service not rebuilt: it ranks the dictionary's foods by the photo's bytes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * Registers handlers on the Server that answer from the Store's seeded tables (diets, foods,
 * recipes, articles, users), so every result depends only on those rows. Web pages are HTML
 * strings built with html and esc. The add pages post to the save route, which checks the user,
 * date, meal and weight before it inserts a diet row whose energy is kept in userFoodViews. page
 * hands profile routes to MyApi first; routes it does not build itself go in turn to HomeApi,
 * StoreApi and CommunityApi, and a bare title page is the last resort.
 */
final class DietApi {
    private static final String P = "/newApi/api/nutrition/";
    private static final List<String> MEALS = Arrays.asList("早餐", "午餐", "晚餐", "加餐");
    private static final String[] RECIPE_MEALS = {"breakfast", "breakfastAdd", "lunch", "lunchAdd", "dinner", "dinnerAdd"};

    private DietApi() {
    }

    static void register(Server s) {
        s.get(P + "userDiet/page", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String uid = r.own().get("id").getAsString();
                List<JsonObject> day = new ArrayList<>();
                for (JsonObject d : r.store.table("diets")) {
                    if (d.get("uid").getAsString().equals(uid) && d.get("createDate").getAsString().equals(r.need("createDate"))) {
                        day.add(d);
                    }
                }
                return r.listPage(day, "page", "pageSize");
            }
        });
        s.post(P + "userDiet/deleteDiet", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return r.deleteOwned("diets");
            }
        });
        s.get(P + "userDiet/findCookBookLike", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject f : r.store.table("foods")) {
                    if (f.get("dishName").getAsString().contains(r.need("dishName"))) {
                        found.add(f);
                    }
                }
                return found;
            }
        });
        s.get(P + "userDiet/findRecipeRand", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return recipe(r, r.intParam("energyK", 1800));
            }
        });
        s.get(P + "article/getRandomTaboo", new Server.Handler() {
            public Object handle(Req r) {
                List<JsonObject> taboos = new ArrayList<>();
                for (JsonObject a : r.store.table("articles")) {
                    if (a.get("type").getAsString().equals("饮食禁忌")) {
                        JsonObject o = new JsonObject();
                        o.add("id", a.get("id"));
                        o.add("title", a.get("title"));
                        o.add("type", a.get("type"));
                        taboos.add(o);
                    }
                }
                Collections.shuffle(taboos, r.store.random);
                return taboos;
            }
        });
        s.post(P + "userDiet/aiDistinguish", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                r.caller();
                byte[] photo;
                try {
                    photo = java.util.Base64.getMimeDecoder().decode(r.need("base64"));
                } catch (IllegalArgumentException e) {
                    photo = new byte[0];
                }
                if (photo.length == 0 || !r.param("contentType").startsWith("image/")) {
                    throw new Server.Fail("图片无法识别");
                }
                List<JsonObject> foods = new ArrayList<>(r.store.table("foods"));
                Random looks = new Random(Arrays.hashCode(photo));
                Collections.shuffle(foods, looks);
                List<JsonObject> seen = new ArrayList<>();
                double likeness = 100;
                for (JsonObject f : foods.subList(0, Math.min(3, foods.size()))) {
                    likeness -= 5 + looks.nextInt(300) / 10.0;
                    JsonObject o = new JsonObject();
                    o.add("dietId", f.get("id"));
                    o.add("dietNameCN", f.get("dishName"));
                    o.add("defaultImg", f.get("defaultImg"));
                    o.addProperty("percentage", String.format(Locale.ROOT, "%.1f", likeness));
                    seen.add(o);
                }
                return seen;
            }
        });
        s.get("/newFront/", new Server.Page() {
            public Object handle(Req r) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><script>"
                        + "location.replace('/newFront/page?route=' + encodeURIComponent(location.hash.replace(/^#\\/?/, '')));"
                        + "</script></body></html>";
            }
        });
        s.get("/newFront/page", new Server.Page() {
            public Object handle(Req r) throws Server.Fail {
                return page(r, r.param("route").split("/"));
            }
        });
        s.post("/newFront/dietRecord/save", new Server.Page() {
            public Object handle(Req r) throws Server.Fail {
                return save(r);
            }
        });
    }

    /** The web app's pages (its routes follow "#/"): the diary's add pages and an entry's details. */
    private static String page(Req r, String[] route) throws Server.Fail {
        String mine = route[0].equals("profile") ? MyApi.page(r, route) : null;
        if (mine != null) {
            return mine;
        }
        String to = route.length > 3 && route[1].equals("dietRecord") ? route[2] : "";
        StringBuilder b = new StringBuilder();
        if (to.equals("searchAddFood") && route.length > 5) {
            JsonObject f = food(r, route[3]);
            b.append("<h1>新添菜品</h1><img src=\"").append(f.get("defaultImg").getAsString()).append("\"><h2>")
                    .append(esc(f.get("dishName").getAsString())).append("</h2><p>").append(f.get("energy").getAsInt())
                    .append("千卡/100克</p>");
            form(b, route[4], route[5], "&foodId=" + route[3]);
            b.append("<label>重量 <input name=\"weight\" value=\"100\">克</label>");
        } else if (to.equals("manualAddFood") && route.length > 4) {
            b.append("<h1>添加自定义菜品</h1>");
            form(b, route[3], route[4], "");
            b.append("<label>菜名 <input name=\"dietName\"></label><label>重量 <input name=\"weight\">克</label>")
                    .append("<label>热量 <input name=\"energy\">千卡</label>");
        } else if (to.equals("foodDetail")) {
            JsonObject d = route.length > 5 ? r.store.find("diets", "id", route[3]) : null;
            if (d == null || !d.get("uid").getAsString().equals(route[5])) {
                throw new Server.Fail("记录不存在");
            }
            return html("食物详情", "<h1>" + esc(d.get("dietName").getAsString()) + "</h1><p>" + d.get("meal").getAsString()
                    + " · " + d.get("weight").getAsString() + "克 · " + (int) energy(d) + "千卡</p><a href=\"javascript:stub.postBack('2')\">"
                    + "<img src=\"" + d.get("imgUrl").getAsString() + "\">查看大图</a><a href=\"javascript:stub.postBack('3')\">关闭大图</a>");
        } else if (route.length == 2 && route[1].equals("NutritionGuidance")) {
            return html("营养指导", "<h1>营养师小优</h1><p>添加小优微信，获取一对一膳食指导</p><img src=\"/img/xiaoyou-qr.png\">"
                    + "<a href=\"javascript:stub.postBack('6')\">保存二维码</a><a href=\"javascript:stub.postBack('4')\">返回</a>");
        } else {
            String home = HomeApi.webPage(r, route);
            home = home != null ? home : StoreApi.webPage(r, route);
            home = home != null ? home : CommunityApi.webPage(r, route);
            return home != null ? home : html(esc(String.join("/", route)), "<h1>" + esc(String.join("/", route)) + "</h1>");
        }
        return html("饮食记录", b.append("<button>保存</button></form>").toString());
    }

    private static void form(StringBuilder b, String uid, String date, String more) {
        try {
            b.append("<form method=\"post\" action=\"/newFront/dietRecord/save?uid=").append(URLEncoder.encode(uid, "UTF-8"))
                    .append("&createDate=").append(URLEncoder.encode(date, "UTF-8")).append(more).append("\"><select name=\"meal\">");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        for (String m : MEALS) {
            b.append("<option>").append(m).append("</option>");
        }
        b.append("</select>");
    }

    /** The add pages' form: a dictionary food by weight, or a dish of the user's own with its energy. */
    private static String save(Req r) throws Server.Fail {
        if (r.store.find("users", "id", r.need("uid")) == null) {
            throw new Server.Fail("用户不存在");
        }
        try {
            LocalDate.parse(r.need("createDate"));
        } catch (DateTimeParseException e) {
            throw new Server.Fail("日期格式错误");
        }
        if (!MEALS.contains(r.param("meal"))) {
            throw new Server.Fail("请选择餐次");
        }
        int weight = r.intParam("weight", 0);
        if (weight <= 0) {
            throw new Server.Fail("请填写重量");
        }
        JsonObject d = new JsonObject();
        double energy;
        if (!r.param("foodId").isEmpty()) {
            JsonObject f = food(r, r.param("foodId"));
            d.add("foodId", f.get("id"));
            d.add("dietName", f.get("dishName"));
            d.add("imgUrl", f.get("defaultImg"));
            energy = f.get("energy").getAsDouble() * weight / 100;
        } else {
            d.addProperty("dietName", r.need("dietName"));
            d.addProperty("imgUrl", r.store.base + "/img/custom-food.jpg");
            energy = r.intParam("energy", 0);
            if (energy <= 0) {
                throw new Server.Fail("请填写热量");
            }
        }
        for (String k : new String[]{"uid", "createDate", "meal"}) {
            d.addProperty(k, r.param(k));
        }
        d.addProperty("weight", String.valueOf(weight));
        JsonObject view = new JsonObject();
        view.addProperty("energy", energy);
        d.add("userFoodViews", new JsonArray());
        d.getAsJsonArray("userFoodViews").add(view);
        r.store.insert("diets", d);
        return html("已添加", "<p>已添加：" + esc(d.get("dietName").getAsString()) + " " + weight + "克 " + (int) energy
                + "千卡</p><script>stub.postBack('1')</script>");
    }

    private static JsonObject food(Req r, String id) throws Server.Fail {
        JsonObject f = r.store.find("foods", "id", id);
        if (f == null) {
            throw new Server.Fail("没有这道菜");
        }
        return f;
    }

    private static double energy(JsonObject diet) {
        double sum = 0;
        for (JsonElement e : diet.getAsJsonArray("userFoodViews")) {
            sum += e.getAsJsonObject().get("energy").getAsDouble();
        }
        return sum;
    }

    /**
     * A set among those nearest the energy level, other than the one this caller was last given for it (so
     * "another set" changes when there is another), its portions scaled to the level; meals as JSON text.
     */
    private static JsonObject recipe(Req r, int energy) throws Server.Fail {
        List<JsonObject> near = new ArrayList<>();
        int best = Integer.MAX_VALUE;
        for (JsonObject set : r.store.table("recipes")) {
            int gap = Math.abs(set.get("energy").getAsInt() - energy);
            if (gap < best) {
                near.clear();
                best = gap;
            }
            if (gap == best) {
                near.add(set);
            }
        }
        if (near.isEmpty()) {
            throw new Server.Fail("暂无食谱");
        }
        Set<String> last = r.store.rel("recipeGiven", (r.caller == null ? "" : r.caller.get("id").getAsString()) + ":" + energy);
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject set : near) {
            if (!last.contains(set.get("id").getAsString())) {
                other.add(set);
            }
        }
        JsonObject set = (other.isEmpty() ? near : other).get(r.store.random.nextInt((other.isEmpty() ? near : other).size()));
        last.clear();
        last.add(set.get("id").getAsString());
        double scale = energy / set.get("energy").getAsDouble();
        JsonObject o = Store.copy(set);
        o.addProperty("energy", String.valueOf(energy));
        for (String meal : RECIPE_MEALS) {
            JsonArray dishes = new JsonArray();
            for (JsonElement e : set.getAsJsonArray(meal)) {
                JsonObject dish = Store.copy(e.getAsJsonObject());
                dish.addProperty("kcal", Math.round(Integer.parseInt(dish.get("kcal").getAsString().split("_")[0]) * scale) + "_千卡");
                dish.addProperty("weight", String.valueOf(Math.round(dish.get("weight").getAsInt() * scale)));
                dishes.add(dish);
            }
            o.addProperty(meal, dishes.toString());
        }
        return o;
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
                + "</body></html>";
    }
}
