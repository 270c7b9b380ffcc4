/*
 * Read-only serializable wrapper pairing a content flag string with a list of NewSeriesVo; both
 * stay null unless filled reflectively.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;
import java.util.List;

public class ClassOrSeriesVo implements Serializable {
    private String contentFlag; // "CLASS" or "SERIES"
    private List<NewSeriesVo> contentInfo;

    public String getContentFlag() {
        return contentFlag;
    }

    public List<NewSeriesVo> getContentInfo() {
        return contentInfo;
    }
}
