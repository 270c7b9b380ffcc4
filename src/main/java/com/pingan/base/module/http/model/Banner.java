/*
 * Plain data holder with public string fields; type is free text, not an enum.
 */
package com.pingan.base.module.http.model;

/**
 * A banner of the home page: its image and where a tap leads.
 */
public class Banner {
    public String id;
    public String title;
    public String imgUrl;
    public String linkUrl;
    public String type;
}
