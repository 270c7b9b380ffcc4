/*
 * A read-only column summary of id, name and icon. With no setters, its values arrive only through
 * reflection or deserialization, and columnId reads 0 when absent.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

public class MaterialColumnVo implements Serializable {
    private long columnId;
    private String columnName;
    private String smallIcon;

    public long getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getSmallIcon() {
        return smallIcon;
    }
}
