/*
 * Declares an empty class with no fields or methods.
 */
package di.com.myapplication.ui.activity;

public class MyHomeJumpActivity {
}
