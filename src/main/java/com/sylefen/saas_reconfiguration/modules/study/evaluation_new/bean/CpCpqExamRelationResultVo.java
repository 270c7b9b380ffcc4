/*
 * Mutable serializable link from one exam id to the CpCpqModelResultVo entries under it;
 * CpCpqResultVo holds a list of these.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;
import java.util.List;

public class CpCpqExamRelationResultVo implements Serializable {
    private long examId;
    /**
     * The setter keeps the caller's list reference.
     */
    private List<CpCpqModelResultVo> cpCpqModelResultVos;

    public long getExamId() {
        return examId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public List<CpCpqModelResultVo> getCpCpqModelResultVos() {
        return cpCpqModelResultVos;
    }

    public void setCpCpqModelResultVos(List<CpCpqModelResultVo> cpCpqModelResultVos) {
        this.cpCpqModelResultVos = cpCpqModelResultVos;
    }
}
