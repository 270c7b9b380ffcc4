package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

public class ExamPaperClassifyVo implements Serializable {
    private long classifyId;
    private String classifyName;

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}
