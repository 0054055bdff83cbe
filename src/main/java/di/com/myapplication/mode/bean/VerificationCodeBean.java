/*
 * Result of requesting a verification code; captchaId is the only value kept and is read-only.
 */
package di.com.myapplication.mode.bean;

/**
 * 获取验证码的结果
 */
public class VerificationCodeBean {
    private String captchaId;

    public String getCaptchaId() {
        return captchaId;
    }
}
