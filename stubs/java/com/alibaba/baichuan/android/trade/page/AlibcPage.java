// A plain stand-in of Alibaba Baichuan's url page for this app.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    /**
     * Drops the url here; Baichuan's page opens it.
     */
    public AlibcPage(String url) {
    }
}
