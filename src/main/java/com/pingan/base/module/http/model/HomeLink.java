/*
 * Plain public-field holder for one link, with name and iconUrl rather than title and imgUrl.
 */
package com.pingan.base.module.http.model;

/**
 * A shortcut link of the home page.
 */
public class HomeLink {
    public String id;
    public String name;
    public String iconUrl;
    public String linkUrl;
}
