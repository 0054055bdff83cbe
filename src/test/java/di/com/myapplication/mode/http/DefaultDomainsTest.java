/*
 * Clears the server property before the class runs, then builds three requests from the api
 * interface. Each request is passed through RetrofitManager.processRequest, and the rewritten URL
 * must keep its host, path and query. No network call is made; only call.request() is read.
 */
package di.com.myapplication.mode.http;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import di.com.myapplication.app.App;
import di.com.myapplication.mode.http.api.HttpServiceApi;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;

/** Without "app.server" the named domains stay the hosts of the Api constants. */
@RunWith(RobolectricTestRunner.class)
public class DefaultDomainsTest {

    @BeforeClass
    public static void noSetting() {
        // Cleared in BeforeClass, before any test touches RetrofitManager; this class does not
        // extend OnServer, so no server sets the property.
        System.clearProperty(App.SERVER_PROPERTY);
    }

    @Test
    public void namedDomainsKeepTheirHosts() {
        HttpServiceApi api = RetrofitManager.getInstance().getHttpApiService();
        assertEquals("https://api.weixin.qq.com/sns/userinfo?&access_token=t&openid=o", moved(api.getWxUserInfo("t", "o")));
        assertEquals("https://api.weibo.com/2/users/show.json?access_token=t&uid=u", moved(api.getSinaUserInfo("t", "u")));
        assertEquals("http://apis.vephp.com/super?vekey=k&para=p&page=2&sort=s", moved(api.getCommodityMoreList("k", "p", 2, "s")));
    }

    private static String moved(Call<?> call) {
        // call.request() builds the OkHttp request without sending it; processRequest returns the
        // request as the app would send it, and only its URL is compared.
        return RetrofitManager.getInstance().processRequest(call.request()).url().toString();
    }
}
