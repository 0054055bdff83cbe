// A plain stand-in of Alibaba Baichuan's open types for this app.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5, Native, Auto
}
