/*
 * Wraps the single UserInfoVo passed to the constructor and exposes it through getUserInfo.
 */
package app.integral.userinfo;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;

public class UserInfoHolder {

    public UserInfoHolder(UserInfoVo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoVo userInfo;

    public UserInfoVo getUserInfo() {
        return userInfo;
    }
}
