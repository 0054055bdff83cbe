/*
 * Declares an empty Serializable type with no fields or methods of its own.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

public class MyNotificationBean implements Serializable {
}
