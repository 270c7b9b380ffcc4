/*
 * Groups one overall StageStatisticVo with the per-stage list; both are returned as stored.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;
import java.util.List;

public class StageSummaryStatisticVo implements Serializable {

    public StageStatisticVo summary;
    public List<StageStatisticVo> stages;

    public StageStatisticVo getSummary() {
        return summary;
    }

    public List<StageStatisticVo> getStages() {
        return stages;
    }
}
