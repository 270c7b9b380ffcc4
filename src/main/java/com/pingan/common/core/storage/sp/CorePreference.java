/*
 * Reads and writes the sid and umid strings in the preference file named "core" through the
 * inherited spUtils. A shared instance is built when the class loads and is returned by
 * getInstance.
 */
package com.pingan.common.core.storage.sp;

/**
 * app相关配置
 */

public class CorePreference extends BasePreference {

    public static final String PREFERENCE_NAME = "core";
    public static final String KEY_SID = "sid";
    public static final String KEY_UMID = "umid";

    public static final CorePreference instance = new CorePreference();

    /**
     * 存储配置文件中记录的用户信息
     */
    public CorePreference() {
        super(PREFERENCE_NAME);
    }



    public static CorePreference getInstance() {
        return instance;
    }

    public String getSid(){
        // An empty string comes back when sid was never stored; getUmid behaves the same.
        return spUtils.getString(KEY_SID, "");
    }

    public void setSid(String sid){
        spUtils.put(KEY_SID, sid);
    }

    public String getUmid(){
        return spUtils.getString(KEY_UMID, "");
    }

    public void setUmid(String umid){
        spUtils.put(KEY_UMID, umid);
    }

}
