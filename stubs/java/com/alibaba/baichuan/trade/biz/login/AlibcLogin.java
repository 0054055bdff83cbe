// A plain stand-in of Alibaba Baichuan's Taobao login for this app: Taobao is not available here, so login
// answers onFailure and there is never a session.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        // Always fails at once here; Baichuan shows the Taobao login.
        callback.onFailure(AlibcTrade.NOT_AVAILABLE, "Taobao is not available here");
    }

    public Session getSession() {
        return null;
    }
}
