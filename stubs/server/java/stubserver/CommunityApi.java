// Backend stand-in endpoints for the community: posts (feed tabs, circles, users, bookmarks), post details
// and the web app's page of a post, replies and their likes, circles and following them, following users, the
// @ list, short videos, searching users by nickname and circles by name.
// State: tables sections, topics, replies, videos (seeded from data.json, with follows and sectionFollows)
// and relations follow, collectTopic, collectSection, upTopic, upReply (user -> ids); likes and follows
// leave notifications (table notifications, uid = the one told).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * register first copies the seeded follows and sectionFollows rows into the store's relation sets,
 * and then binds every handler. Handlers read rows from r.store and change some of them in place,
 * such as view counts and lastReplyTime. Newest-first order comes from reversing insertion order.
 * Each on/off endpoint pair that toggle builds uses the add and remove results of a caller-keyed
 * set to refuse repeats. Lists are paged by pageNum and pageSize, except in people, which reads
 * pageNumber, and each page is wrapped as a {list: ...} object.
 */
final class CommunityApi {
    private static final String P = "/newApi/api/";
    private static final String Z = "/zyylApi/api/user/";

    private CommunityApi() {
    }

    static void register(Server s) {
        for (JsonObject f : s.store.table("follows")) {
            s.store.rel("follow", f.get("from").getAsString()).add(f.get("to").getAsString());
        }
        for (JsonObject f : s.store.table("sectionFollows")) {
            s.store.rel("collectSection", f.get("from").getAsString()).add(f.get("to").getAsString());
        }
        s.get(P + "bbs/pybbsTopic/getIndexTopicPage", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String tab = r.param("tab");
                if (!Arrays.asList("全部", "精华", "热门", "我的圈").contains(tab)) {
                    throw new Server.Fail("未知的分类 " + tab);
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : newest(r.store.table("topics"))) {
                    if (tab.equals("精华") ? t.get("good").getAsBoolean()
                            : !tab.equals("我的圈") || mine(r, "collectSection").contains(str(t, "sectionId"))) {
                        rows.add(t);
                    }
                }
                if (tab.equals("热门")) {
                    Collections.sort(rows, new Comparator<JsonObject>() {
                        public int compare(JsonObject a, JsonObject b) {
                            return Integer.compare(heat(r, b), heat(r, a));
                        }
                    });
                }
                return posts(r, rows);
            }
        });
        s.get(P + "bbs/pybbsTopic/findTopicBySection", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject section = r.store.find("sections", "name", r.need("section"));
                if (section == null) {
                    throw new Server.Fail("圈子不存在");
                }
                boolean good = r.param("tab").equals("精华");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : newestWith(r.store.table("topics"), "sectionId", str(section, "id"))) {
                    if (!good || t.get("good").getAsBoolean()) {
                        rows.add(t);
                    }
                }
                return posts(r, rows);
            }
        });
        s.get(P + "bbs/pybbsTopic/searchTopic", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return HomeApi.page(r, HomeApi.found(r, 1, r.param("searchText"), Integer.MAX_VALUE));
            }
        });
        s.get(P + "bbs/pybbsTopic/findUserTopicList", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return posts(r, newestWith(r.store.table("topics"), "userId", target(r, "targetUid")));
            }
        });
        s.get(P + "bbs/pybbsTopic/findUserCollectTopicList", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> rows = new ArrayList<>();
                for (String id : r.store.rel("collectTopic", target(r, "targetUid"))) {
                    rows.add(0, r.store.find("topics", "id", id));
                }
                return posts(r, rows);
            }
        });
        s.get(P + "bbs/pybbsTopic/findById", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject t = topic(r, "id");
                t.addProperty("view", t.get("view").getAsInt() + 1);
                JsonObject d = post(r, t);
                d.addProperty("whetherCollect", mine(r, "collectTopic").contains(str(t, "id")));
                JsonObject author = r.store.find("users", "id", str(t, "userId"));
                JsonObject user = d.getAsJsonObject("user");
                for (String k : new String[]{"lastMenstruation", "score", "identity"}) {
                    user.add(k, author.get(k));
                }
                user.addProperty("whetherCollect", mine(r, "follow").contains(str(author, "id")));
                d.add("section", circle(r, r.store.find("sections", "id", str(t, "sectionId"))));
                return d;
            }
        });
        s.get(P + "bbs/pybbsReply/findReplyByTopic", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String topicId = str(topic(r, "topicId"), "id");
                String author = r.param("onlyAuthorUid");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject reply : r.store.table("replies")) {
                    if (str(reply, "topicId").equals(topicId) && (author.isEmpty() || str(reply, "userId").equals(author))) {
                        rows.add(reply);
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject reply : r.page(rows, "pageNum", "pageSize")) {
                    JsonObject o = reply(r, reply);
                    o.addProperty("id", reply.get("id").getAsInt());
                    o.addProperty("upDown", r.store.holders("upReply", str(reply, "id")));
                    o.addProperty("whetherUp", mine(r, "upReply").contains(str(reply, "id")));
                    list.add(o);
                }
                return listOf(list);
            }
        });
        s.post(P + "bbs/pybbsReply/saveReply", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject me = r.caller();
                JsonObject t = topic(r, "topicId");
                String content = r.param("content").trim();
                if (content.isEmpty()) {
                    throw new Server.Fail("评论内容不能为空");
                }
                JsonObject reply = new JsonObject();
                if (!r.param("parentId").isEmpty()) {
                    JsonObject parent = r.store.find("replies", "id", r.param("parentId"));
                    if (parent == null || !str(parent, "topicId").equals(str(t, "id"))) {
                        throw new Server.Fail("回复的评论不存在");
                    }
                    reply.add("parentId", parent.get("id"));
                }
                reply.add("topicId", t.get("id"));
                reply.add("userId", me.get("id"));
                reply.addProperty("content", content);
                reply.addProperty("inTime", now());
                t.addProperty("lastReplyTime", now());
                r.msg = "评论成功";
                return reply(r, r.store.insert("replies", reply));
            }
        });
        toggle(s, P + "bbs/pybbsReply/replyUp", P + "bbs/pybbsReply/replyCancelUp", "upReply", "replyId", "replies",
                "已经赞过了", "还没有赞过");
        toggle(s, P + "bbs/pybbsTopic/up", P + "bbs/pybbsTopic/cancelUp", "upTopic", "topicId", "topics",
                "已经赞过了", "还没有赞过");
        toggle(s, P + "bbs/pybbsCollect/collectTopic", P + "bbs/pybbsCollect/deleteCollectTopic", "collectTopic",
                "topicId", "topics", "已经收藏过了", "还没有收藏");
        toggle(s, P + "bbs/pybbsCollectSection/collectSection", P + "bbs/pybbsCollectSection/deleteCollectSection",
                "collectSection", "sectionId", "sections", "已经关注过了", "还没有关注");
        toggle(s, Z + "attentionSave", Z + "attentionDelete", "follow", "targetUserId", "users", "已经关注过了", "还没有关注");
        s.get(P + "bbs/pybbsSection/findSectionList", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String label = r.param("label");
                JsonArray list = new JsonArray();
                for (JsonObject c : r.store.table("sections")) {
                    if (label.equals("我关注") ? mine(r, "collectSection").contains(str(c, "id"))
                            : label.isEmpty() || label.equals("全部") || str(c, "label").equals(label)) {
                        list.add(circle(r, c));
                    }
                }
                return list;
            }
        });
        s.post(P + "bbs/pybbsTopic/saveTopic", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject me = r.caller();
                String title = r.param("title").trim();
                String text = r.param("text").trim();
                if (title.isEmpty() || text.isEmpty()) {
                    throw new Server.Fail("标题和内容不能为空");
                }
                JsonObject section = r.store.find("sections", "name", r.param("tab"));
                if (section == null) {
                    throw new Server.Fail("请选择圈子");
                }
                StringBuilder imgs = new StringBuilder();
                try {
                    if (!r.param("imgs").isEmpty()) {
                        for (JsonElement e : new JsonParser().parse(r.param("imgs")).getAsJsonArray()) {
                            imgs.append("<img src=\"").append(e.getAsJsonObject().get("img").getAsString()).append("\"/>");
                        }
                    }
                } catch (RuntimeException e) {
                    throw new Server.Fail("图片格式错误");
                }
                JsonObject t = new JsonObject();
                t.add("sectionId", section.get("id"));
                t.add("userId", me.get("id"));
                t.addProperty("title", title);
                t.addProperty("content", text);
                t.addProperty("imgHtml", imgs.toString());
                t.addProperty("good", false);
                t.addProperty("view", 0);
                t.addProperty("inTime", now());
                r.store.insert("topics", t);
                JsonObject result = new JsonObject();
                result.addProperty("id", t.get("id").getAsInt());
                JsonObject d = new JsonObject();
                d.addProperty("scoreMsg", "");
                d.add("result", result);
                r.msg = "发布成功";
                return d;
            }
        });
        s.get(P + "bbs/pybbsReply/findReplyByUser", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> rows = newestWith(r.store.table("replies"), "userId", target(r, "targetUid"));
                JsonArray list = new JsonArray();
                for (JsonObject reply : r.page(rows, "pageNum", "pageSize")) {
                    JsonObject t = r.store.find("topics", "id", str(reply, "topicId"));
                    JsonObject o = reply(r, reply);
                    JsonObject topic = new JsonObject();
                    topic.addProperty("id", t.get("id").getAsInt());
                    topic.add("title", t.get("title"));
                    topic.add("user", user(r, str(t, "userId")));
                    o.add("topic", topic);
                    list.add(o);
                }
                return listOf(list);
            }
        });
        s.get(Z + "attentionList", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<String> ids = new ArrayList<>(r.store.rel("follow", target(r, "targetUserId")));
                Collections.reverse(ids);
                return people(r, ids);
            }
        });
        s.get(Z + "fansList", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String uid = target(r, "targetUserId");
                List<String> ids = new ArrayList<>();
                for (JsonObject u : r.store.table("users")) {
                    if (r.store.rel("follow", str(u, "id")).contains(uid)) {
                        ids.add(str(u, "id"));
                    }
                }
                return people(r, ids);
            }
        });
        s.get(P + "bbs/pybbsCollectUser/findCollectUserByLikeNickName", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> rows = new ArrayList<>();
                for (String id : r.store.rel("follow", str(r.caller(), "id"))) {
                    JsonObject u = user(r, id);
                    if (u.get("nickname").getAsString().contains(r.param("nickName"))) {
                        rows.add(u);
                    }
                }
                return listOf(rows(r.page(rows, "pageNum", "pageSize")));
            }
        });
        s.get(P + "nutrition/user/searchUserByLike", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : r.store.table("users")) {
                    if (HomeApi.has(u, r.need("nickName"), "nickname")) {
                        JsonObject o = user(r, str(u, "id"));
                        o.addProperty("whetherCollect", mine(r, "follow").contains(str(u, "id")));
                        rows.add(o);
                    }
                }
                return listOf(rows(r.page(rows, "pageNum", "pageSize")));
            }
        });
        s.get(P + "bbs/pybbsSection/searchLikeSection", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : r.store.table("sections")) {
                    if (HomeApi.has(c, r.need("sectionName"), "name", "intro")) {
                        rows.add(circle(r, c));
                    }
                }
                return listOf(rows(r.page(rows, "pageNum", "pageSize")));
            }
        });
        s.get(P + "nutrition/pybbsTopicVideo/page", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return videos(r, r.param("userId"));
            }
        });
        s.get(P + "nutrition/pybbsTopicVideo/myPage", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return videos(r, str(r.caller(), "id"));
            }
        });
        s.post(P + "nutrition/pybbsTopicVideo/save", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject me = r.caller();
                if (r.param("title").trim().isEmpty() || r.param("videoUrl").isEmpty()) {
                    throw new Server.Fail("标题和视频不能为空");
                }
                JsonObject v = new JsonObject();
                v.add("userId", me.get("id"));
                v.addProperty("title", r.param("title").trim());
                v.addProperty("videoImg", r.param("videoImg"));
                v.addProperty("videoUrl", r.param("videoUrl"));
                v.addProperty("view", 0);
                v.addProperty("inTime", now());
                r.msg = "发布成功";
                return Store.copy(r.store.insert("videos", v));
            }
        });
    }

    /**
     * The on and off endpoints of one relation of the caller to a row of table, named by param; a
     * second "on" or an "off" without "on" is refused. Liking a post and following a user tell the
     * one liked or followed.
     */
    private static void toggle(Server s, String on, String off, final String rel, final String param, final String table,
                               final String already, final String notYet) {
        s.post(on, new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject row = row(r, table, param);
                if (rel.equals("follow") && row == r.caller()) {
                    throw new Server.Fail("不能关注自己");
                }
                if (!mine(r, rel).add(str(row, "id"))) {
                    throw new Server.Fail(already);
                }
                if (rel.equals("upTopic")) {
                    tell(r, str(row, "userId"), "UP_TOPIC", "赞了 <topic id=\"" + str(row, "id") + "\">"
                            + str(row, "title") + "</topic>");
                } else if (rel.equals("follow")) {
                    tell(r, str(row, "id"), "COLLECT_USER", "关注了你");
                }
                return done(r, rel, "成功");
            }
        });
        s.post(off, new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                if (!mine(r, rel).remove(str(row(r, table, param), "id"))) {
                    throw new Server.Fail(notYet);
                }
                return done(r, rel, "已取消");
            }
        });
    }

    private static JsonObject done(Req r, String rel, String msg) {
        JsonObject d = new JsonObject();
        if (rel.equals("upReply")) {
            d.addProperty("result", true);
        } else {
            d.addProperty("result", 1);
        }
        d.addProperty("scoreMsg", "");
        d.addProperty("attentionCount", mine(r, rel).size());
        r.msg = msg;
        return d;
    }

    private static void tell(Req r, String uid, String action, String text) {
        if (uid.equals(str(r.caller, "id"))) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("uid", uid);
        n.addProperty("action", action);
        n.addProperty("content", "<user id=\"" + str(r.caller, "id") + "\">" + str(r.caller, "nickname") + "</user> " + text);
        n.addProperty("inTime", now());
        r.store.insert("notifications", n);
    }

    private static JsonObject row(Req r, String table, String param) throws Server.Fail {
        r.caller();
        JsonObject row = r.store.find(table, "id", r.need(param));
        if (row == null) {
            throw new Server.Fail("内容不存在");
        }
        return row;
    }

    private static JsonObject topic(Req r, String param) throws Server.Fail {
        JsonObject t = r.store.find("topics", "id", r.need(param));
        if (t == null) {
            throw new Server.Fail("帖子不存在");
        }
        return t;
    }

    /** The ids the caller relates to by rel; none when no one is signed in. */
    static Set<String> mine(Req r, String rel) {
        return r.store.rel(rel, r.caller == null ? "" : str(r.caller, "id"));
    }

    /** The user named by the parameter, or the caller when it is empty. */
    private static String target(Req r, String param) throws Server.Fail {
        return r.param(param).isEmpty() ? str(r.caller(), "id") : r.param(param);
    }

    private static int heat(Req r, JsonObject t) {
        return t.get("view").getAsInt() + 10 * r.store.holders("upTopic", str(t, "id"));
    }

    private static JsonObject posts(Req r, List<JsonObject> rows) throws Server.Fail {
        JsonArray list = new JsonArray();
        for (JsonObject t : r.page(rows, "pageNum", "pageSize")) {
            list.add(post(r, t));
        }
        return listOf(list);
    }

    /** The web app's page of a post (route profile/communityDetail/id): its title, author, text and pictures. */
    static String webPage(Req r, String[] route) throws Server.Fail {
        if (route.length != 3 || !route[1].equals("communityDetail")) {
            return null;
        }
        r.params.put("id", route[2]);
        JsonObject t = r.row("topics", "id", "id", "帖子不存在");
        return DietApi.html(DietApi.esc(str(t, "title")), "<h1>" + DietApi.esc(str(t, "title")) + "</h1><p>"
                + DietApi.esc(str(r.store.find("users", "id", str(t, "userId")), "nickname")) + " · " + str(t, "inTime")
                + "</p><p>" + DietApi.esc(str(t, "content")) + "</p>" + str(t, "imgHtml"));
    }

    /** A post as the lists show it: tab is its circle's name. */
    private static JsonObject post(Req r, JsonObject t) {
        String id = str(t, "id");
        JsonObject p = new JsonObject();
        p.addProperty("id", t.get("id").getAsInt());
        for (String k : new String[]{"title", "content", "imgHtml", "good", "view", "inTime"}) {
            p.add(k, t.get(k));
        }
        p.addProperty("sectionId", t.get("sectionId").getAsInt());
        p.add("tab", r.store.find("sections", "id", str(t, "sectionId")).get("name"));
        p.addProperty("modifyTime", str(t, "inTime"));
        p.addProperty("lastReplyTime", t.has("lastReplyTime") ? str(t, "lastReplyTime") : str(t, "inTime"));
        p.addProperty("up", r.store.holders("upTopic", id));
        p.addProperty("whetherUp", mine(r, "upTopic").contains(id));
        int replies = 0;
        for (JsonObject reply : r.store.table("replies")) {
            replies += str(reply, "topicId").equals(id) ? 1 : 0;
        }
        p.addProperty("replyCount", replies);
        p.add("user", user(r, str(t, "userId")));
        return p;
    }

    private static JsonObject user(Req r, String id) {
        JsonObject u = r.store.find("users", "id", id);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.get("id").getAsInt());
        o.add("nickname", u.get("nickname"));
        o.add("headimgurl", u.get("avatar"));
        return o;
    }

    private static JsonObject reply(Req r, JsonObject reply) {
        JsonObject o = new JsonObject();
        o.add("content", reply.get("content"));
        o.add("inTime", reply.get("inTime"));
        o.add("user", user(r, str(reply, "userId")));
        if (reply.has("parentId")) {
            JsonObject parent = r.store.find("replies", "id", str(reply, "parentId"));
            JsonObject p = new JsonObject();
            p.add("content", parent.get("content"));
            p.add("user", user(r, str(parent, "userId")));
            o.add("parentReply", p);
        }
        return o;
    }

    private static JsonObject circle(Req r, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsInt());
        for (String k : new String[]{"name", "intro", "image"}) {
            o.add(k, c.get(k));
        }
        o.addProperty("whetherCollect", mine(r, "collectSection").contains(str(c, "id")));
        return o;
    }

    /** Users in the follow and fans lists, with whether the caller follows each. */
    private static JsonObject people(Req r, List<String> ids) throws Server.Fail {
        JsonArray list = new JsonArray();
        for (String id : r.page(ids, "pageNumber", "pageSize")) {
            JsonObject u = r.store.find("users", "id", id);
            JsonObject o = new JsonObject();
            o.addProperty("id", u.get("id").getAsInt());
            o.add("nickname", u.get("nickname"));
            o.add("avatar", u.get("avatar"));
            o.addProperty("isAttention", mine(r, "follow").contains(id) ? 1 : 0);
            o.addProperty("isChild", 0);
            list.add(o);
        }
        return listOf(list);
    }

    private static JsonObject videos(Req r, String uid) throws Server.Fail {
        List<JsonObject> rows = uid.isEmpty() ? newest(r.store.table("videos"))
                : newestWith(r.store.table("videos"), "userId", uid);
        JsonArray list = new JsonArray();
        for (JsonObject v : r.page(rows, "pageNum", "pageSize")) {
            JsonObject o = Store.copy(v);
            JsonObject u = r.store.find("users", "id", str(v, "userId"));
            o.add("userNickname", u.get("nickname"));
            o.add("userImage", u.get("avatar"));
            o.addProperty("collectUser", mine(r, "follow").contains(str(v, "userId")));
            list.add(o);
        }
        return listOf(list);
    }

    static JsonArray rows(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    /** The rows whose key is value, newest first. */
    static List<JsonObject> newestWith(List<JsonObject> rows, String key, String value) {
        List<JsonObject> with = new ArrayList<>();
        for (JsonObject row : newest(rows)) {
            if (str(row, key).equals(value)) {
                with.add(row);
            }
        }
        return with;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
