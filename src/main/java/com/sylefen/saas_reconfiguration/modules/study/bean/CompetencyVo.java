/*
 * Read-only serializable record of a competency together with its parent and its class, each given
 * as a string id and an int state.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class CompetencyVo implements Serializable {
    /**
     * Ids here are strings, unlike the long ids in Competency4SearchLsVo, so comparing values
     * across the two needs a conversion.
     */
    private String classId;
    private int classState;
    private String competencyId;
    private String competencyName;
    private int competencyState;
    private String parentId;
    private String parentName;
    private int parentState;

    public String getClassId() {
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

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentState() {
        return parentState;
    }
}
