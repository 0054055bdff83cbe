/*
 * Unchecked exception that carries only a message string, with no cause.
 */
package di.com.myapplication.mode.http.exception;

/**
 * API请求接口返回失败
 */
public class ApiException extends RuntimeException
{
    public ApiException(String msg){
        super(msg);
    }
}
