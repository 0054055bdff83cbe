package di.com.myapplication.thirdlogin;

/**
 * Passed with a login result code. Failures carry none (null); a successful login hands its data
 * over as AccessTokenInfo instead.
 */
public class ThirdUserInfo {
}
