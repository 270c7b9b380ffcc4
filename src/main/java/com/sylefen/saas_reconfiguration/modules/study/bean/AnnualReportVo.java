/*
 * Read-only serializable pair of entrance and image strings; both stay null unless filled by
 * reflection or deserialization.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class AnnualReportVo implements Serializable {
    private String entrance;
    private String image;

    public String getEntrance() {
        return entrance;
    }

    public String getImage() {
        return image;
    }
}
