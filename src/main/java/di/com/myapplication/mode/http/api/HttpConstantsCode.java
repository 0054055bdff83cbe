/*
 * Holds the success and error codes in both int and String form, so numeric and textual codes can
 * be compared.
 */
package di.com.myapplication.mode.http.api;

/**
 * 接口code的封装类
 */
public class HttpConstantsCode {
    public static final int ERROR_CODE = 0;
    public static final String RESULT_SUCCESS_CODE = "0";
    public static final int RESPONSE_SUCESS = 200;
    public static final String RESULT_RESPONSE_SUCESS = "200";

}
