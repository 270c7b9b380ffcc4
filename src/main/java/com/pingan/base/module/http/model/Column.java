/*
 * Plain data holder grouping a column's id, name and type with its elements; data stays null until
 * assigned.
 */
package com.pingan.base.module.http.model;

import java.util.List;

/**
 * A column of the home page with its first elements.
 */
public class Column {
    public String columnId;
    public String columnName;
    public String type;
    public List<ColumnElement> data;
}
