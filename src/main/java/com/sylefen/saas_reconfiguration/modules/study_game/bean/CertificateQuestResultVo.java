/*
 * Pairs an int result code with the list of certificates it covers. Nothing here checks the code
 * against the list.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Certificates won by a pass; code 0 or 1 means there are some to show.
 */
public class CertificateQuestResultVo implements Serializable {

    private int code;
    /**
     * Stored by reference and null until set, so readers should check for null before looping.
     */
    private List<CertificateQuestVo> certificateList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CertificateQuestVo> getCertificateList() {
        return certificateList;
    }

    public void setCertificateList(List<CertificateQuestVo> certificateList) {
        this.certificateList = certificateList;
    }
}
