/*
 * Serializable pair of long ids, mainId and submitId, readable through getters or the public
 * fields.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class SubmitResultVo implements Serializable {

    public long mainId;
    public long submitId;

    public long getMainId() {
        return mainId;
    }

    public long getSubmitId() {
        return submitId;
    }
}
