/*
 * Public-field holder of one task category: an int classifyType, a title, and a number kept as
 * text.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.bean;

import java.io.Serializable;

public class TaskClassifyInfoVo implements Serializable {

    public int classifyType;
    public String number;
    public String title;

    public int getClassifyType() {
        return classifyType;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
