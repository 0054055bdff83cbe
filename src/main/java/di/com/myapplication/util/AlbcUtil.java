/*
 * Opens product pages through the Baichuan trade SDK and starts its login flow. showDetailPage
 * turns a mode string into show parameters, picks a coupon page or an item detail page, and calls
 * AlibcTrade.show. showTaobaoDetail and showTmallDetail ask for native mode only when AppUtils
 * reports the matching package installed, and fall back to AUTO otherwise. taoBaoAutoLogin passes
 * the session to a listener after a successful login.
 */
package di.com.myapplication.util;

import android.app.Activity;
import android.text.TextUtils;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

import java.util.HashMap;

public class AlbcUtil {
    /**
     * These are the mode keys that showDetailPage accepts. The string switch compares them with
     * equals, so case matters.
     */
    public static final String H5 = "H5", TAOBAO = "taobao"
            , TMALL = "tmall", AUTO = "auto";


    public static void showDetailPage(Activity activity, String iId, String showType, String couponsInfo) {
        AlibcShowParams alibcShowParams;
        // showType must not be null, because a switch on a null string throws
        // NullPointerException. Any unknown value gets the Auto open type, the same as AUTO.
        switch (showType) {
            case H5:
                alibcShowParams = new AlibcShowParams(OpenType.H5, false);
                break;
            case TAOBAO:
                alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                alibcShowParams.setClientType("taobao_scheme");
                break;
            case TMALL:
                alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                alibcShowParams.setClientType("tmall_scheme");
                break;
            case AUTO:
                alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                break;
            default:
                alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                break;
        }

        AlibcBasePage alibcBasePage;
        // A non-empty couponsInfo takes priority: it goes to AlibcPage and iId is ignored. iId is
        // used only when couponsInfo is null or empty.
        if (!TextUtils.isEmpty(couponsInfo)) {
            alibcBasePage = new AlibcPage(couponsInfo);
        } else {
            /*
             * 阿里百川的商品Id
             */
            alibcBasePage = new AlibcDetailPage(iId);
        }
        // Every show call carries a fixed isv_code entry in its extra parameters.
        HashMap<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        // Both callbacks are empty, so the outcome of the show call never reaches the caller.
        AlibcTrade.show(activity, alibcBasePage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                //打开电商组件，用户操作中成功信息回调。
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * 打开淘宝商品详情
     *
     * @param activity
     * @param iId
     */
    public static void showTaobaoDetail(Activity activity, String iId, String couponsInfo) {
        // When the package is absent, AUTO lets the SDK choose how to open the page instead of
        // forcing native mode.
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
            showDetailPage(activity, iId, TAOBAO, couponsInfo);
        } else {
            showDetailPage(activity, iId, AUTO, couponsInfo);
        }
    }

    /**
     * 打开天猫商品详情
     *
     * @param activity
     * @param iId
     */
    public static void showTmallDetail(Activity activity, String iId, String couponsInfo) {
        if (AppUtils.isAppInstalled("com.tmall.wireless")) {
            showDetailPage(activity, iId, TMALL, couponsInfo);
        } else {
            showDetailPage(activity, iId, AUTO, couponsInfo);
        }
    }


    /**
     * listener is called only on success, with the session read back from the login singleton. On
     * failure nothing is called. listener must not be null by the time login succeeds.
     */
    public static void taoBaoAutoLogin(final ITaobaoAutoLoginListener listener){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                listener.onAutoResult(AlibcLogin.getInstance().getSession());
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    public interface ITaobaoAutoLoginListener {
        void onAutoResult(Session session);
    }
}
