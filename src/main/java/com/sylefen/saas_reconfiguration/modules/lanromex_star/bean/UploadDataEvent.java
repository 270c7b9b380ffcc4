package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

public class UploadDataEvent implements Serializable {
    private boolean succeed;

    public boolean isSucceed() {
        return succeed;
    }
}
