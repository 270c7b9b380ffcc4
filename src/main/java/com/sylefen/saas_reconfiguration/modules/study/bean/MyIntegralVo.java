/*
 * Read-only serializable ranking snapshot: a rank change as an int, the rank number and totals as
 * preformatted strings, and an int type.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class MyIntegralVo implements Serializable {
    /**
     * A signed int; no range or sign rule is enforced here.
     */
    private int rankChange;
    private String rankNo;
    private String totalForAll;
    private String totalForLastDate;
    private int type;

    public int getRankChange() {
        return rankChange;
    }

    public String getRankNo() {
        return rankNo;
    }

    public String getTotalForAll() {
        return totalForAll;
    }

    public String getTotalForLastDate() {
        return totalForLastDate;
    }

    public int getType() {
        return type;
    }
}
