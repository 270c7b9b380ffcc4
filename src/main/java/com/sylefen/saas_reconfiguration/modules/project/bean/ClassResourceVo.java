/*
 * Public-field record of a class resource: display and original file names, a type id, a link and
 * a page count, exposed through getters only.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

public class ClassResourceVo implements Serializable {

    public String resName;
    public String originalName;
    /**
     * Raw int type code.
     */
    public int resTypeId;
    public String resUrl;
    public int pages;

    public String getResName() {
        return resName;
    }

    public String getOriginalName() {
        return originalName;
    }

    public int getResTypeId() {
        return resTypeId;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getPages() {
        return pages;
    }
}
