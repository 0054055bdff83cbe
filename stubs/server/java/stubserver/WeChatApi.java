// Stand-in for WeChat's open-platform server (a sign-in service that is not rebuilt), answering in WeChat's
// own JSON (no envelope): the WeChat app stand-in asks it for an auth code for the account signed in on the
// device; the app trades the code for an access token and reads the profile with it, as WeChat's
// sns/oauth2/access_token and sns/userinfo answer. Apps are the wxApps rows of data.json, accounts the
// wxAccounts rows; codes and tokens are kept in state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class WeChatApi {
    private static final long CODE_MILLIS = 5 * 60 * 1000;
    private static final int TOKEN_SECONDS = 7200;

    private WeChatApi() {
    }

    static void register(Server s) {
        s.get("/connect/oauth2/authorize", new Server.Handler() {
            public Object handle(Req r) {
                if (r.store.find("wxApps", "appid", r.param("appid")) == null) {
                    return error(40013, "invalid appid");
                }
                JsonObject account = r.store.find("wxAccounts", "account", r.param("account"));
                if (account == null) {
                    return error(40003, "invalid account");
                }
                JsonObject c = new JsonObject();
                c.addProperty("code", hex(r.store));
                c.addProperty("appid", r.param("appid"));
                c.addProperty("openid", account.get("openid").getAsString());
                c.addProperty("scope", r.param("scope"));
                c.addProperty("expires", System.currentTimeMillis() + CODE_MILLIS);
                c.addProperty("used", false);
                r.store.insert("wxCodes", c);
                JsonObject answer = new JsonObject();
                answer.add("code", c.get("code"));
                answer.addProperty("state", r.param("state"));
                // The code and state come back as JSON, and the account parameter picks the user,
                // where WeChat's authorize page asks the signed-in user to agree and then
                // redirects the browser to redirect_uri with code and state.
                return new Server.Raw(answer);
            }
        });
        s.get("/sns/oauth2/access_token", new Server.Handler() {
            public Object handle(Req r) {
                JsonObject app = r.store.find("wxApps", "appid", r.param("appid"));
                if (app == null) {
                    return error(40013, "invalid appid");
                }
                if (!app.get("secret").getAsString().equals(r.param("secret"))) {
                    return error(40125, "invalid appsecret");
                }
                if (!r.param("grant_type").equals("authorization_code")) {
                    return error(40002, "invalid grant_type");
                }
                JsonObject c = r.store.find("wxCodes", "code", r.param("code"));
                if (c == null || !c.get("appid").getAsString().equals(r.param("appid"))
                        || c.get("expires").getAsLong() < System.currentTimeMillis()) {
                    return error(40029, "invalid code");
                }
                if (c.get("used").getAsBoolean()) {
                    return error(40163, "code been used");
                }
                c.addProperty("used", true);
                JsonObject t = new JsonObject();
                t.addProperty("access_token", hex(r.store) + hex(r.store));
                t.addProperty("expires_in", TOKEN_SECONDS);
                t.addProperty("refresh_token", hex(r.store) + hex(r.store));
                t.add("openid", c.get("openid"));
                t.add("scope", c.get("scope"));
                r.store.insert("wxTokens", Store.copy(t)).addProperty("expires", System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
                return new Server.Raw(t);
            }
        });
        s.get("/sns/userinfo", new Server.Handler() {
            public Object handle(Req r) {
                JsonObject t = r.store.find("wxTokens", "access_token", r.param("access_token"));
                if (t == null || t.get("expires").getAsLong() < System.currentTimeMillis()) {
                    return error(40001, "invalid credential, access_token is invalid or not latest");
                }
                if (!t.get("openid").getAsString().equals(r.param("openid"))) {
                    return error(40003, "invalid openid");
                }
                JsonObject user = Store.copy(r.store.find("wxAccounts", "openid", r.param("openid")));
                user.remove("account");
                user.add("privilege", new JsonArray());
                return new Server.Raw(user);
            }
        });
    }

    private static Server.Raw error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errcode", code);
        e.addProperty("errmsg", message);
        return new Server.Raw(e);
    }

    static String hex(Store s) {
        return Long.toHexString(s.random.nextLong() & Long.MAX_VALUE);
    }
}
