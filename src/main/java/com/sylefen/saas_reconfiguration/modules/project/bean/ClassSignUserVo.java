/*
 * One user's row in a sign-in: real name, an int sign state and the sign time, as public fields
 * with getters.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

public class ClassSignUserVo implements Serializable {

    public String realName;
    public int signState;
    public long signTime;

    public String getRealName() {
        return realName;
    }

    public int getSignState() {
        return signState;
    }

    public long getSignTime() {
        return signTime;
    }
}
