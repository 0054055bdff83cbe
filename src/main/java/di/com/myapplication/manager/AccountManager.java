/*
 * Holds the signed-in user for the whole app through one eager singleton. The Account object is
 * cached in mAccount and mirrored as JSON under key_account. The uid, oid, tokens, openid and
 * third-party profile strings are separate preference entries, written through put and read
 * through get. getAccount restores the cache from the saved JSON when needed, and setAccountInfo
 * replaces the cache and the saved copy together and announces the change as a sticky
 * AccountEvent. isLogin depends only on the separate preference keys, never on mAccount.
 */
package di.com.myapplication.manager;

import android.text.TextUtils;

import com.google.gson.Gson;

import di.com.myapplication.event.AccountEvent;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user: the account in memory (saved as JSON) and the login keys in
 * SharedPreferences. Logout (SettingActivity) removes user_id, user_oid, key_zyyl_token and
 * key_openid, so the login state is read from those keys.
 */
public class AccountManager {
    private static final String KEY_UID = "user_id";
    private static final String KEY_OID = "user_oid";
    private static final String KEY_REGISTER_TOKEN = "key_zyyl_token";
    private static final String KEY_OPENID = "key_openid";
    private static final String KEY_ACCOUNT = "key_account";
    private static final String KEY_LAST_MENSTRUAL_PERIOD = "key_last_menstrual_period";
    private static final String KEY_THIRD_TOKEN = "key_third_token";
    private static final String KEY_THIRD_REFRESH_TOKEN = "key_third_refresh_token";
    private static final String KEY_THIRD_NICK_NAME = "key_third_nick_name";
    private static final String KEY_THIRD_HEAD_IMAGE_URL = "key_third_head_image_url";
    private static final String KEY_THIRD_CITY = "key_third_city";
    private static final String KEY_THIRD_PROVINCE = "key_third_province";

    /**
     * Created eagerly when the class loads, so every getInstance call returns the same object and
     * therefore the same mAccount.
     */
    private static final AccountManager INSTANCE = new AccountManager();
    /**
     * Null until initAccount finds saved JSON, getAccount creates a blank Account, or
     * setAccountInfo sets it; setAccountInfo(null) sets it back to null.
     */
    private Account mAccount;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reloads the saved account; keeps the one in memory when none is saved.
     */
    public void initAccount() {
        String json = get(KEY_ACCOUNT);
        // get returns "" both for a missing key and for a cleared one, so neither is parsed and
        // account stays null.
        Account account = TextUtils.isEmpty(json) ? null : GsonHelper.json2Bean(json, Account.class);
        // Only a successfully parsed account replaces the cache, so after setAccountInfo(null) the
        // saved entry is "" and a later initAccount leaves mAccount null.
        if (account != null) {
            mAccount = account;
        }
    }

    public Account getAccount() {
        if (mAccount == null) {
            initAccount();
        }
        // Still null means nothing usable was saved. A blank Account is cached but not written to
        // preferences, so callers never get null, yet the blank profile is not saved until
        // setAccountInfo.
        if (mAccount == null) {
            mAccount = new Account();
        }
        return mAccount;
    }

    public void setAccountInfo(Account account) {
        mAccount = account;
        // Null clears the saved JSON to "" instead of removing the key, and initAccount treats ""
        // as no account.
        put(KEY_ACCOUNT, account == null ? "" : new Gson().toJson(account));
        // Posted sticky, so a subscriber that registers later still receives the latest account,
        // including null after a clear.
        EventBus.getDefault().postSticky(new AccountEvent(account));
    }

    public String getUid() {
        return getSpUid();
    }

    /**
     * Returns the token inside the cached Account, not the preference token that getToken returns.
     * It reads mAccount directly, so before getAccount or initAccount has run it yields "" even
     * when an account is saved.
     */
    public String getUserToken() {
        return mAccount == null || mAccount.getToken() == null ? "" : mAccount.getToken();
    }

    public String getToken() {
        return getRegisterToken();
    }

    /**
     * Both the register token and the uid must be non-empty; for example, token "abc" with uid ""
     * counts as logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getRegisterToken()) && !TextUtils.isEmpty(getSpUid());
    }

    public void setSpUid(String uid) {
        put(KEY_UID, uid);
    }

    public String getSpUid() {
        return get(KEY_UID);
    }

    public void setSpOid(String oid) {
        put(KEY_OID, oid);
    }

    public String getSpOid() {
        return get(KEY_OID);
    }

    public void setRegisterToken(String token) {
        put(KEY_REGISTER_TOKEN, token);
    }

    public String getRegisterToken() {
        return get(KEY_REGISTER_TOKEN);
    }

    public void setThirdOpenId(String openId) {
        put(KEY_OPENID, openId);
    }

    public String getThirdOpenId() {
        return get(KEY_OPENID);
    }

    public void setLastMenstrualPeriod(String lastMenstrualPeriod) {
        put(KEY_LAST_MENSTRUAL_PERIOD, lastMenstrualPeriod);
    }

    public String getLastMenstrualPeriod() {
        return get(KEY_LAST_MENSTRUAL_PERIOD);
    }

    public void setThirdToken(String token) {
        put(KEY_THIRD_TOKEN, token);
    }

    public void setThirdRefreshToken(String refreshToken) {
        put(KEY_THIRD_REFRESH_TOKEN, refreshToken);
    }

    public void setThirdNickName(String nickName) {
        put(KEY_THIRD_NICK_NAME, nickName);
    }

    public String getThirdNickName() {
        return get(KEY_THIRD_NICK_NAME);
    }

    public void setThirdHeadImageUrl(String headImageUrl) {
        put(KEY_THIRD_HEAD_IMAGE_URL, headImageUrl);
    }

    public String getThirdHeadImageUrl() {
        return get(KEY_THIRD_HEAD_IMAGE_URL);
    }

    public void setThirdCity(String city) {
        put(KEY_THIRD_CITY, city);
    }

    public void setThirdProvince(String province) {
        put(KEY_THIRD_PROVINCE, province);
    }

    /**
     * Null is stored as "", so getters see a null write and a missing key alike as an empty
     * string.
     */
    private void put(String key, String value) {
        SPUtils.getInstance().put(key, value == null ? "" : value);
    }

    private String get(String key) {
        return SPUtils.getInstance().getString(key, "");
    }
}
