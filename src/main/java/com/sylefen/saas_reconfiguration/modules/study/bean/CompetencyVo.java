package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class CompetencyVo implements Serializable {
    private long classId;
    private int classState;
    private String competencyId;
    private String competencyName;
    private int competencyState;
    private long parentId;
    private String parentName;
    private int parentState;

    public long getClassId() {
        return classId;
    }

    public int getClassState() {
        return classState;
    }

    public String getCompetencyId() {
        return competencyId;
    }

    public String getCompetencyName() {
        return competencyName;
    }

    public int getCompetencyState() {
        return competencyState;
    }

    public long getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentState() {
        return parentState;
    }
}
