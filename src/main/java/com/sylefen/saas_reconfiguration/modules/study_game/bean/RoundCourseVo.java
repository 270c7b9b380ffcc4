/*
 * Holds the title and column name shown for one course row of a round. Both strings are null until
 * set.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * A course of a game round.
 */
public class RoundCourseVo implements Serializable {

    private String title;
    private String columnName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
