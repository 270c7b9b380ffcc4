package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

public class UserLibraryVo implements Serializable {
    private long libraryId;
    private int state;

    public long getLibraryId() {
        return libraryId;
    }

    public int getState() {
        return state;
    }
}
