/*
 * Carries the message from a refused call; msg is public and has a getter but no setter.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;

/**
 * The body of a refused call (HTTP 401): the message to show before signing in again.
 */
public class AuthErrorBean implements Serializable {

    public String msg;

    public String getMsg() {
        return msg;
    }
}
