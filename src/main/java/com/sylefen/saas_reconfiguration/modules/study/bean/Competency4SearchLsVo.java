/*
 * Read-only serializable node of a two-level competency tree: one competency id and name with its
 * list of SubCompetency4SearchLsVo children, which is null unless filled reflectively.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;
import java.util.List;

public class Competency4SearchLsVo implements Serializable {
    private long competencyId;
    private String competencyName;
    private List<SubCompetency4SearchLsVo> subCompetency4SearchLs;

    public long getCompetencyId() {
        return competencyId;
    }

    public String getCompetencyName() {
        return competencyName;
    }

    public List<SubCompetency4SearchLsVo> getSubCompetency4SearchLs() {
        return subCompetency4SearchLs;
    }
}
