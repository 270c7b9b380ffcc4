/*
 * Serializable descriptor of one entry in a field's valueList: an id, a name, a url, a file type
 * string, a cover image string, two longs (length and time) and a department path. Every field has
 * a getter and a setter that store the value as is.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class ComplexFieldVo implements Serializable {

    public long id;
    public String name;
    public String url;
    public String fileType;
    public String coverImg;
    /**
     * length and time carry no unit here; this class only stores them.
     */
    public long length;
    public long time;
    /**
     * deptPath is a free string that is never split or checked here.
     */
    public String deptPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDeptPath() {
        return deptPath;
    }

    public void setDeptPath(String deptPath) {
        this.deptPath = deptPath;
    }
}
