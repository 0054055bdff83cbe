/*
 * Declares an empty public class that holds no fields or methods.
 */
package di.com.myapplication.mode.http;

public class SslContextFactory {
}
