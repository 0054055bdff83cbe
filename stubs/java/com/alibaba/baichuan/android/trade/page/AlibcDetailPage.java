// A plain stand-in of Alibaba Baichuan's item detail page for this app.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    /**
     * Drops the id here; Baichuan's page opens that item.
     */
    public AlibcDetailPage(String itemId) {
    }
}
