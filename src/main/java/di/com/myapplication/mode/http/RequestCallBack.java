/*
 * Subclasses implement only onSuccess and onError. Retrofit calls either onResponse or onFailure
 * for a call, and each of those ends in exactly one of the two abstract methods.
 */
package di.com.myapplication.mode.http;

import android.text.TextUtils;

import di.com.myapplication.mode.http.api.HttpConstantsCode;
import di.com.myapplication.mode.http.response.HttpResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps an HttpResponse: a success code hands the JSON text of data to onSuccess, anything else
 * the server's message to onError. Network failures of the timeout kind arrive as "超时了".
 */
public abstract class RequestCallBack<T extends HttpResponse> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // Retrofit leaves the body null for non-2xx replies, so the HTTP status message is
        // reported instead of a server message.
        if (body == null) {
            onError(response.message());
            return;
        }
        String code = body.getCode();
        // Two codes count as success; the constants are compared first, so a null code does not
        // throw and simply falls to onError.
        if (HttpConstantsCode.RESULT_SUCCESS_CODE.equals(code) || HttpConstantsCode.RESULT_RESPONSE_SUCESS.equals(code)) {
            // A null data becomes an empty string. Otherwise toString gives the JSON text, so an
            // object with id 1 arrives as {"id":1}.
            onSuccess(body.getData() == null ? "" : body.getData().toString());
        } else {
            // A non-empty msg wins; an empty or null msg falls back to message, which may itself
            // be null.
            onError(TextUtils.isEmpty(body.getMsg()) ? body.getMessage() : body.getMsg());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // These four network exception types all map to one fixed text, while any other throwable
        // passes on its own message, which can be null.
        if (t instanceof TimeoutException || t instanceof SocketTimeoutException
                || t instanceof ConnectException || t instanceof UnknownHostException) {
            onError("超时了");
        } else {
            onError(t.getMessage());
        }
    }

    protected abstract void onSuccess(String jsonstr);

    protected abstract void onError(String errormsg);
}
