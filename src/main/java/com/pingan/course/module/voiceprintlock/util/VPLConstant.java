/*
 * Holds the preference keys and request code for the voiceprint lock, and picks the preferences
 * name for the logged-in user: the phone number from LoginBusiness when there is one, otherwise
 * the login umid.
 */
package com.pingan.course.module.voiceprintlock.util;

import android.text.TextUtils;

import com.pingan.jar.utils.common.LoginBusiness;

public class VPLConstant {

    /**
     * 声纹锁是否启动
     */
    public static final String KEY_VPL_IS_ENABLED = "key_is_enabled";
    public static final String KEY_VPL_IS_REGISTERED = "key_is_registered";


    public static final String KEY_PRACTICE_VP_IS_REGISTERED="key_is_practice_vp_registered";

    /**请求码*/
    public static final int  REQUEST_CODE_VPL=1;

    /**
     * An empty or null tel falls back to the umid, which is returned without any check.
     */
    public static String getSPName() {
        String tel = LoginBusiness.getInstance().getTel();
        String name;
        if (TextUtils.isEmpty(tel))// 没有tel时以umid为key
            name = LoginBusiness.getInstance().getLoginUmid();
        else {
            name = LoginBusiness.getInstance().getTel();
        }

        return name;
    }
}
