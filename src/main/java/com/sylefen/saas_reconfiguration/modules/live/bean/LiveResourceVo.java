/*
 * Holds one file's identity and properties, each settable: numeric id and uuid, an int format
 * code, original name, size, page count and URL.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * A file shown during a live (document pages as images).
 */
public class LiveResourceVo implements Serializable {

    private long id;
    private String uuid;
    /**
     * An int code to which this class attaches no meaning.
     */
    private int fileFormat;
    private String originalName;
    /**
     * A long, so sizes beyond the int limit of 2,147,483,647 fit. The unit is not fixed here.
     */
    private long size;
    /**
     * An int, unlike the String pages field of UserLibraryDetailVo. It reads 0 when unset.
     */
    private int pages;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
