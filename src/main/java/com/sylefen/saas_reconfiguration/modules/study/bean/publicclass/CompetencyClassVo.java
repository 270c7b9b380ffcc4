/*
 * Read-only serializable id and name pair, both strings that stay null unless filled reflectively.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean.publicclass;

import java.io.Serializable;

public class CompetencyClassVo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
