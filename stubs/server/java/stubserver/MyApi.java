// Backend stand-in endpoints for "My": the daily sign-in, the wallet (balance from the caller's settled rebate
// orders less withdrawals, unread orders, today's savings), rebate orders (own by state, and those of the users a
// doctor referred), withdrawals, the doctor's QR share card, the caller's notifications, feedback, and the web
// app's "profile" pages (help, about, legal texts from table pages; a doctor's QR page).
// State: tables signIns, rebateOrders (uid, rebateStatus, read), withdrawals, notifications, feedback, pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class MyApi {
    private static final String P = "/newApi/api/";
    private static final String Z = "/zyylApi/api/";
    private static final int SIGN_IN_SCORE = 5;

    private MyApi() {
    }

    static void register(Server s) {
        s.get(P + "nutrition/pybbsAttendance/isSignIn", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject d = new JsonObject();
                d.addProperty("isSignIn", signedToday(r));
                return d;
            }
        });
        s.post(P + "nutrition/pybbsAttendance/signIn", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                if (signedToday(r)) {
                    throw new Server.Fail("今天已经签到过了");
                }
                JsonObject me = r.caller();
                JsonObject in = new JsonObject();
                in.add("uid", me.get("id"));
                in.addProperty("date", LocalDate.now().toString());
                r.store.insert("signIns", in);
                me.addProperty("score", me.get("score").getAsInt() + SIGN_IN_SCORE);
                JsonObject d = new JsonObject();
                d.addProperty("id", in.get("id").getAsInt());
                d.addProperty("scoreMsg", "签到成功，积分+" + SIGN_IN_SCORE + "，累计签到"
                        + CommunityApi.newestWith(r.store.table("signIns"), "uid", uid(r)).size() + "天");
                r.msg = "签到成功";
                return d;
            }
        });
        s.get(P + "nutrition/userAccount/findUserAccountInfo", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                BigDecimal today = BigDecimal.ZERO;
                for (JsonObject o : orders(r, uid(r), "")) {
                    if (o.get("createTime").getAsString().startsWith(LocalDate.now().toString()) && status(o) != 3) {
                        today = today.add(o.get("rebateCashPlan").getAsBigDecimal());
                    }
                }
                JsonObject d = new JsonObject();
                d.addProperty("uid", Integer.parseInt(uid(r)));
                d.addProperty("accountUsable", usable(r));
                d.addProperty("accountFreeze", withdrawn(r));
                d.addProperty("unreadOrderCount", unread(r.store, uid(r)));
                d.addProperty("todaySaveing", today);
                return d;
            }
        });
        s.get(Z + "order/rebatePage", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return r.listPage(orders(r, uid(r), ""), "pageNumber", "pageSize");
            }
        });
        s.get(Z + "order/orderPage", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return r.listPage(orders(r, uid(r), r.param("rebateStatus")), "pageNumber", "pageSize");
            }
        });
        s.get(P + "nutrition/tbkRebateOrder/pageParentOrder", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String me = r.own().get("id").getAsString();
                List<JsonObject> referred = new ArrayList<>();
                for (JsonObject u : r.store.table("users")) {
                    if (u.has("parentUid") && u.get("parentUid").getAsString().equals(me)) {
                        referred.addAll(orders(r, u.get("id").getAsString(), r.param("rebateStatus")));
                    }
                }
                return r.listPage(referred, "pageNum", "pageSize");
            }
        });
        s.get(P + "nutrition/tbkRebateOrder/updateReadStatus", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                for (JsonObject o : orders(r, uid(r), "")) {
                    o.addProperty("read", true);
                }
                return new JsonObject();
            }
        });
        s.post(Z + "userAccount/withdraw", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                int amount = r.intParam("amount", 0);
                if (amount <= 0) {
                    throw new Server.Fail("提现金额有误");
                }
                if (usable(r).compareTo(BigDecimal.valueOf(amount)) < 0) {
                    throw new Server.Fail("余额不足");
                }
                JsonObject w = new JsonObject();
                w.addProperty("uid", uid(r));
                w.addProperty("alipay", r.need("alipay"));
                w.addProperty("name", r.need("name"));
                w.addProperty("amount", amount);
                w.addProperty("inTime", CommunityApi.now());
                r.msg = "提现申请已提交";
                return r.store.insert("withdrawals", w);
            }
        });
        s.post(Z + "user/shareQr", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                if (!r.param("type").equals("userReg")) {
                    throw new Server.Fail("不支持的分享类型");
                }
                JsonObject me = r.caller();
                JsonObject d = new JsonObject();
                d.addProperty("qrUrl", r.store.base + "/newFront/#/profile/register/" + uid(r));
                d.add("name", me.get("nickname"));
                d.add("avatar", me.get("avatar"));
                d.add("title", me.get("title"));
                d.add("intro", me.get("intro"));
                return d;
            }
        });
        s.get(P + "bbs/pybbsNotification/notificationList", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                return r.listPage(CommunityApi.newestWith(r.store.table("notifications"), "uid", uid(r)), "pageNum", "pageSize");
            }
        });
        s.post(P + "nutrition/userFeedback/saveOrUpdate", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject f = new JsonObject();
                f.addProperty("uid", r.own().get("id").getAsString());
                f.addProperty("content", r.need("content"));
                if (!r.need("phone").matches("1\\d{10}")) {
                    throw new Server.Fail("手机号格式不正确");
                }
                f.addProperty("phone", r.param("phone"));
                try {
                    f.addProperty("faultDate", LocalDate.parse(r.need("faultDate")).toString());
                } catch (DateTimeParseException e) {
                    throw new Server.Fail("日期格式错误");
                }
                r.store.insert("feedback", f);
                JsonArray images = new JsonArray();
                for (String image : r.param("images").split(",")) {
                    if (!image.isEmpty()) {
                        String path = "/feedback/" + f.get("id").getAsString() + "-" + (images.size() + 1) + ".jpg";
                        try {
                            r.store.files.put(path, Base64.getMimeDecoder().decode(image));
                        } catch (IllegalArgumentException e) {
                            throw new Server.Fail("图片格式错误");
                        }
                        images.add(r.store.base + path);
                    }
                }
                f.add("images", images);
                r.msg = "提交成功";
                return f;
            }
        });
    }

    /** The web app's "#/profile/..." pages of "My": a text of table pages, or a doctor's QR page; null for others. */
    static String page(Req r, String[] route) throws Server.Fail {
        if (route.length > 2 && route[1].equals("DoctorQrcode")) {
            JsonObject u = r.store.find("users", "id", route[2]);
            if (u == null || !u.get("role").getAsString().equals("4")) {
                throw new Server.Fail("医生不存在");
            }
            return DietApi.html("医生二维码", "<h1>" + DietApi.esc(u.get("nickname").getAsString()) + "</h1><p>"
                    + DietApi.esc(u.get("title").getAsString()) + " · " + DietApi.esc(u.get("hospital").getAsString())
                    + "</p><p>扫码关注：" + r.store.base + "/newFront/#/profile/register/" + route[2] + "</p>");
        }
        JsonObject p = route.length > 1 ? r.store.find("pages", "id", route[1]) : null;
        if (p == null) {
            return null;
        }
        return DietApi.html(DietApi.esc(p.get("title").getAsString()), "<h1>" + DietApi.esc(p.get("title").getAsString())
                + "</h1>" + p.get("html").getAsString());
    }

    /** The caller's unread rebate orders (the wallet's dot). */
    static int unread(Store store, String uid) {
        int n = 0;
        for (JsonObject o : store.table("rebateOrders")) {
            if (o.get("uid").getAsString().equals(uid) && o.has("read") && !o.get("read").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    private static String uid(Req r) throws Server.Fail {
        return r.caller().get("id").getAsString();
    }

    private static boolean signedToday(Req r) throws Server.Fail {
        for (JsonObject in : CommunityApi.newestWith(r.store.table("signIns"), "uid", uid(r))) {
            if (in.get("date").getAsString().equals(LocalDate.now().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The user's rebate orders, newest first, of one state when status is given. */
    private static List<JsonObject> orders(Req r, String uid, String status) throws Server.Fail {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : CommunityApi.newestWith(r.store.table("rebateOrders"), "uid", uid)) {
            if (status.isEmpty() || String.valueOf(status(o)).equals(status)) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static int status(JsonObject order) {
        return order.get("rebateStatus").getAsInt();
    }

    /** Settled rebates less what was withdrawn. */
    private static BigDecimal usable(Req r) throws Server.Fail {
        BigDecimal settled = BigDecimal.ZERO;
        for (JsonObject o : orders(r, uid(r), "2")) {
            settled = settled.add(o.get("rebateCash").getAsBigDecimal());
        }
        return settled.subtract(withdrawn(r));
    }

    /** Withdrawals asked for and not yet paid out (frozen). */
    private static BigDecimal withdrawn(Req r) throws Server.Fail {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject w : CommunityApi.newestWith(r.store.table("withdrawals"), "uid", uid(r))) {
            sum = sum.add(w.get("amount").getAsBigDecimal());
        }
        return sum;
    }
}
