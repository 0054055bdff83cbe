/*
 * Listener for page titles; the default callback does nothing.
 */
package di.com.myapplication.widget.web;

public class WebViewCallback {
    public void onReceiveTitle(String title){};
}
