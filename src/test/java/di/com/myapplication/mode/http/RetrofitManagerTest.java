/*
 * Runs real calls against the stub server. After login, a GET and a form POST whose values hold
 * special characters must be accepted; once the token is altered, both must be refused with code
 * 401. A second test checks that a named-domain call's path and encoded query reach the server.
 * envelope() executes a call synchronously and parses the body as the JSON envelope that carries
 * code and data.
 */
package di.com.myapplication.mode.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import di.com.myapplication.OnServer;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.api.HttpServiceApi;
import okhttp3.ResponseBody;
import retrofit2.Call;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Requests as the app sends them: signed with the login token, and moved to the domain App set from "app.server". */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest extends OnServer {

    /** The server checks the HMAC-SHA1 over the sorted fields itself: it takes the token's, and refuses another key's. */
    @Test
    public void signedGetAndPostAreAcceptedAndRefusedWithAnotherToken() throws IOException {
        login("13900000011");
        HttpServiceApi api = RetrofitManager.getInstance().getHttpApiService();
        // The values hold a space, '&', '+' and '=', which form encoding escapes; the nickname
        // must come back from the server exactly as sent.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("nickname", "新 名&字");
        fields.put("intro", "a+b=c");
        fields.put("height", "160");
        assertEquals("0", envelope(api.getStartPage()).get("code").getAsString());
        JsonObject updated = envelope(api.updateUserInfo(fields));
        assertEquals(updated.toString(), "0", updated.get("code").getAsString());
        assertEquals("新 名&字", updated.getAsJsonObject("data").get("nickname").getAsString());

        // Appending "0" gives a different token, so the signature no longer matches the server's
        // key and both calls return 401.
        AccountManager.getInstance().setRegisterToken(AccountManager.getInstance().getRegisterToken() + "0");
        assertEquals("401", envelope(api.getStartPage()).get("code").getAsString());
        assertEquals("401", envelope(api.updateUserInfo(fields)).get("code").getAsString());
    }

    /** A Domain-Name call and a plain one reach the server with their path and query. */
    @Test
    public void namedAndGlobalDomainsPointAtTheServer() throws IOException {
        HttpServiceApi api = RetrofitManager.getInstance().getHttpApiService();
        // The response is ignored; only the server's request log is checked, where the space in "t
        // k" shows up as %20.
        api.getWxUserInfo("t k", "o1").execute();
        assertEquals("0", envelope(api.getStartPage()).get("code").getAsString());
        // The expected line keeps the "?&" that opens the query as the api builds it.
        assertTrue(Server.requests().toString(), Server.requests().contains("GET /sns/userinfo?&access_token=t%20k&openid=o1"));
    }

    private static JsonObject envelope(Call<ResponseBody> call) throws IOException {
        return new JsonParser().parse(call.execute().body().string()).getAsJsonObject();
    }
}
