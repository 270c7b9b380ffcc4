/*
 * Records one offline read through setters only. The class never reads these values back itself.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import app.preferences.UserPrefs;

import java.io.Serializable;

/**
 * A data item (library) read offline, kept until it is sent (sendState 0 unsent).
 */
public class OffLineLibrary implements Serializable {
    /**
     * Has no setter, so it stays 0 unless reflection or deserialization sets it.
     */
    private int id;
    /**
     * Captured from UserPrefs each time the object is constructed. Java deserialization does not
     * rerun this initializer.
     */
    private String userId = UserPrefs.getUserId();
    private long libraryId;
    private long readTime;
    private int sendState;

    public void setLibraryId(long libraryId) {
        this.libraryId = libraryId;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }
}
