/*
 * Mutable serializable simple component result: a level item id, a name and an int compulsory
 * marker.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;

public class CpSimResultComVo implements Serializable {
    private long levelItemId;
    private String name;
    /**
     * An int like CpCpqModelResultVo.cpqLevelIsCompulsory, defaulting to 0; no codes are defined
     * here.
     */
    private int levelIsCompulsory;

    public long getLevelItemId() {
        return levelItemId;
    }

    public void setLevelItemId(long levelItemId) {
        this.levelItemId = levelItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevelIsCompulsory() {
        return levelIsCompulsory;
    }

    public void setLevelIsCompulsory(int levelIsCompulsory) {
        this.levelIsCompulsory = levelIsCompulsory;
    }
}
