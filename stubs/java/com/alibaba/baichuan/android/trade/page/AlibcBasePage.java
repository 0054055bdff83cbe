// A plain stand-in of Alibaba Baichuan's trade page type for this app.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
