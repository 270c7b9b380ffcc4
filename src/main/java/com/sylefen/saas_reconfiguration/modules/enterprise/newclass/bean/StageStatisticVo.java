/*
 * Completion statistics for one stage: for compulsory and for non-compulsory items, a numeric rate
 * as a double and a ready-made percent string.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class StageStatisticVo implements Serializable {

    public String stageName;
    public double compulsoryCompleteRate;
    /**
     * A separate String, not derived from compulsoryCompleteRate, so the two values can be set
     * independently.
     */
    public String compulsoryCompletePercent;
    public double noCompulsoryCompleteRate;
    public String noCompulsoryCompletePercent;

    public String getStageName() {
        return stageName;
    }

    public double getCompulsoryCompleteRate() {
        return compulsoryCompleteRate;
    }

    public String getCompulsoryCompletePercent() {
        return compulsoryCompletePercent;
    }

    public double getNoCompulsoryCompleteRate() {
        return noCompulsoryCompleteRate;
    }

    public String getNoCompulsoryCompletePercent() {
        return noCompulsoryCompletePercent;
    }
}
