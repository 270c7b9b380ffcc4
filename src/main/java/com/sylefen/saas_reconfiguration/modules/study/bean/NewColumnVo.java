/*
 * Read-only serializable column entry with a long column id, its name and a competency name; unset
 * fields stay 0 or null.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class NewColumnVo implements Serializable {
    private long columnId;
    private String columnName;
    private String competencyName;

    public long getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getCompetencyName() {
        return competencyName;
    }
}
