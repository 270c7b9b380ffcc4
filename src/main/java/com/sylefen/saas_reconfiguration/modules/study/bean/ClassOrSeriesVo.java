package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class ClassOrSeriesVo implements Serializable {
    private int contentFlag;
    private String contentInfo;

    public int getContentFlag() {
        return contentFlag;
    }

    public String getContentInfo() {
        return contentInfo;
    }
}
