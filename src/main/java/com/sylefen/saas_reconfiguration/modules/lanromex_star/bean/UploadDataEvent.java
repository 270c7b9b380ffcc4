/*
 * No setter exists, so the outcome fixed in the constructor cannot change afterwards.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

/**
 * Posted on the event bus when an upload of data has ended, telling whether it succeeded.
 */
public class UploadDataEvent implements Serializable {
    private boolean succeed;

    public UploadDataEvent(boolean succeed) {
        this.succeed = succeed;
    }

    public boolean isSucceed() {
        return succeed;
    }
}
