// A plain stand-in of Alibaba Baichuan's show parameters for this app; the stand-in trade page reads none.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    /**
     * Arguments dropped here; Baichuan keeps them for opening pages.
     */
    public AlibcShowParams(OpenType openType, boolean backUrl) {
    }

    public void setClientType(String clientType) {
    }
}
