/*
 * Single-field holder for the token string, with no other match data.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * Answer while waiting for an opponent: the token to report the match status with.
 */
public class PkMatchQueuingVo implements Serializable {

    /**
     * Kept as an opaque string.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
