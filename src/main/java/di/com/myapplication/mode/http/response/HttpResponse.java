/*
 * Only getters exist, so every field comes from deserialization; RequestCallBack reads code to
 * pick success or error and then uses the other fields.
 */
package di.com.myapplication.mode.http.response;

import com.google.gson.JsonElement;

/**
 * The server's envelope: code "0" or "200" is success, msg/message carry the error text and data
 * the payload, kept as JSON so each caller can map it to its own bean.
 */
public class HttpResponse {
    private String code;
    /**
     * Two message fields are kept because either key may carry the error text; RequestCallBack
     * prefers msg and falls back to message.
     */
    private String msg;
    private String message;
    /**
     * data stays a JsonElement, so it may be an object, an array or a primitive; RequestCallBack
     * turns it into text with toString.
     */
    private JsonElement data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }
}
