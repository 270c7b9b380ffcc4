/*
 * Reads and writes company settings kept in the private SharedPreferences file "scho_v4_company",
 * each under a fixed key such as V4C005. The named getters wrap the generic getString, getInt and
 * getBoolean readers, adding a key and either a caller-supplied or a fixed default. Writes go only
 * through putString. Every call fetches the preferences from SaasApplication.appContext, so that
 * static must be set before first use.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

public class CompanyPrefs {

    public static SharedPreferences getCompanyPrefs() {
        // Android caches SharedPreferences per file name within a process, so repeated calls
        // return the same instance rather than reopening the file.
        return SaasApplication.appContext.getSharedPreferences("scho_v4_company", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getCompanyPrefs().getString(key, defValue);
    }

    public static boolean putString(String key,String value){
        // commit writes synchronously and returns false if the write failed. Only strings are
        // written here, so a string stored under a key that is later read as an int or boolean
        // makes that read throw ClassCastException. For example, V4C023 is read by getMaxItems.
        return getCompanyPrefs().edit().putString(key, value).commit();
    }


    /**
     * 首页Banner
     */
    public static String getCompanyBanner(String defValue) {
        return getString("V4C013", defValue);
    }
    /**
     * 增强主题色值
     */
    public static String getCompanyTheme(String defValue){
        return getString("V4C021", defValue);
    }



    /**
     * 企业域名
     */
    public static String getCompanyDomain(String defValue){
        return getString("V4C006", defValue);
    }


    public static String getCompanyId() {
        return getString("V4C002", "");
    }

    public static String getCompanyStatus() {
        // The default is the string "0", not a number, and is returned whenever V4C001 is absent.
        return getString("V4C001", "0");
    }

    /**
     * 当前企业名称
     */
    public static String getCompanyName(String defValue) {
        return getString("V4C005", defValue);
    }

    /**
     * 企业slogan
     */
    public static String getCompanySlogan(String defValue) {
        return getString("V4C025", defValue);
    }

    /**
     * 联系人
     */
    public static String getCompanyContact(String defValue){
        return getString("V4C015", defValue);
    }



    /**
     * 企业主页
     */
    public static String getCompanyHomepage(String defValue){
        return getString("V4C020", defValue);
    }

    /**
     * 邮箱
     */
    public static String getCompanyEmail(String defValue){
        return getString("V4C011", defValue);
    }


    /**
     * 电话
     */
    public static String getCompanyPhone(String defValue){
        return getString("V4C010", defValue);
    }

    /**
     * 地址
     */
    public static String getCompanyAddress(String defValue){
        return getString("V4C009", defValue);
    }

    /**
     * 网址
     */
    public static String getCompanyWebsite(String defValue){
        return getString("V4C018", defValue);
    }

    public static int getInt(String key, int defValue) {
        return getCompanyPrefs().getInt(key, defValue);
    }

    public static String getStudyIcon() {
        // The fallback is looked up in the app's string resources on each call, so it follows the
        // current locale.
        return getString("V4C004", SaasApplication.getInstance().getString(R.string.scho_study_icon));
    }


    public static String getCompanyLevel() {
        return getString("V4C024", "C");
    }

    public static int getMaxItems() {
        // Both paging limits are stored as ints; when the key is absent, this returns 50 and
        // getPageLimit returns 15.
        return getInt("V4C023", 50);
    }

    public static int getPageLimit() {
        return  getInt("V4C022", 15);
    }

    /**
     * 传真
     */
    public static String getCompanyFax(String defValue){
        return getString("V4C008", defValue);
    }


    /**
     * 所在城市
     */
    public static String getCompanyCity(String defValue){
        return getString("V4C016", defValue);
    }


    public static String getCompanyCode(String defValue){
        return getString("V4C014", defValue);
    }
    /**
     * 企业Title
     */
    public static String getCompanyTitle(){
        String companyTitle=getString("V4C026","");
        // TextUtils.isEmpty treats both a missing value and a stored empty string as empty, so
        // either case falls back to the resource string.
        if(TextUtils.isEmpty(companyTitle)){
            companyTitle=SaasApplication.getInstance().getString(R.string.company_config_sp_001);
        }
        return companyTitle;
    }
    /**
     * Company logo
     */
    public static String getCompanyLogo(String defValue){
        return getString("V4C017", defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getCompanyPrefs().getBoolean(key, defValue);
    }


    public static String getCompanyRegion(String defValue){
        return getString("V4C019", defValue);
    }




    /**
     * 是否完成审核
     */
    public static boolean isCompanyVerified() {
        return getBoolean("V4C027", false);
    }

    public static boolean putString2(String key, String value) {
        return putString(key, value);
    }

    /**
     * 主题深色（#RRGGBB），与 ThemeUtils.getDarkColor 读取的是同一设置
     */
    public static String getThemeColorString(String defValue) {
        // Delegates to getCompanyPhone, so the value comes from key V4C010, and writing either
        // setting changes what the other returns.
        return getCompanyPhone(defValue);
    }

    public static String getCompanyName() {
        // The default is an empty string, so callers get "" rather than null when no name is
        // stored.
        return getCompanyName("");
    }

}
