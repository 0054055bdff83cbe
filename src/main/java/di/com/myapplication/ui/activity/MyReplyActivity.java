/*
 * Declares a class with no members.
 */
package di.com.myapplication.ui.activity;

public class MyReplyActivity {
}
