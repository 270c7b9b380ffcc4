/*
 * Holds one courseware entry's metadata, download progress and playback flags as public fields
 * with matching getters and setters. Only two accessors add logic. setClassId keeps the current
 * value when given an empty id. getDownloadState checks the local file through DeviceUtils before
 * reporting a finished download. The download state uses the numbering defined in
 * DownloadCourseInfo, so both types must agree on those constants.
 */
package com.pingan.base.bean;

import android.text.TextUtils;

import com.pingan.base.util.DeviceUtils;

public class CoursewareItem {

    /**
     * Every field is public, so code that reads or writes a field directly skips the empty-id
     * guard in setClassId and the file check in getDownloadState.
     */
    public String courseId;
    public String classId;
    public String title;
    /**
     * Holds DownloadCourseInfo download-state values; read it through getDownloadState so that a
     * missing local file is taken into account.
     */
    public int downloadState;
    public String downloadUrl;
    public String localFilePath;
    public String image;
    public String publishDate;
    public boolean enableDownload;
    public boolean decompressed;
    public int model;
    public String flag;
    public String type;
    public String orientation;
    public String classUrl;//课件播放的url
    public int checkStatus;
    public int classPV;
    /**
     * Starts as an empty string rather than null, so callers can compare it without a null check
     * until a setter stores null.
     */
    public String comFrom = "";
    /**
     * Seeking is allowed by default until the flag is set false.
     */
    public boolean canSeek = true;

    public boolean isRated;

    public boolean isSupervise;

    public boolean isRated() {
        return isRated;
    }

    public void setRated(boolean rated) {
        isRated = rated;
    }

    public boolean isSupervise() {
        return isSupervise;
    }

    public void setSupervise(boolean supervise) {
        isSupervise = supervise;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        // A null or empty id leaves the previous value in place: after setClassId("a1"),
        // setClassId("") still leaves "a1".
        if (TextUtils.isEmpty(classId)) {
            return;
        }
        this.classId = classId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only DOWNLOAD_SUCCESS (3) triggers the disk check. State 3 with no file at localFilePath
     * returns 0. Any other state, such as DOWNLOADING (1), is returned as stored without touching
     * the disk.
     */
    public int getDownloadState() {
        // 已下载但本地文件不存在时，视为未下载
        if (downloadState == DownloadCourseInfo.DOWNLOAD_SUCCESS &&
                !DeviceUtils.FileUtils.isFileExist(localFilePath)) {
            return 0;
        }
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public boolean isEnableDownload() {
        return enableDownload;
    }

    public void setEnableDownload(boolean enableDownload) {
        this.enableDownload = enableDownload;
    }

    public boolean isDecompressed() {
        return decompressed;
    }

    public void setDecompressed(boolean decompressed) {
        this.decompressed = decompressed;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isLearned() {
        return isLearned;
    }

    public void setLearned(boolean learned) {
        isLearned = learned;
    }

    /**
     * Declared after its accessors, which Java allows; it starts false.
     */
    public boolean isLearned;

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getClassUrl() {
        return classUrl;
    }

    public void setClassUrl(String classUrl) {
        this.classUrl = classUrl;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getClassPV() {
        return classPV;
    }

    public void setClassPV(int classPV) {
        this.classPV = classPV;
    }

    public String getComFrom() {
        return comFrom;
    }

    public void setComFrom(String comFrom) {
        this.comFrom = comFrom;
    }

    public boolean isCanSeek() {
        return canSeek;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }
}
