package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

public class OffLineLibrary implements Serializable {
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
