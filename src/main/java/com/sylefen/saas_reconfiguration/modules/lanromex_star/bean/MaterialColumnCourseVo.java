/*
 * Describes one course entry in a column with getters only. Its values arrive through reflection
 * or deserialization, and ordinary callers cannot change them.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

public class MaterialColumnCourseVo implements Serializable {
    private String columnName;
    private long courseId;
    /**
     * modTime and pubTime are longs with no unit fixed by this class.
     */
    private long modTime;
    private int objType;
    /**
     * The price is kept as a ready-made string and is never parsed into a number here.
     */
    private String price2Str;
    private long pubTime;
    private String smallIcon;
    private String title;

    public String getColumnName() {
        return columnName;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getModTime() {
        return modTime;
    }

    public int getObjType() {
        return objType;
    }

    public String getPrice2Str() {
        return price2Str;
    }

    public long getPubTime() {
        return pubTime;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }
}
