/*
 * Receives one asynchronous result: the parsed value on success, or an error text on failure.
 */
package di.com.myapplication.mode.http;

public interface OnResonseListener<T> {

    void onSuccess( T response);

    void onFail(String errormsg);
}
