/*
 * Read-only serializable search reply: an int result flag and an image id string, with unset
 * fields staying 0 or null.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

public class GalleryImageSearchResultVo implements Serializable {
    private int hasResult;
    private String imgId;

    public int getHasResult() {
        return hasResult;
    }

    public String getImgId() {
        return imgId;
    }
}
