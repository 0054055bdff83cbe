// Backend stand-in endpoints for the home tab: the day's dashboard (baby and mum changes, knowledge, fetal
// education and a class, by pregnancy week and day), banners and their share text (the store's banners' and hot
// lists' too), the new-user coupon and its claim, expert classes and their teachers, the music list, the wiki tags,
// and the search over articles, classes, posts, circles, users and music. Tables weeks, articles, expertClasses,
// teachers, banners, coupons, wikiTags (with topics, sections and users of the community); claims are the relation
// couponClaim (user -> coupon ids), seeded from couponClaims.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Registers the home tab's handlers on the Server, each reading the Store's seeded tables. When
 * register runs, it fills the couponClaim relation from couponClaims, and later claims add to that
 * same set. Content tied to a week takes the seeded row whose week is nearest the one asked for.
 * found and page serve both the mixed search (FEW of each kind) and the search by type. webPage
 * returns HTML for the routes it knows and null for any other, so DietApi.page can try the next
 * class.
 */
final class HomeApi {
    private static final String P = "/newApi/api/";
    private static final String MUSIC = "胎教音乐";
    /** How many of each kind the mixed search shows; the "more" pages page through the rest. */
    private static final int FEW = 3;

    private HomeApi() {
    }

    static void register(Server s) {
        for (JsonObject c : s.store.table("couponClaims")) {
            s.store.rel("couponClaim", c.get("uid").getAsString()).add(c.get("couponId").getAsString());
        }
        s.get(P + "nutrition/article/indexArticle", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                int week = r.intParam("week", 0);
                int day = r.intParam("day", 0);
                JsonObject w = nearest(r.store.table("weeks"), week);
                JsonObject change = new JsonObject();
                change.add("bbChange", w.get("bbChange"));
                change.add("mmChange", w.get("mmChange"));
                JsonObject d = new JsonObject();
                d.addProperty("mmbbChange", change.toString());
                List<JsonObject> knowledge = articles(r, "今日知识", w.get("week").getAsInt());
                JsonArray today = new JsonArray();
                for (int i = 0; i < knowledge.size(); i++) {
                    today.add(item(knowledge.get((day + i) % knowledge.size())));
                }
                d.add("todayKnowledgeList", today);
                JsonArray taijiao = new JsonArray();
                for (JsonObject a : articles(r, "胎教", w.get("week").getAsInt())) {
                    taijiao.add(item(a));
                }
                d.add("taijiaoList", taijiao);
                JsonObject c = nearest(r.store.table("expertClasses"), week);
                JsonObject t = teacher(r, c);
                JsonObject expert = fields(c, "code", "title", "defaultImg", "videoUrl");
                expert.add("teacher", t.get("teacherName"));
                expert.add("teacherJob", t.get("teacherJob"));
                d.add("expertClass", expert);
                return d;
            }
        });
        s.get(P + "bbs/pybbsBanner/bannerList", new Server.Handler() {
            public Object handle(Req r) {
                JsonArray list = new JsonArray();
                for (JsonObject b : r.store.table("banners")) {
                    list.add(fields(b, "id", "image", "url", "title"));
                }
                JsonObject d = new JsonObject();
                d.add("list", list);
                return d;
            }
        });
        s.post("/zyylApi/api/config/appShareInfo", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String type = r.need("type");
                JsonObject b = type.equals("hotList") ? r.store.find("hotLists", "id", r.need("resourceId")) : null;
                if (type.equals("banner")) {
                    b = r.store.find("banners", "id", r.need("resourceId"));
                    b = b != null ? b : r.store.find("storeBanners", "id", r.need("resourceId"));
                }
                if (b == null) {
                    throw new Server.Fail("分享内容不存在");
                }
                JsonObject d = fields(b, "title");
                d.add("contentHtml", b.get("intro"));
                d.add("contentUrl", b.get("url"));
                d.add("defaultImg", b.get("image"));
                return d;
            }
        });
        s.get(P + "nutrition/tbkRebateOrder/getCoupon", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String type = r.need("type");
                for (JsonObject c : r.store.table("coupons")) {
                    if (c.get("type").getAsString().equals(type) && !claimed(r).contains(c.get("id").getAsString())) {
                        return fields(c, "id", "picUrl", "numIid", "couponInfo", "jumpUrl");
                    }
                }
                JsonObject none = new JsonObject();
                none.addProperty("picUrl", "");
                return none;
            }
        });
        s.get(P + "nutrition/tbkRebateOrder/setCoupon", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject c = r.row("coupons", "id", "couponId", "优惠券不存在");
                if (!claimed(r).add(c.get("id").getAsString())) {
                    throw new Server.Fail("已经领取过了");
                }
                r.msg = "领取成功";
                return fields(c, "id");
            }
        });
        s.get(P + "nutrition/article/getExpertClassList", new Server.Handler() {
            public Object handle(Req r) {
                JsonArray list = new JsonArray();
                for (JsonObject c : r.store.table("expertClasses")) {
                    list.add(fields(c, "code", "title", "labels", "videoImg", "videoUrl"));
                }
                return list;
            }
        });
        s.get(P + "nutrition/article/getExpertClassByCode", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject c = expertClass(r, "code");
                JsonObject d = fields(c, "code", "title", "videoUrl");
                d.add("teacherImg", teacher(r, c).get("teacherImg"));
                d.add("teacherIntro", teacher(r, c).get("teacherIntro"));
                return d;
            }
        });
        s.get(P + "nutrition/pybbsTopicClass/findById", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject c = expertClass(r, "id");
                JsonObject view = fields(teacher(r, c), "teacherName");
                view.addProperty("id", c.get("teacherId").getAsInt());
                JsonObject d = fields(c, "code", "title");
                d.add("teacherView", view);
                return d;
            }
        });
        s.get(P + "nutrition/pybbsTopicClass/findTeacherById", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject t = r.row("teachers", "id", "teacherId", "专家不存在");
                JsonArray classes = new JsonArray();
                for (JsonObject c : r.store.table("expertClasses")) {
                    if (c.get("teacherId").getAsString().equals(t.get("id").getAsString())) {
                        classes.add(fields(c, "code", "title", "labels", "videoImg"));
                    }
                }
                JsonObject d = new JsonObject();
                d.add("teacherInfo", fields(t, "teacherName", "teacherImg", "teacherJob", "teacherIntro"));
                d.add("teacherClassList", classes);
                return d;
            }
        });
        s.get(P + "nutrition/article/getMusicList", new Server.Handler() {
            public Object handle(Req r) {
                JsonArray list = new JsonArray();
                for (JsonObject a : r.store.table("articles")) {
                    if (a.get("type").getAsString().equals(MUSIC)) {
                        list.add(fields(a, "id", "title", "week", "defaultImg", "contentHtml"));
                    }
                }
                return list;
            }
        });
        s.get(P + "nutrition/article/getPregnancyWikiTags", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                if (r.store.table("wikiTags").isEmpty()) {
                    throw new Server.Fail("暂无标签");
                }
                return r.store.table("wikiTags").get(0).toString();
            }
        });
        s.get(P + "bbs/pybbsTopic/searchIndex", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String text = r.need("searchText");
                JsonObject d = new JsonObject();
                for (int type = 1; type <= 4; type++) {
                    d.add(new String[]{"topics", "articles", "musics", "classs"}[type - 1], found(r, type, text, FEW));
                }
                JsonArray sections = new JsonArray();
                for (JsonObject c : r.store.table("sections")) {
                    if (has(c, text, "name", "intro") && sections.size() < FEW) {
                        JsonObject o = fields(c, "name", "intro", "image");
                        o.addProperty("id", c.get("id").getAsInt());
                        o.addProperty("whetherCollect", CommunityApi.mine(r, "collectSection").contains(c.get("id").getAsString()));
                        sections.add(o);
                    }
                }
                d.add("sections", sections);
                JsonArray users = new JsonArray();
                for (JsonObject u : r.store.table("users")) {
                    if (has(u, text, "nickname") && users.size() < FEW) {
                        JsonObject o = fields(u, "nickname");
                        o.addProperty("id", u.get("id").getAsInt());
                        o.add("headimgurl", u.get("avatar"));
                        o.addProperty("whetherCollect", CommunityApi.mine(r, "follow").contains(u.get("id").getAsString()));
                        users.add(o);
                    }
                }
                d.add("users", users);
                return d;
            }
        });
        s.get(P + "bbs/pybbsTopic/searchIndexByType", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                int type = r.intParam("searchType", 0);
                if (type < 1 || type > 4) {
                    throw new Server.Fail("未知的搜索类型");
                }
                return page(r, found(r, type, r.need("searchText"), Integer.MAX_VALUE));
            }
        });
    }

    /**
     * The web app's home pages (its routes follow "#/"): an article (with its class's link when it has one), the
     * week's baby or mum change, a class with its teacher's link (the links call the app's "stub" bridge); null for
     * other routes.
     */
    static String webPage(Req r, String[] route) throws Server.Fail {
        String to = route.length == 3 ? route[0] + "/" + route[1] : "";
        if (to.equals("home/articleDetail") || to.equals("profile/secretDetail")) {
            r.params.put("id", route[2]);
            JsonObject a = r.row("articles", "id", "id", "文章不存在");
            JsonObject c = a.has("classCode") ? r.store.find("expertClasses", "code", a.get("classCode").getAsString()) : null;
            return DietApi.html(DietApi.esc(a.get("title").getAsString()), "<h1>" + DietApi.esc(a.get("title").getAsString())
                    + "</h1>" + ArticleApi.html(a) + (c == null ? "" : "<a href=\"javascript:stub.goExpertsView('"
                    + c.get("code").getAsString() + "')\">相关课程：" + DietApi.esc(c.get("title").getAsString()) + "</a>"));
        } else if (to.equals("home/babyChange") || to.equals("home/momChange")) {
            boolean baby = route[1].equals("babyChange");
            r.params.put("week", route[2]);
            JsonObject w = nearest(r.store.table("weeks"), r.intParam("week", 0));
            String title = "孕" + w.get("week").getAsString() + "周" + (baby ? "胎宝宝变化" : "准妈妈变化");
            return DietApi.html(title, "<h1>" + title + "</h1><p>" + DietApi.esc(w.get(baby ? "bbChange" : "mmChange")
                    .getAsString()) + "</p>");
        } else if (to.equals("home/expertClassDetail")) {
            r.params.put("code", route[2]);
            JsonObject c = expertClass(r, "code");
            JsonObject t = teacher(r, c);
            return DietApi.html(DietApi.esc(c.get("title").getAsString()), "<h1>" + DietApi.esc(c.get("title").getAsString())
                    + "</h1><p>" + DietApi.esc(c.get("labels").getAsString()) + "</p><a href=\"javascript:stub.goTeacherView('"
                    + c.get("code").getAsString() + "')\">" + DietApi.esc(t.get("teacherName").getAsString()) + " "
                    + DietApi.esc(t.get("teacherJob").getAsString()) + "</a>");
        }
        return null;
    }

    /**
     * What the search finds of one kind (1 posts, 2 articles, 3 music, 4 classes, as searchIndexByType numbers
     * them) whose text holds the words, at most max, in the search results' shapes.
     */
    static JsonArray found(Req r, int type, String text, int max) {
        JsonArray list = new JsonArray();
        List<JsonObject> rows = new ArrayList<>(r.store.table(type == 1 ? "topics" : type == 4 ? "expertClasses" : "articles"));
        if (type == 1) {
            Collections.reverse(rows);
        }
        for (JsonObject row : rows) {
            if (list.size() >= max) {
                break;
            }
            JsonObject o;
            if (type == 1 && has(row, text, "title", "content")) {
                o = fields(row, "title", "content");
            } else if (type == 4 && has(row, text, "title", "labels")) {
                o = fields(row, "title", "labels", "videoImg");
            } else if (type == 2 && !row.get("type").getAsString().equals(MUSIC) && has(row, text, "title", "synopsis")) {
                o = fields(row, "title");
                o.add("content", row.get("synopsis"));
                o.add("tag", row.get("type"));
            } else if (type == 3 && row.get("type").getAsString().equals(MUSIC) && has(row, text, "title")) {
                o = fields(row, "title");
            } else {
                continue;
            }
            o.addProperty("id", row.get("id").getAsInt());
            list.add(o);
        }
        return list;
    }

    /** One page of the items (pageNum, pageSize), as a bare list. */
    static JsonArray page(Req r, JsonArray items) throws Server.Fail {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : items) {
            all.add(e);
        }
        JsonArray page = new JsonArray();
        for (JsonElement e : r.page(all, "pageNum", "pageSize")) {
            page.add(e);
        }
        return page;
    }

    /** The row of the seeded week nearest to week (by its "week"). */
    private static JsonObject nearest(List<JsonObject> rows, int week) {
        JsonObject best = rows.get(0);
        for (JsonObject row : rows) {
            if (Math.abs(row.get("week").getAsInt() - week) < Math.abs(best.get("week").getAsInt() - week)) {
                best = row;
            }
        }
        return best;
    }

    /** The module's articles of the week. */
    private static List<JsonObject> articles(Req r, String module, int week) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : r.store.table("articles")) {
            if (a.get("module").getAsString().equals(module) && a.has("week") && a.get("week").getAsInt() == week) {
                found.add(a);
            }
        }
        return found;
    }

    /** An article as the home list shows it: its page is contentUrl. */
    private static JsonObject item(JsonObject a) {
        JsonObject o = fields(a, "title", "type", "view", "defaultImg");
        o.addProperty("id", a.get("id").getAsInt());
        o.add("contentUrl", a.get("url"));
        return o;
    }

    private static JsonObject expertClass(Req r, String param) throws Server.Fail {
        return r.row("expertClasses", "code", param, "课程不存在");
    }

    private static JsonObject teacher(Req r, JsonObject expertClass) {
        return r.store.find("teachers", "id", expertClass.get("teacherId").getAsString());
    }

    private static Set<String> claimed(Req r) throws Server.Fail {
        return r.store.rel("couponClaim", r.caller().get("id").getAsString());
    }

    /** Whether one of the row's keys holds the text. */
    static boolean has(JsonObject row, String text, String... keys) {
        for (String k : keys) {
            if (row.has(k) && row.get(k).getAsString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A new object with the row's values of these keys. */
    static JsonObject fields(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, row.get(k));
        }
        return o;
    }
}
