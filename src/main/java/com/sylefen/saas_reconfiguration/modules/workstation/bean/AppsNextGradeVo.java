/*
 * Serializable pair of an int hasMore flag and a long submitId; both stay 0 unless the public
 * fields are written.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class AppsNextGradeVo implements Serializable {

    public int hasMore;
    public long submitId;

    public int getHasMore() {
        return hasMore;
    }

    public long getSubmitId() {
        return submitId;
    }
}
