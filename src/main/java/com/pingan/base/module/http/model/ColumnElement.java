/*
 * Plain data holder with public string fields; desc is the only field beyond those Banner carries.
 */
package com.pingan.base.module.http.model;

/**
 * One element (course, live, article...) shown in a home column.
 */
public class ColumnElement {
    public String id;
    public String title;
    public String imgUrl;
    public String type;
    public String linkUrl;
    public String desc;
}
