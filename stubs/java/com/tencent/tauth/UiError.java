// A plain stand-in of Tencent QQ's error type for this app: QQ or its server refused, or could not be reached.
package com.tencent.tauth;

public class UiError {
}
