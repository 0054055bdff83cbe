// A plain stand-in of Tencent QQ's error type for this app; the stand-in never makes one.
package com.tencent.tauth;

public class UiError {
}
