// Backend stand-in endpoints for the store of Taobao-affiliate goods: the store page, the hot list, the
// broadcasts, the goods tree by stage and category, keyword search with sorting, and an item's details
// looked up by its id or its Taobao password, and the web app's hot-list pages (品牌榜 and the like). All
// computed from the goods table in data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StoreApi {
    /** The four parents of the goods tree, in the order of the app's stage tabs. */
    private static final String[] STAGES = {"孕早期", "孕中期", "孕晚期", "月子期"};
    private static final Pattern COUPON = Pattern.compile("减(\\d+)元");
    /** Item names of the goods tree and the search (TbkGoodsViews), the hot list, and the keyword lists. */
    private static final String[] VIEW = {"tbkId", "title", "imageUrl", "couponInfo", "volume", "commissionFee",
            "storeType", "zkFinalPrice", "reservePrice"};
    private static final String[] HOT = {"outItemId", "title", "itemThumbnail", "couponInfo", "volume", "commissionFee",
            "mallType", "price", "originPrice"};
    private static final String[] TAOKE = {"num_iid", "title", "pict_url", "coupon_info", "volume", "commissionFee",
            "user_type", "zk_final_price", "reserve_price"};

    private StoreApi() {
    }

    static void register(Server s) {
        s.get("/zyylApi/api/items/yanxuan/idx", new Server.Handler() {
            public Object handle(Req r) {
                List<JsonObject> coupons = new ArrayList<>();
                for (JsonObject g : r.store.table("goods")) {
                    if (off(g) > 0) {
                        coupons.add(g);
                    }
                }
                Collections.sort(coupons, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return off(b) - off(a);
                    }
                });
                JsonArray seckill = new JsonArray();
                for (JsonObject g : coupons.subList(0, Math.min(3, coupons.size()))) {
                    JsonObject o = new JsonObject();
                    o.add("title", g.get("title"));
                    o.add("imageUrl", g.get("image"));
                    o.addProperty("zkFinalPrice", g.get("price").getAsString());
                    o.add("couponInfo", g.get("coupon"));
                    seckill.add(o);
                }
                JsonObject data = new JsonObject();
                data.add("bannerList", CommunityApi.rows(r.store.table("storeBanners")));
                data.add("specialList", CommunityApi.rows(r.store.table("storeSpecials")));
                data.add("seckillList", seckill);
                return data;
            }
        });
        s.get("/zyylApi/api/items/yanxuan/itemHotPage", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> goods = new ArrayList<>(r.store.table("goods"));
                sort(goods, "total_sales_des");
                JsonArray list = new JsonArray();
                for (JsonObject g : r.page(goods, "pageNumber", "pageSize")) {
                    list.add(item(g, HOT, new JsonPrimitive(g.get("mall").getAsString().equals("0") ? 1 : 2), true));
                }
                return list("list", list);
            }
        });
        s.get("/newApi/api/nutrition/yx/broadcastList", new Server.Handler() {
            public Object handle(Req r) {
                return CommunityApi.rows(r.store.table("broadcasts"));
            }
        });
        s.get("/newApi/api/nutrition/tbkGoods/findGoods2", new Server.Handler() {
            public Object handle(Req r) {
                JsonArray parents = new JsonArray();
                for (int stage = 0; stage < STAGES.length; stage++) {
                    parents.add(list("dictionarieViews", children(r, stage)));
                }
                return list("parentDictionaieViews", parents);
            }
        });
        s.get("/newApi/api/nutrition/tbkGoods/query", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonArray list = new JsonArray();
                for (JsonObject g : r.page(find(r, r.param("keyword"), ""), "page", "pagesize")) {
                    list.add(item(g, VIEW, g.get("mall"), false));
                }
                return list("list", list);
            }
        });
        s.get("/newApi/exclude/selectTbkGoodsByGJZ", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonArray list = new JsonArray();
                for (JsonObject g : r.page(find(r, r.param("para"), r.param("sort")), "page", "pagesize")) {
                    list.add(item(g, TAOKE, new JsonPrimitive(g.get("mall").getAsInt()), true));
                }
                return list("result_list", list);
            }
        });
        s.get("/zyylApi/api/tbk/itemInfoAndBindPid", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String para = r.need("para");
                JsonObject g = r.store.find("goods", "numIid", para);
                if (g == null) {
                    g = r.store.find("goods", "pwd", para);
                }
                if (g == null) {
                    throw new Server.Fail("未找到该商品");
                }
                String id = g.get("numIid").getAsString();
                String pid = r.caller == null ? "0" : r.caller.get("id").getAsString();
                JsonObject d = new JsonObject();
                d.addProperty("numIid", id);
                d.add("title", g.get("title"));
                d.add("pictUrl", g.get("image"));
                JsonArray images = new JsonArray();
                // Only the main image goes into smallImages, where Taobao lists the item's small
                // images.
                images.add(g.get("image"));
                d.add("smallImages", images);
                d.add("userType", g.get("mall"));
                d.add("zkFinalPrice", g.get("price"));
                d.add("reservePrice", g.get("origin"));
                d.add("volume", g.get("volume"));
                d.add("nick", g.get("shop"));
                d.add("catName", g.get("category"));
                // The leaf category repeats the category, where Taobao gives the top category and
                // the leaf category apart.
                d.add("catLeafName", g.get("category"));
                d.add("tbkPwd", g.get("pwd"));
                d.add("commissionRate", g.get("rate"));
                d.addProperty("commissionFee", fee(g));
                d.add("couponInfo", g.get("coupon"));
                // Coupon, item and short links all point at this stub server, with the caller's id
                // as pid (0 when no one is signed in), where Taobao's affiliate API gives its own
                // click and short links.
                d.addProperty("couponClickUrl", off(g) > 0 ? r.store.base + "/coupon/" + id + "?pid=" + pid : "");
                d.addProperty("itemUrl", r.store.base + "/item/" + id + "?pid=" + pid);
                d.addProperty("couponShortUrl", r.store.base + "/s/" + id + "?pid=" + pid);
                return d;
            }
        });
    }

    /**
     * The web app's hot lists (route active/HotListPage/{id}, table hotLists): 品牌榜 the best seller of each shop,
     * 高返利 by rebate, 大额劵 by coupon, 巨实惠 by price after the coupon; a tap opens the item in the app through its
     * "stub" bridge. Null for other routes.
     */
    static String webPage(Req r, String[] route) throws Server.Fail {
        if (route.length != 3 || !route[0].equals("active") || !route[1].equals("HotListPage")) {
            return null;
        }
        JsonObject hot = r.store.find("hotLists", "id", route[2]);
        if (hot == null) {
            throw new Server.Fail("榜单不存在");
        }
        final String id = route[2];
        List<JsonObject> goods = new ArrayList<>(r.store.table("goods"));
        Collections.sort(goods, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(rank(a, id), rank(b, id));
            }
        });
        StringBuilder b = new StringBuilder("<h1>" + DietApi.esc(hot.get("title").getAsString()) + "</h1>");
        List<String> shops = new ArrayList<>();
        for (JsonObject g : goods) {
            if (id.equals("DEQ") && off(g) == 0 || id.equals("PPB") && shops.contains(g.get("shop").getAsString())) {
                continue;
            }
            shops.add(g.get("shop").getAsString());
            b.append("<a href=\"javascript:stub.goCommodityDetails('").append(g.get("numIid").getAsString()).append("')\"><img src=\"")
                    .append(g.get("image").getAsString()).append("\"><h2>").append(DietApi.esc(g.get("title").getAsString()))
                    .append("</h2><p>券后￥").append(money(g.get("price").getAsInt() - off(g))).append(" 约返￥").append(money(fee(g)))
                    .append("</p></a>");
        }
        return DietApi.html(DietApi.esc(hot.get("title").getAsString()), b.toString());
    }

    /** The good's place in the hot list (lowest first). */
    private static double rank(JsonObject g, String list) {
        if (list.equals("GFL")) {
            return -fee(g);
        } else if (list.equals("DEQ")) {
            return -off(g);
        } else if (list.equals("BY9.9")) {
            return g.get("price").getAsInt() - off(g);
        }
        return -g.get("volume").getAsInt();
    }

    /** A stage's children: its checklist (each category with goods in the stage), then those categories. */
    private static JsonArray children(Req r, int stage) {
        JsonArray children = new JsonArray();
        JsonObject checklist = new JsonObject();
        checklist.addProperty("name", STAGES[stage]);
        checklist.addProperty("des", STAGES[stage] + "必备清单");
        JsonArray items = new JsonArray();
        JsonObject head = new JsonObject();
        head.addProperty("name", "清单");
        items.add(head);
        checklist.add("xuanJiaoList", items);
        checklist.add("tbkGoodsViews", new JsonArray());
        children.add(checklist);
        for (JsonObject c : r.store.table("goodsCategories")) {
            JsonArray goods = new JsonArray();
            for (JsonObject g : r.store.table("goods")) {
                if (g.get("category").equals(c.get("name")) && g.getAsJsonArray("stages").contains(new JsonPrimitive(stage))) {
                    goods.add(item(g, VIEW, g.get("mall"), false));
                }
            }
            if (goods.size() == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("name", c.get("name"));
            item.add("des", c.get("des"));
            item.add("imageUrl", c.get("image"));
            items.add(item);
            JsonObject child = Store.copy(item);
            child.remove("imageUrl");
            child.add("tbkGoodsViews", goods);
            child.add("xuanJiaoList", new JsonArray());
            children.add(child);
        }
        return children;
    }

    /** Goods of a stage or category named text, or whose title holds it, in the given order. */
    private static List<JsonObject> find(Req r, String text, String order) throws Server.Fail {
        text = text.trim();
        if (text.isEmpty()) {
            throw new Server.Fail("请输入搜索内容");
        }
        int stage = -1;
        for (int i = 0; i < STAGES.length; i++) {
            if (STAGES[i].equals(text)) {
                stage = i;
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : r.store.table("goods")) {
            if (g.get("category").getAsString().equals(text) || g.get("title").getAsString().contains(text)
                    || g.getAsJsonArray("stages").contains(new JsonPrimitive(stage))) {
                found.add(g);
            }
        }
        sort(found, order);
        return found;
    }

    /** "" keeps the table's (comprehensive) order; price_asc/_des and total_sales_asc/_des sort. */
    private static void sort(List<JsonObject> goods, String order) throws Server.Fail {
        final String key;
        if (order.startsWith("price_")) {
            key = "price";
        } else if (order.startsWith("total_sales_")) {
            key = "volume";
        } else if (order.isEmpty()) {
            return;
        } else {
            throw new Server.Fail("不支持的排序 " + order);
        }
        final int sign = order.endsWith("_des") ? -1 : 1;
        Collections.sort(goods, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return sign * Integer.compare(a.get(key).getAsInt(), b.get(key).getAsInt());
            }
        });
    }

    /**
     * A goods list's item under the names one list's bean reads: id, title, image, coupon, sales, rebate,
     * then the mall as given and the prices, as numbers or as decimal text.
     */
    private static JsonObject item(JsonObject g, String[] names, JsonElement mall, boolean decimal) {
        JsonElement[] values = {g.get("numIid"), g.get("title"), g.get("image"), g.get("coupon"), g.get("volume"),
                new JsonPrimitive(money(fee(g))), mall, price(g, "price", decimal), price(g, "origin", decimal)};
        JsonObject o = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            o.add(names[i], values[i]);
        }
        return o;
    }

    private static JsonElement price(JsonObject g, String key, boolean decimal) {
        return decimal ? new JsonPrimitive(money(g.get(key).getAsInt())) : g.get(key);
    }

    /** The coupon's amount off (满X元减Y元 gives Y), 0 without a coupon. */
    private static int off(JsonObject g) {
        Matcher m = COUPON.matcher(g.get("coupon").getAsString());
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** The estimated rebate: the commission rate (percent) of the price after the coupon. */
    private static double fee(JsonObject g) {
        return Math.round((g.get("price").getAsInt() - off(g)) * g.get("rate").getAsDouble()) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static JsonObject list(String key, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(key, items);
        return o;
    }
}
