// A plain stand-in of Alibaba Baichuan's trade result type for this app; the stand-in never makes one.
package com.alibaba.baichuan.trade.biz.context;

/**
 * Empty here; Baichuan's result describes the finished trade.
 */
public class AlibcTradeResult {
}
