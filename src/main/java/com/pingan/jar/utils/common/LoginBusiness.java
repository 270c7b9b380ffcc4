/*
 * Keeps the signed-in account in one LoginItem that is serialized to a file and cached in memory.
 * getLoginItem serves the cached copy until saveLoginItem sets isUpdate, writes the item and
 * reloads it, so afterwards the cache holds the copy read back rather than the object passed in. A
 * few flags are kept separately in preferences, read lazily and written through.
 */
package com.pingan.jar.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.saveOpenObjectUtils;

import java.io.File;

public class LoginBusiness {
    public Context context;
    // must be initialized before the singleton, whose construction reads it
    public static final String LOGIN_CONFIG = CommonUtil.getContext().getFilesDir() + "/login_config";
    public static LoginBusiness loginBusiness = new LoginBusiness();
    public Boolean isInsuranceAgent, isLoadAiHome;

    public static final String Login_Frist = "Login_Frist";
    /**
     * Runs while the singleton is built. loginItem is still null at that point, so getLoginItem
     * reads the file, or yields an empty LoginItem if the file is missing or unreadable.
     */
    public LoginItem loginItem = getLoginItem();
    public boolean isUpdate = false;

    public boolean loginFrist;
    public static final int LOGIN_BOUND_STATUS_SUCCESS = 1;

    public static LoginBusiness getInstance() {
        return loginBusiness;
    }

   /**
    * Reads Login_Frist with a default of true and immediately stores false, so loginFrist is true
    * only for the call that finds the preference unset; hasFristLogin returns false until this
    * method has run.
    */
   public   void updateLoginState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Login_Frist, Context.MODE_PRIVATE);
        loginFrist = sharedPreferences.getBoolean(Login_Frist, true);
        if (loginFrist) {
            sharedPreferences.edit().putBoolean(Login_Frist, false).commit();
        }
    }

    public boolean hasFristLogin() {

        return loginFrist;
    }

    /**
     * Never returns null: a missing file, a failed read or a null result each give a fresh
     * LoginItem. The reloaded item is not cached here; saveLoginItem stores it.
     */
    public LoginItem getLoginItem() {
        if (loginItem != null && !isUpdate) {
            return loginItem;
        }

        if (isUpdate) {
            isUpdate = false;
        }

        if (new File(LOGIN_CONFIG).exists()) {
            LoginItem item = null;
            try {
                item = (LoginItem) saveOpenObjectUtils.openBySingleObjects(LOGIN_CONFIG);
            } catch (Exception e) {
                ZNLog.printStacktrace(e);
            }
            if (item == null)
                item = new LoginItem();
            return item;
        }

        return new LoginItem();
    }

    /**
     * clearSid and this method act on the same cached instance, so the second save writes the new
     * tel together with the emptied sid.
     */
    public void updateTelAndClearSid(String tel) {
        LoginItem item = getLoginItem();
        item.setTel(tel);
        clearSid();
        saveLoginItem(item);
    }

    public void saveLoginItem(LoginItem item) {
        isUpdate = true;
        saveOpenObjectUtils.save(LOGIN_CONFIG, item);
        loginItem = getLoginItem();
    }

    public void updateLoginItem(String companyId) {
        LoginItem item = getLoginItem();
        // The parsed value 1 equals LoginItem.BOUND_STATUS_SUCCESS, so isBounded returns true
        // after this save.
        item.setBoundStatus(Integer.valueOf("1"));
        item.setCompanyId(companyId);
        item.setBoundCompanyId(companyId);
        saveLoginItem(item);
    }

    public String getTel() {
        return getLoginItem().getTel();
    }

    /**
     * Turns a null or empty sid into "", unlike getSid, which returns the field as it is stored.
     */
    public String getLoginSid() {
        String s = getLoginItem().getsId();
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    public String getLoginUmid() {
        String s = getLoginItem().getUmId();
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    public boolean hasUmid() {
        return !TextUtils.isEmpty(getLoginUmid());
    }

    public boolean hasSid() {
        return !TextUtils.isEmpty(getLoginSid());
    }

    /**
     * Both ids must be non-empty, so clearSid or clearUmid alone is enough to make this false.
     */
    public boolean hasLogin() {
        return hasUmid() && hasSid();
    }

    public synchronized void clearSid() {
        LoginItem item = getLoginItem();
        item.setsId("");
        saveLoginItem(item);
    }

    public synchronized void clearUmid() {
        LoginItem item = getLoginItem();
        item.setUmId("");
        saveLoginItem(item);
    }

    /**
     * The field is a Boolean rather than a boolean, so null marks a value not yet read. The
     * preference is read once, with false as the default, and then cached.
     */
    public boolean isInsuranceAgent() {
        if (isInsuranceAgent == null) {
            isInsuranceAgent = PreferenceUtils.getBooleanVal("isInsuranceAgent", false);
        }
        return isInsuranceAgent;
    }

    public boolean isLoadAiHome() {
        if (isLoadAiHome == null) {
            isLoadAiHome = PreferenceUtils.getBooleanVal("isLoadAiHome", false);
        }
        return isLoadAiHome;
    }

    public void setInsuranceAgent(boolean isShow) {
        isInsuranceAgent = isShow;
        PreferenceUtils.saveBooleanVal("isInsuranceAgent", isShow);
    }

    public void setLoadAiHome(boolean isShow) {
        isLoadAiHome = isShow;
        PreferenceUtils.saveBooleanVal("isLoadAiHome", isShow);
    }

    public String getUserName() {
        return getLoginItem().getUserName();
    }

    public String getCompanyId() {
        String s = getLoginItem().getCompanyId();
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        return s;
    }

    public String getBoundCompanyId() {
        return getLoginItem().getBoundCompanyId();
    }

    public String getEmplId() {
        return getLoginItem().getEmpId();
    }

    /**
     * Changes only the cached item; the value reaches the file only when a later saveLoginItem
     * writes that item.
     */
    public void setEmplId(String emplId) {
        getLoginItem().setEmpId(emplId);
    }
    public String getSid() {
        return getLoginItem().getsId();
    }

    public String getUmid() {
        return getLoginItem().getUmId();
    }

    public String getUserPhoto() {
        return getLoginItem().getUserPhoto();
    }

    public String getSex() {
        return getLoginItem().getSex();
    }

    public String getOpenId() {
        return getLoginItem().getOpenId();
    }

    public String getUnionId() {
        return getLoginItem().getUnionId();
    }

    public String getAccessToken() {
        return getLoginItem().getAccessToken();
    }

    public String getRefreshToken() {
        return getLoginItem().getRefreshToken();
    }

    public String getGroupId() {
        return this.getLoginItem().getGroupId();
    }

    /**
     * TextUtils.equals is null-safe, so a missing bound company id gives false. Any exception from
     * the lookup is logged and also yields false.
     */
    public boolean isPingAn() {
        String companyId = "0EA3756D964D21C3E054A0369F1934EC";

        String bid = null;
        try {
            bid = getBoundCompanyId();
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
        }

        if (TextUtils.equals(companyId, bid)) return true;
        else return false;
    }

    /**
     * Deletes the file without touching the cached loginItem, so getters keep returning the old
     * values until a save reloads them.
     */
    public void removeLoginItemByUmId(String umIds) {
        File file = new File(LOGIN_CONFIG);
        if (file.exists())
            file.delete();
    }

    /**
     * The mobile number bound to the signed-in account.
     */
    public String getBoundMobile() {
        return getLoginItem().getBoundMobile();
    }
}
