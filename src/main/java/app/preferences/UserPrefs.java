/*
 * Keeps the signed-in user's identity, tokens and per-user timers in the private SharedPreferences
 * file "scho_v4_user". saveLoginResult parses a login response and passes its fields to the
 * individual setters. clearUserData removes session keys. The is*Due and record*Shown pairs store
 * a next-midnight deadline that gates once-a-day prompts. Each typed put writes with commit, while
 * clearUserData uses apply.
 */
package app.preferences;

import android.text.TextUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.login.bean.LoginResultVo;

import app.ui.util.GsonUtils;

import org.joda.time.DateTime;

/**
 * 用户信息
 */
public class UserPrefs {

    /**
     * 保持最后一次登录企业ID
     */
    public static String getLastOrgCode() {
        return getString("V4U050", "");
    }


    public static void setLastOrgCode(String lastOrgCode) {
        putString("V4U050", lastOrgCode);
    }

    public static String getUserKey() {
        return getString("V4U051", "");
    }

    public static void setUserKey(String userKey) {
        putString("V4U051", userKey);
    }

    /**
     * 授权token
     */
    public static String getAuthToken(){
        return getString("V4U014", "");
    }

    /**
     * 设置授权Token
     */
    public static void setAuthToken(String authToken) {
        putString("V4U014", authToken);
    }

    //头像地址
    public static String getAvatar(){
        return getString("V4U007", "");
    }

    //头像地址
    public static void setAvatar(String avatar){
        putString("V4U007", avatar);
    }

    //性别
    public static int getGender(){
        return getInt("V4U008", 0);
    }

    //性别
    public static void setGender(int sex){
        putInt("V4U008", sex);
    }

    public static String getTicket(){
        return getString("V4U013", "");
    }

    public static void setTicket(String value) {
        putString("V4U013", value);
    }


    public static String getUserId() {
        return getString("V4U002", "");
    }

    public static void setUserId(String userId) {
        putString("V4U002", userId);
    }

    public static String getMobile(){
        return getString("V4U009", "");
    }

    public static void setMobile(String value) {
        putString("V4U009", value);
    }

    public static String getUsername() {
        return getString("V4U004", "");
    }

    public static void setUsername(String value) {
        putString("V4U004", value);
    }

    public static String getNickname() {
        return getString("V4U006", "");
    }

    public static void setNickname(String nickname) {
        putString("V4U006", nickname);
    }

    public static String getSchoMpAccessToken() {
        return getString("V4U010", "");
    }

    public static void setSchoMpAccessToken(String value) {
        putString("V4U010", value);
    }


    public static void setRealName(String realName) {
        putString("V4U005", realName);
    }

    public static String getRongCloudToken() {
        return getString("V4U011", "");
    }

    public static void setRongCloudToken(String value) {
        putString("V4U011", value);
    }

    public static String getSessionToken() {
        return getString("V4U012", "");
    }

    public static void setSessionToken(String sessionToken) {
        putString("V4U012", sessionToken);
    }

    public static String getAccessToken() {
        return getString("V4U001", "");
    }

    public static String getUuid() {
        return getString("V4U003", "");
    }

    public static void setAccessToken(String accessToken) {
        putString("V4U001", accessToken);
    }

    public static void setUuid(String uuid) {
        putString("V4U003", uuid);
    }

    /**
     * 是否开始升级弹窗倒计时
     */
    public static boolean isPopupDue() {
        // A missing key reads as 0, so the prompt is due until recordPopupShown first stores a
        // deadline, and due again after clearUserData removes V4U015.
        return System.currentTimeMillis() > getLong("V4U015", 0L);
    }
    /**
     * 是否开始每日PK弹窗倒计时
     */
    public static boolean isDailyDue() {
        // Uses the same deadline scheme as isPopupDue, under key V4U055, which recordDailyShown
        // sets.
        return System.currentTimeMillis() > getLong("V4U055", 0L);
    }

    /**
     * 标记每日PK弹窗弹出
     */
    public static void recordDailyShown() {
        // Takes local midnight at the start of today and adds one day. Called at 15:00, it stores
        // the next 00:00, so isDailyDue stays false for the rest of today and turns true just
        // after midnight.
        long dueTime = new DateTime().withMillisOfDay(0).plusDays(1).getMillis();
        putLong("V4U055", dueTime);
    }


    /**
     * 是否开始开启手势弹窗提醒倒计时
     */
    public static boolean isHintDue() {
        // V4U018 is also removed by clearUserData, so after clearing the hint is due again until
        // recordHintShown runs.
        return System.currentTimeMillis() > getLong("V4U018", 0L);
    }

    /**
     * 标记弹窗弹出
     */
    public static void recordPopupShown() {
        // Stores the same next-midnight deadline as recordDailyShown, under V4U015.
        long dueTime = new DateTime().withMillisOfDay(0).plusDays(1).getMillis();
        putLong("V4U015", dueTime);
    }

    /**
     * 标记手势弹窗弹出
     */
    public static void recordHintShown() {
        // Stores the same next-midnight deadline as recordDailyShown, under V4U018.
        long dueTime = new DateTime().withMillisOfDay(0).plusDays(1).getMillis();
        putLong("V4U018", dueTime);
    }

    /**
     * 清空个人信息
     */
    public static void clearUserData() {
        // All removals go into one editor and take effect together on apply. apply updates memory
        // at once, writes to disk in the background and reports no failure. Keys not listed
        // survive the clear, such as the username V4U004, mobile V4U009, user key V4U051 and
        // language V4U056.
        SharedPreferences.Editor editor = getUserPrefs().edit();
        editor.remove("V4U001"); // 全局AccessToken
        editor.remove("V4U002"); // UserId
        editor.remove("V4U003"); // UUID
        editor.remove("V4U005"); // 真实姓名
        editor.remove("V4U006"); // 昵称
        editor.remove("V4U007"); // 用户头像
        editor.remove("V4U008"); // 用户性别
        editor.remove("V4U010"); // MP AccessToken
        editor.remove("V4U011"); // 融云Token
        editor.remove("V4U012"); // 全局登录标志CookieJson
        editor.remove("V4U013"); // 用户登录Ticket
        editor.remove("V4U014"); // 用户授权Token
        editor.remove("V4U015"); // 升级弹窗
        editor.remove("V4U055"); // 是否每日下发PK
        editor.remove("V4U018"); // 是否开启手势弹窗提示
        editor.remove("V4U019"); // 是否开启手势
        editor.remove("V4U043"); // 手势密码
        editor.remove("V4U044"); // 手势出错的次数
        editor.remove("V4U045"); // 头像缓存
        editor.remove("V4U048"); // 学习资源总数缓存
        editor.remove("V4U050"); // 上次登录的企业ID
        editor.apply();
    }

    public static String getString(String key, String defValue) {
        return getUserPrefs().getString(key, defValue);
    }

    public static boolean putString(String key,String value){
        // commit blocks until the write is done and returns whether it succeeded. Each put opens
        // its own editor, so several puts are separate writes.
        return getUserPrefs().edit().putString(key, value).commit();
    }

    /**
     * Reading a key stored with another type throws ClassCastException instead of returning
     * defValue.
     */
    public static int getInt(String key, int defValue) {
        return getUserPrefs().getInt(key, defValue);
    }

    public static boolean putInt(String key, int value) {
        return getUserPrefs().edit()
                .putInt(key, value)
                .commit();
    }

    public static long getLong(String key, long defValue) {
        return getUserPrefs().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getUserPrefs().getBoolean(key, defValue);
    }

    public static boolean putLong(String key, long value) {
        return getUserPrefs().edit()
                .putLong(key, value)
                .commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        return getUserPrefs().edit()
                .putBoolean(key, value)
                .commit();
    }

    public static boolean removeKey(String key) {
        // Removes one key synchronously; a later read of that key returns the caller's default.
        return getUserPrefs().edit().remove(key).commit();
    }

    public static SharedPreferences getUserPrefs() {
        // appContext must be set before any call; the same cached instance is returned for this
        // file name each time.
        return SaasApplication.appContext.getSharedPreferences("scho_v4_user", Context.MODE_PRIVATE);
    }


    /**
     * 保存登录结果
     *
     * @param json 后台登录返回结果
     * @return LoginResultVo 返回登录结果
     */
    public static LoginResultVo saveLoginResult(String json) {
        // If GsonUtils.fromJson gives null, the method returns null here before any key is
        // touched.
        LoginResultVo vo = GsonUtils.fromJson(json, LoginResultVo.class);
        if (vo == null) {
            return null;
        }
        // 存到SharedPreferences
        setAccessToken(vo.getAccessToken());
        // The user id is turned into text by string concatenation, and the same text is also
        // stored as the user key at the end.
        setUserId(vo.getUserId() + "");
        setUuid(vo.getUuid());
        setUsername(vo.getUsername());
        setRealName(vo.getRealName());
        setNickname(vo.getNickname());
        setAvatar(vo.getAvatar());//头像地址
        setGender(vo.getGender());//获取性别
        setMobile(vo.getMobile());//获取电话号码
        setSchoMpAccessToken(vo.getSchoMPAccessToken());
        setRongCloudToken(vo.getRongCloudToken());
        setAuthToken(vo.getAuthToken());
        // The setters return void, so if one field's commit fails, nothing reports it and the
        // remaining fields are still written.
        setUserKey(vo.getUserId() + "");
        return vo;
    }

    /**
     * 设置语言
     */
    public static void setLanguage(int language) {
        putInt("V4U056", language);
    }

    /**
     * 获取语言
     */
    public static int getLanguage() {
        // Defaults to 1 when unset, which follows the system language.
        return getInt("V4U056", 1);
    }

    public static String getUserUuid() {
        return getUuid();
    }

    public static void saveAccessToken(String accessToken) {
        setAccessToken(accessToken);
    }

    public static void setMpAccessToken(String value) {
        setSchoMpAccessToken(value);
    }

    /**
     * 已登录（有访问令牌）时需要向后台请求用户信息
     */
    public static boolean isUserInfoRequired() {
        // getAccessToken returns "" when the key is absent, so true means a non-empty token is
        // stored.
        return !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * The numbered variants, getString5 through putBoolean2, pass straight through to the typed
     * readers and writers above, with the same defaults and commit behaviour.
     */
    public static String getString5(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean putString4(String key, String value) {
        return putString(key, value);
    }

    public static int getInt4(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static boolean putInt2(String key, int value) {
        return putInt(key, value);
    }

    public static long getLong2(String key, long defValue) {
        return getLong(key, defValue);
    }

    public static boolean putLong2(String key, long value) {
        return putLong(key, value);
    }

    public static boolean getBoolean4(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static boolean putBoolean2(String key, boolean value) {
        return putBoolean(key, value);
    }

}
