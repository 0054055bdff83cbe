// Stand-in for QQ's open-platform server (a sign-in service that is not rebuilt), answering in QQ's own JSON (ret 0
// on success, no envelope): the QQ app stand-in asks it for a token for the account signed in on the device
// (oauth2.0/authorize); the app reads the profile with it (user/get_user_info). Apps are the qqApps rows of
// data.json, accounts the qqAccounts rows; tokens are kept in state.
package stubserver;

import com.google.gson.JsonObject;

final class QQApi {
    private static final int TOKEN_SECONDS = 7776000;

    private QQApi() {
    }

    static void register(Server s) {
        // This endpoint takes the account as a plain parameter and answers the token as JSON at
        // once, while QQ's real authorize endpoint works through the user's sign-in page and a
        // browser redirect.
        s.get("/oauth2.0/authorize", new Server.Handler() {
            public Object handle(Req r) {
                if (r.store.find("qqApps", "appid", r.param("client_id")) == null) {
                    return error(100008, "client id is illegal");
                }
                JsonObject account = r.store.find("qqAccounts", "account", r.param("account"));
                if (account == null) {
                    return error(100013, "account is illegal");
                }
                JsonObject t = new JsonObject();
                t.addProperty("ret", 0);
                t.add("openid", account.get("openid"));
                t.addProperty("access_token", WeChatApi.hex(r.store) + WeChatApi.hex(r.store));
                t.addProperty("expires_in", TOKEN_SECONDS);
                t.addProperty("appid", r.param("client_id"));
                r.store.insert("qqTokens", Store.copy(t));
                t.remove("appid");
                return new Server.Raw(t);
            }
        });
        s.get("/user/get_user_info", new Server.Handler() {
            public Object handle(Req r) {
                JsonObject t = r.store.find("qqTokens", "access_token", r.param("access_token"));
                if (t == null || !t.get("openid").getAsString().equals(r.param("openid"))
                        || !t.get("appid").getAsString().equals(r.param("oauth_consumer_key"))) {
                    return error(100016, "access token check failed");
                }
                JsonObject user = Store.copy(r.store.find("qqAccounts", "openid", r.param("openid")));
                user.remove("account");
                user.remove("openid");
                user.addProperty("ret", 0);
                user.addProperty("msg", "");
                return new Server.Raw(user);
            }
        });
    }

    private static Server.Raw error(int ret, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("ret", ret);
        e.addProperty("msg", message);
        return new Server.Raw(e);
    }
}
