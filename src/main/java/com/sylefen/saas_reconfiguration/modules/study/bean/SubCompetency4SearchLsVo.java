/*
 * Serializable child entry of Competency4SearchLsVo, carrying a column name, a competency id and
 * name, a parent model id and an icon.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class SubCompetency4SearchLsVo implements Serializable {
    private String columnName;
    /**
     * A boxed Long, unlike the primitive ids elsewhere, so it can be null, and unboxing it without
     * a check throws NullPointerException.
     */
    private Long competencyId;
    private String competencyName;
    private long parentModelId;
    private String smallIcon;

    public String getColumnName() {
        return columnName;
    }

    public Long getCompetencyId() {
        return competencyId;
    }

    public void setCompetencyId(Long competencyId) {
        this.competencyId = competencyId;
    }

    public String getCompetencyName() {
        return competencyName;
    }

    public void setCompetencyName(String competencyName) {
        this.competencyName = competencyName;
    }

    public long getParentModelId() {
        return parentModelId;
    }

    public String getSmallIcon() {
        return smallIcon;
    }
}
