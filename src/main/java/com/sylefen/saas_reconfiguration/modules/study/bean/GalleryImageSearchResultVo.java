package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class GalleryImageSearchResultVo implements Serializable {
    private String hasResult;
    private long imgId;

    public String getHasResult() {
        return hasResult;
    }

    public long getImgId() {
        return imgId;
    }
}
