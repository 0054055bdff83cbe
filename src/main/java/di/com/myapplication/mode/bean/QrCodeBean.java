/*
 * Carries a doctor's QR code card: the QR URL plus the doctor's name, title, avatar and intro. All
 * of it is read-only and filled by deserialization.
 */
package di.com.myapplication.mode.bean;

/**
 * 医生二维码名片
 */
public class QrCodeBean {
    private String qrUrl;
    private String intro;
    private String name;
    private String avatar;
    private String title;

    public String getQrUrl() {
        return qrUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }
}
