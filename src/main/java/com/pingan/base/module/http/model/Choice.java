/*
 * Plain data holder with only public string fields, the same set Banner has.
 */
package com.pingan.base.module.http.model;

/**
 * A recommended ("choice") item of the home page.
 */
public class Choice {
    public String id;
    public String title;
    public String imgUrl;
    public String type;
    public String linkUrl;
}
