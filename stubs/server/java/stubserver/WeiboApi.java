// Stand-in for Sina Weibo's open-platform server (a sign-in service that is not rebuilt), answering in Weibo's own
// JSON (no envelope; errors as error, error_code, request): the Weibo client stand-in asks it for a token for the
// account signed in on the device (oauth2/sso_authorize); the app reads the profile with it (2/users/show.json).
// Apps are the wbApps rows of data.json, accounts the wbAccounts rows; tokens are kept in state.
package stubserver;

import com.google.gson.JsonObject;

/**
 * Registers two GET routes: sso_authorize checks client_id and account against stored rows, then
 * saves a random token pair in wbTokens; users/show.json accepts any saved access_token and
 * returns a copy of the uid's account row without account, with uid renamed to id.
 */
final class WeiboApi {
    private static final int TOKEN_SECONDS = 157679999;

    private WeiboApi() {
    }

    static void register(Server s) {
        s.get("/oauth2/sso_authorize", new Server.Handler() {
            public Object handle(Req r) {
                if (r.store.find("wbApps", "appKey", r.param("client_id")) == null) {
                    return error(21324, "invalid_client", "oauth2/sso_authorize");
                }
                JsonObject account = r.store.find("wbAccounts", "account", r.param("account"));
                if (account == null) {
                    return error(21321, "unknown_user", "oauth2/sso_authorize");
                }
                JsonObject t = new JsonObject();
                t.addProperty("access_token", "2.00" + WeChatApi.hex(r.store));
                t.add("uid", account.get("uid"));
                t.addProperty("expires_in", String.valueOf(TOKEN_SECONDS));
                t.addProperty("refresh_token", "2.00" + WeChatApi.hex(r.store));
                r.store.insert("wbTokens", Store.copy(t));
                return new Server.Raw(t);
            }
        });
        s.get("/2/users/show.json", new Server.Handler() {
            public Object handle(Req r) {
                JsonObject t = r.store.find("wbTokens", "access_token", r.param("access_token"));
                if (t == null) {
                    return error(21332, "invalid_access_token", "/2/users/show.json");
                }
                JsonObject user = r.store.find("wbAccounts", "uid", r.param("uid"));
                if (user == null) {
                    return error(20003, "User does not exists!", "/2/users/show.json");
                }
                user = Store.copy(user);
                user.remove("account");
                user.add("id", user.remove("uid"));
                return new Server.Raw(user);
            }
        });
    }

    private static Server.Raw error(int code, String message, String request) {
        JsonObject e = new JsonObject();
        e.addProperty("error", message);
        e.addProperty("error_code", code);
        e.addProperty("request", request);
        return new Server.Raw(e);
    }
}
