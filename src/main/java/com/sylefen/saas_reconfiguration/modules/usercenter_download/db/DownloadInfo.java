/*
 * Holds one course file download: the course and its id, the source url, the local folder and
 * store path, the file name and suffix, sizes, progress, status and owner ids. All fields are
 * private and reached through accessors, unlike the public-field beans elsewhere. currSize and
 * fileSize are longs, so sizes beyond the int range fit. Progress is kept in a separate float
 * field and is not computed from the sizes.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter_download.db;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import java.io.Serializable;
import java.util.Date;

public class DownloadInfo implements Serializable {
    /**
     * course and courseId are set separately, so this class does not keep them matching.
     */
    private CourseVo course;
    private String courseId;
    private Date createTime;
    private long currSize;
    private String fileName;
    private long fileSize;
    private String folder;
    private int id;
    private String orgId;
    /**
     * The setter keeps whatever progress value it is passed. If progress is derived from the
     * sizes, for example currSize 25 out of fileSize 100 being a quarter, guard against fileSize 0
     * first, because float division by zero gives NaN or Infinity.
     */
    private float progress;
    /**
     * status is a raw int, and this class does not define its values.
     */
    private int status;
    private String storePath;
    private String suffix;
    private String url;
    private String userId;

    public CourseVo getCourse() {
        return course;
    }

    public void setCourse(CourseVo course) {
        this.course = course;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public long getCurrSize() {
        return currSize;
    }

    public void setCurrSize(long currSize) {
        this.currSize = currSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getId() {
        return id;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStorePath() {
        return storePath;
    }

    public void setStorePath(String storePath) {
        this.storePath = storePath;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
