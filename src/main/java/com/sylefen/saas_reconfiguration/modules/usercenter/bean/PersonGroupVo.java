/*
 * Holds one group entry with a string id, name, description and logo URL, offering public fields
 * plus getter/setter pairs. The id is a String, not a long like many ids in this package, so
 * comparisons must use equals rather than ==.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 个人所属集团: a group the user can switch to.
 */
public class PersonGroupVo implements Serializable {

    public String id;
    public String name;
    public String description;
    /**
     * logoUrl is stored exactly as given, with no validation here.
     */
    public String logoUrl;

    public PersonGroupVo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
