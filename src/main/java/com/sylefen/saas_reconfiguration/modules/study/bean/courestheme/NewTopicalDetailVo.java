/*
 * Read-only serializable detail of one course theme: a description, a detail icon, teacher
 * identity fields and the theme name.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean.courestheme;

import java.io.Serializable;

public class NewTopicalDetailVo implements Serializable {
    private String description;
    private String detailIconUrl;
    /**
     * An int flag rather than a boolean, so callers compare it against numeric values; it defaults
     * to 0.
     */
    private int showSmallIcon;
    private String teacherHead;
    private long teacherId;
    private String teacherName;
    /**
     * Also an int whose codes are not defined in this class.
     */
    private int teacherSex;
    private String topicalName;

    public String getDescription() {
        return description;
    }

    public String getDetailIconUrl() {
        return detailIconUrl;
    }

    public int getShowSmallIcon() {
        return showSmallIcon;
    }

    public String getTeacherHead() {
        return teacherHead;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTeacherSex() {
        return teacherSex;
    }

    public String getTopicalName() {
        return topicalName;
    }
}
