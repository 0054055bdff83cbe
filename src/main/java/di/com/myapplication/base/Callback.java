/*
 * Listener for asynchronous results: data on success, a message on failure, error, completion.
 */
package di.com.myapplication.base;

public interface Callback<T> {
    void onSuccess(T data);

    void onFailure(String error);

    void onError();

	void onComplete();
}
