package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;
import java.util.List;

public class ClassOrSeriesVo implements Serializable {
    private int contentFlag;
    private List<NewSeriesVo> contentInfo;

    public int getContentFlag() {
        return contentFlag;
    }

    public List<NewSeriesVo> getContentInfo() {
        return contentInfo;
    }
}
