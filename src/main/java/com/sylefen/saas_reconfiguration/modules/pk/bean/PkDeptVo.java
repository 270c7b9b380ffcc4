/*
 * Plain id and name pair, with no behaviour beyond getters and setters.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * A department to filter the PK rank by.
 */
public class PkDeptVo implements Serializable {

    /**
     * Key of the department; name is only its label.
     */
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
