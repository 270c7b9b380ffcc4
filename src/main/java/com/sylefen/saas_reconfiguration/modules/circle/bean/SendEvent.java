package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;

/**
 * Wraps one boolean success result that can be set by constructor or setter. The no-argument
 * constructor leaves it false.
 */
public class SendEvent implements Serializable {
    private boolean succeed;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public SendEvent() {
    }

    public SendEvent(boolean succeed) {
        this.succeed = succeed;
    }
}
