/*
 * Holds the name and picture path of one certificate and an int flag for whether it is held.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * A certificate given for a game; isObtain 1 when the user has it.
 */
public class CertificateQuestVo implements Serializable {

    private String certificateName;
    private String certificatePicPath;
    /**
     * Kept as an int rather than a boolean, so values other than 0 and 1 pass through unchecked.
     * It reads 0 until set.
     */
    private int isObtain;

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificatePicPath() {
        return certificatePicPath;
    }

    public void setCertificatePicPath(String certificatePicPath) {
        this.certificatePicPath = certificatePicPath;
    }

    public int getIsObtain() {
        return isObtain;
    }

    public void setIsObtain(int isObtain) {
        this.isObtain = isObtain;
    }
}
