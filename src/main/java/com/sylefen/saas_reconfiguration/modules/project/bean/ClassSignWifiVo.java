/*
 * Sign-in settings for a class: the class and sign ids and names, a time state, a seconds limit,
 * and the list of devices in macList.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;
import java.util.List;

public class ClassSignWifiVo implements Serializable {

    public long classId;
    public String className;
    public long signId;
    public String signName;
    public int timeState;
    /**
     * Int limit kept as given; no unit conversion is done here.
     */
    public int secondLimit;
    public List<ClassSignMacVo> macList;

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public long getSignId() {
        return signId;
    }

    public String getSignName() {
        return signName;
    }

    public int getTimeState() {
        return timeState;
    }

    public int getSecondLimit() {
        return secondLimit;
    }

    public List<ClassSignMacVo> getMacList() {
        return macList;
    }
}
