package di.com.myapplication.thirdlogin;

/**
 * 三方登录监听器
 */
public interface ThirdLoginListener {
    void onLoading();

    /**
     * @param code 状态码
     * @param info 三方用户信息
     */
    void onResult(ThirdLoginCode code, ThirdUserInfo info);

    /**
     * 返回accessToken
     */
    void onTokenInfo(AccessTokenInfo accessToken);

    /**
     * Status codes passed to onResult together with the user info.
     */
    enum ThirdLoginCode {
        OK, NOT_INSTALL, PARAM_ERROR, CANCEL, DENIED, FAIL
    }
}
