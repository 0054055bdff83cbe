// A plain stand-in of Alibaba Baichuan's SDK start for this app: nothing to load here; the trade
// pages themselves answer that Taobao is not available (AlibcTrade).
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        // Succeeds at once; Baichuan's init reports later.
        callback.onSuccess();
    }
}
