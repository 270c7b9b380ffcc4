/*
 * Stores the account, user id and token in UserPrefs under three keys. The getters return null
 * when a key is absent, and clearSession removes all three.
 */
package app.circle.picker;

import android.text.TextUtils;

import app.preferences.UserPrefs;

/**
 * 会话信息本地持久化封装。
 */
public class SessionStore {

    /**
     * 写入 account / userId / token；token 为空时不写入。
     */
    public static void saveSession(String account, String userAccount, String utoken) {
        // The account and userAccount are written even when null or empty. userAccount goes under
        // the key that getUserId reads.
        UserPrefs.putString("V4U028", account);
        UserPrefs.putString("V4U029", userAccount);
        // An empty token leaves any previously stored token in place.
        if (!TextUtils.isEmpty(utoken)) {
            UserPrefs.putString("V4U031", utoken);
        }
    }

    public static String getToken() {
        return UserPrefs.getString("V4U031", null);
    }

    public static String getUserId() {
        return UserPrefs.getString("V4U029", null);
    }

    public static String getAccount() {
        return UserPrefs.getString("V4U028", null);
    }

    public static void clearSession() {
        UserPrefs.removeKey("V4U028");
        UserPrefs.removeKey("V4U029");
        UserPrefs.removeKey("V4U031");
    }

}
