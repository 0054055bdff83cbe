// A plain stand-in of Alibaba Baichuan's trade entry for this app: Taobao is not available here, so every
// page answers through the callback's onFailure and no purchase is ever reported.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {
    public static final int NOT_AVAILABLE = -1;

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, Object taokeParams,
                            Map<String, String> exParams, AlibcTradeCallback callback) {
        // Always fails at once here, whatever the page; Baichuan opens the page and reports the
        // trade.
        callback.onFailure(NOT_AVAILABLE, "Taobao is not available here");
    }
}
