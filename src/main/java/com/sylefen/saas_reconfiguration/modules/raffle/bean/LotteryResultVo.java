/*
 * Holds the outcome of one draw as a mutable serializable bean: an award result id, a numeric
 * result type and a list of AwardDetailVo entries.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a draw. resultType: 1 won the listed awards, 2 nothing won, 3 no chances left.
 */
public class LotteryResultVo implements Serializable {

    private String awardResultId;
    /**
     * Defaults to 0 when never set, which is not one of the three documented types.
     */
    private int resultType;
    /**
     * Null until set; setAwardList stores the caller's list reference, so later changes to that
     * list show through getAwardList.
     */
    private List<AwardDetailVo> awardList;

    public String getAwardResultId() {
        return awardResultId;
    }

    public void setAwardResultId(String awardResultId) {
        this.awardResultId = awardResultId;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public List<AwardDetailVo> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<AwardDetailVo> awardList) {
        this.awardList = awardList;
    }
}
