/*
 * Pairs a classify id with a name. The two-argument constructor fills both at once. The
 * no-argument constructor leaves classifyId at 0 and name null for the setters to fill later.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

public class ExamPaperClassifyVo implements Serializable {
    private long classifyId;
    private String name;

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declaring the two-argument constructor removes the implicit default one, so this empty
     * constructor is what still allows building the object blank.
     */
    public ExamPaperClassifyVo() {
    }

    public ExamPaperClassifyVo(long classifyId, String name) {
        this.classifyId = classifyId;
        this.name = name;
    }
}
