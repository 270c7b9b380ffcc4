/*
 * Serializable workbench entry: a name, a number kept as a String, an int isShowNumber flag and an
 * int value, read through getters only.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class WorkbenchTypeVo implements Serializable {

    public String name;
    public String number;
    public int isShowNumber;
    public int value;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getIsShowNumber() {
        return isShowNumber;
    }

    public int getValue() {
        return value;
    }
}
