// A plain stand-in of the Taobao login session type for this app; the stand-in login never makes one.
package com.ali.auth.third.core.model;

/**
 * Empty here; the SDK's session describes the logged-in Taobao user.
 */
public class Session {
}
