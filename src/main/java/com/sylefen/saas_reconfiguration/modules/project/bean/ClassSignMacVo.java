/*
 * Pair of a device address and name, used in ClassSignWifiVo.macList.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

public class ClassSignMacVo implements Serializable {

    public String macAddress;
    public String macName;

    public String getMacAddress() {
        return macAddress;
    }

    public String getMacName() {
        return macName;
    }
}
