/*
 * Holds a column's name, description and icon string for reading only. There are no setters and no
 * constructor taking values, so all three stay null unless deserialization fills them.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

public class MaterialColumnDetailVo implements Serializable {
    private String columnName;
    private String description;
    private String smallIcon;

    public String getColumnName() {
        return columnName;
    }

    public String getDescription() {
        return description;
    }

    public String getSmallIcon() {
        return smallIcon;
    }
}
