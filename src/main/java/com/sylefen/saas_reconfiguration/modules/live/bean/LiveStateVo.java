/*
 * Holds the state code of a live and the URL to play it, as a serializable pair with plain getters
 * and setters and no checks between them.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * State of a live and its play URL.
 */
public class LiveStateVo implements Serializable {

    private int state;
    private String playUrl;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
