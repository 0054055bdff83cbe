// Backend stand-in endpoints for accounts: SMS-code and WeChat-openid login, binding, profile and its
// update, user info, plus the splash's start pages.
package stubserver;

import com.google.gson.JsonObject;

/**
 * Serves the account endpoints under /zyylApi/api/, keeping users as JsonObject rows of the
 * store's users table and SMS codes in its captchas table. register first brings every stored user
 * row up to the full set of profile keys, then adds the handlers. A mobile login needs two calls
 * in order: getCaptcha makes a code row, and mobileRegOrLogin or wxOpenidBindMobile consumes it by
 * captchaId. Handlers that use caller() act on the requesting account, and most answer with
 * account(), a copy of the row plus follow and collect counts. unique keeps each non-empty mobile
 * and openid held by at most one user.
 */
final class AccountApi {
    /**
     * fill defaults these to "", and update writes them as strings.
     */
    private static final String[] TEXT = {"nickname", "name", "mobile", "intro", "birthday", "lastMenstruation",
            "role", "title", "hospital", "department", "job", "area", "city", "province", "openid", "avatar",
            "pregnantTime", "labourStrength", "currentStatus", "principalDiagnosis", "pushAlias"};
    /**
     * fill defaults these to 0, and update stores them through intParam.
     */
    private static final String[] INT = {"height", "weight", "gender", "status"};
    /**
     * fill never adds these, and update may remove them, so a row can lack them.
     */
    private static final String[] NULLABLE_INT = {"firstLoginStatus", "parentUid", "isChild"};
    /**
     * The only row fields user/info shows about another user.
     */
    private static final String[] PUBLIC = {"id", "nickname", "avatar", "hospital", "title", "intro",
            "lastMenstruation", "identity", "score"};
    /**
     * Five minutes: 5 * 60 * 1000 = 300000 ms.
     */
    private static final long CAPTCHA_MILLIS = 5 * 60 * 1000;
    private static final String P = "/zyylApi/api/";

    private AccountApi() {
    }

    static void register(Server s) {
        // Rows already in the store get the keys too, because the handlers read mobile, openid,
        // role and others with getAsString and would fail on a missing key.
        for (JsonObject u : s.store.table("users")) {
            fill(s.store, u);
        }
        s.post(P + "user/getCaptcha", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String mobile = mobile(r);
                JsonObject c = new JsonObject();
                c.addProperty("mobile", mobile);
                // The code is only printed below; the reply carries just captchaId.
                c.addProperty("code", r.store.digits(6));
                c.addProperty("expires", System.currentTimeMillis() + CAPTCHA_MILLIS);
                c.addProperty("used", false);
                // insert gives the row the id that the reply returns as captchaId.
                r.store.insert("captchas", c);
                System.out.println("[server] SMS to " + mobile + ": " + c.get("code").getAsString());
                JsonObject data = new JsonObject();
                data.add("captchaId", c.get("id"));
                return data;
            }
        });
        s.post(P + "user/mobileRegOrLogin", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String mobile = mobile(r);
                checkCaptcha(r, mobile);
                JsonObject u = r.store.find("users", "mobile", mobile);
                if (u == null) {
                    // mobile() has checked for 11 digits, so substring(7) is the last four:
                    // 13812345678 gives 孕妈5678.
                    u = newUser(r.store, "孕妈" + mobile.substring(7), "");
                    u.addProperty("mobile", mobile);
                }
                r.msg = "登录成功";
                return account(r, u);
            }
        });
        s.post(P + "user/wxOpenidRegOrLogin", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                String openid = r.need("openid");
                JsonObject u = r.store.find("users", "openid", openid);
                if (u == null) {
                    // An empty avatar gets the default image in newUser.
                    u = newUser(r.store, r.param("nickname"), r.param("avatar"));
                    u.addProperty("openid", openid);
                }
                r.msg = "登录成功";
                return account(r, u);
            }
        });
        s.post(P + "user/wxOpenidBindMobile", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                // The account must exist before the captcha is checked, so an unknown openid does
                // not use up a code.
                JsonObject u = r.store.find("users", "openid", r.need("openid"));
                if (u == null) {
                    throw new Server.Fail("账号不存在");
                }
                String mobile = mobile(r);
                checkCaptcha(r, mobile);
                return bind(r, u, "mobile", mobile, "该手机号已绑定其他账号");
            }
        });
        s.post(P + "user/mobileBindWxOpenid", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                // The openid is bound to whichever account made the request.
                return bind(r, r.caller(), "openid", r.need("openid"), "该微信已绑定其他账号");
            }
        });
        s.post(P + "user/unbindWxOpenid", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject u = r.caller();
                // uid is optional; when sent, it must be the caller's own id.
                if (!r.param("uid").isEmpty() && !r.param("uid").equals(u.get("id").getAsString())) {
                    throw new Server.Fail("无权操作");
                }
                // Cleared to "" rather than removed, since update reads openid with getAsString
                // and unique skips empty values.
                u.addProperty("openid", "");
                r.msg = "解绑成功";
                return account(r, u);
            }
        });
        s.post(P + "user/info", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject me = r.caller();
                String target = r.param("targetUserId");
                // Asking for oneself gives the full account, token included; anyone else gets only
                // the PUBLIC keys.
                if (target.isEmpty() || target.equals(me.get("id").getAsString())) {
                    return account(r, me);
                }
                JsonObject u = r.store.find("users", "id", target);
                if (u == null) {
                    throw new Server.Fail("用户不存在");
                }
                JsonObject p = new JsonObject();
                for (String k : PUBLIC) {
                    // A key the row lacks becomes JsonNull, as Gson's add turns null into
                    // JsonNull.
                    p.add(k, u.get(k));
                }
                p.add("userRole", u.get("role"));
                p.addProperty("fansCount", r.store.holders("follow", target));
                p.addProperty("focusCount", r.store.rel("follow", target).size());
                p.addProperty("collectCount", r.store.rel("collectTopic", target).size());
                // Here attentionCount is 1 or 0, whether the caller follows the target; in
                // account() it is a follow count.
                p.addProperty("attentionCount", r.store.rel("follow", me.get("id").getAsString()).contains(target) ? 1 : 0);
                return p;
            }
        });
        s.post(P + "user/login", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject u = r.caller();
                try {
                    u.addProperty("lat", Double.parseDouble(r.need("lat")));
                    u.addProperty("lng", Double.parseDouble(r.need("lng")));
                } catch (NumberFormatException e) {
                    throw new Server.Fail("位置格式错误");
                }
                return account(r, u);
            }
        });
        s.post(P + "user/update", new Server.Handler() {
            public Object handle(Req r) throws Server.Fail {
                JsonObject u = r.caller();
                // Changes go to a copy first, so a refused unique check leaves the row untouched.
                JsonObject n = Store.copy(u);
                for (String k : TEXT) {
                    if (r.params.containsKey(k)) {
                        n.addProperty(k, r.param(k));
                    }
                }
                for (String k : INT) {
                    if (r.params.containsKey(k)) {
                        n.addProperty(k, r.intParam(k, 0));
                    }
                }
                for (String k : NULLABLE_INT) {
                    if (!r.params.containsKey(k)) {
                        continue;
                    } else if (r.param(k).isEmpty() || r.param(k).equals("null")) {
                        n.remove(k);
                    } else {
                        n.addProperty(k, r.intParam(k, 0));
                    }
                }
                // A form sent without the mobile or openid (an account held since before binding) keeps them.
                for (String k : new String[]{"mobile", "openid"}) {
                    // fill gave every row mobile and openid, so n.get(k) is never null here.
                    if (n.get(k).getAsString().isEmpty()) {
                        n.add(k, u.get(k));
                    }
                }
                // Both checks run on the merged values before anything is written to the row.
                unique(r, u, "mobile", n.get("mobile").getAsString(), "该手机号已绑定其他账号");
                unique(r, u, "openid", n.get("openid").getAsString(), "该微信已绑定其他账号");
                for (String k : TEXT) {
                    u.add(k, n.get(k));
                }
                for (String k : INT) {
                    u.add(k, n.get(k));
                }
                // Removing first makes a cleared key disappear from the row rather than keep its
                // old value.
                for (String k : NULLABLE_INT) {
                    u.remove(k);
                    if (n.has(k)) {
                        u.add(k, n.get(k));
                    }
                }
                r.msg = "修改成功";
                return account(r, u);
            }
        });
        s.get(P + "config/startPageList", new Server.Handler() {
            public Object handle(Req r) {
                return r.store.table("startPages");
            }
        });
    }

    private static String mobile(Req r) throws Server.Fail {
        String mobile = r.need("mobile");
        // A 1 followed by ten digits, 11 in all: 13812345678 passes, 23812345678 or 1381234567
        // fail.
        if (!mobile.matches("1\\d{10}")) {
            throw new Server.Fail("手机号格式不正确");
        }
        return mobile;
    }

    /** The captcha named by captchaId must have been sent to this mobile, be unused, unexpired and match. */
    private static void checkCaptcha(Req r, String mobile) throws Server.Fail {
        JsonObject c = r.store.find("captchas", "id", r.need("captchaId"));
        // A missing row, a code sent to another mobile, a used code and an expired code all get
        // the same answer.
        if (c == null || !c.get("mobile").getAsString().equals(mobile) || c.get("used").getAsBoolean()
                || c.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new Server.Fail("验证码已失效，请重新获取");
        }
        // A wrong code does not mark the row used, so the user may retry until it expires.
        if (!c.get("code").getAsString().equals(r.param("captchaCode"))) {
            throw new Server.Fail("验证码错误");
        }
        // Marking it used makes each code good for one login or binding.
        c.addProperty("used", true);
    }

    /** Refuses a non-empty value of key that another user already holds. */
    private static void unique(Req r, JsonObject u, String key, String value, String text) throws Server.Fail {
        JsonObject other = value.isEmpty() ? null : r.store.find("users", key, value);
        // find hands back the row objects themselves, so setting a user's own current value passes
        // this reference check.
        if (other != null && other != u) {
            throw new Server.Fail(text);
        }
    }

    private static JsonObject bind(Req r, JsonObject u, String key, String value, String taken) throws Server.Fail {
        unique(r, u, key, value, taken);
        u.addProperty(key, value);
        r.msg = "绑定成功";
        return account(r, u);
    }

    private static JsonObject newUser(Store s, String nickname, String avatar) {
        // insert gives the row its id, which fill reads.
        JsonObject u = s.insert("users", new JsonObject());
        u.addProperty("nickname", nickname);
        // The default avatar is the image under the store's base address.
        u.addProperty("avatar", avatar.isEmpty() ? s.base + "/img/avatar.png" : avatar);
        fill(s, u);
        return u;
    }

    /** Gives a user row every profile key the app reads, a token, and its id as uid and oid. */
    private static void fill(Store s, JsonObject u) {
        String id = u.get("id").getAsString();
        for (String k : TEXT) {
            if (!u.has(k)) {
                u.addProperty(k, "");
            }
        }
        for (String k : INT) {
            if (!u.has(k)) {
                u.addProperty(k, 0);
            }
        }
        // role was just defaulted to "" if absent, so this catches both missing and empty: it
        // becomes "1".
        if (u.get("role").getAsString().isEmpty()) {
            u.addProperty("role", "1");
        }
        if (u.get("pushAlias").getAsString().isEmpty()) {
            // A user with id 7 gets the push alias user7.
            u.addProperty("pushAlias", "user" + id);
        }
        if (!u.has("identity")) {
            u.addProperty("identity", "1");
        }
        if (!u.has("score")) {
            u.addProperty("score", 0);
        }
        if (!u.has("token")) {
            // Two random longs in hex, up to 32 characters; an existing token is kept, so logging
            // in again does not change it.
            u.addProperty("token", Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong()));
        }
        // uid and oid are rewritten from id on every fill.
        u.addProperty("uid", id);
        u.addProperty("oid", id);
    }

    /** The caller's own account: the whole row (token included) with its counts. */
    static JsonObject account(Req r, JsonObject u) {
        String id = u.get("id").getAsString();
        // Counts go on a copy, so they are never stored in the row.
        JsonObject a = Store.copy(u);
        // attentionCount and focusCount hold the same number: how many users this one follows.
        a.addProperty("attentionCount", r.store.rel("follow", id).size());
        a.addProperty("fansCount", r.store.holders("follow", id));
        a.addProperty("focusCount", r.store.rel("follow", id).size());
        a.addProperty("collectCount", r.store.rel("collectTopic", id).size());
        // Unread orders come from MyApi for this user id.
        a.addProperty("unreadOrderCount", MyApi.unread(r.store, id));
        return a;
    }
}
