/*
 * Records one courseware download: its progress, sizes, local path, and the state of its
 * compression and encryption. Each state is an int taken from one of the constant groups below.
 * The groups are separate numbering schemes that reuse the same numbers, so a value means
 * something only next to its own field: downState, compressState or encryptState. Apart from plain
 * accessors the class has no logic. CoursewareItem.getDownloadState compares its own state against
 * DOWNLOAD_SUCCESS from here.
 */
package com.pingan.base.bean;

//课程下载数据库实体类
public class DownloadCourseInfo {
    // 解压状态
    public static final int SOURCE = 0;// 源文件
    public static final int COMPRESSED = 1;// 压缩完成
    public static final int COMPRESSING = 3;//压缩中
    /**
     * Shares 0 with SOURCE, so a compressState of 0 covers both an untouched source file and a
     * finished decompression.
     */
    public static final int DECOMPRESSED = 0;//解压完成
    public static final int DECOMPRESSING = 2;//解压中
    /**
     * ENCRYPTED2 (6) and DECRYPTED2 (5) belong to the compression group and are distinct from
     * ENCRYPTED (2) and DECRYPTED (1) in the encryption group.
     */
    public static final int ENCRYPTED2 = 6;// 加密完成
    public static final int DECRYPTED2 = 5;//解密完成

    // 加解密状态
    public static final int DECRYPTED = 1;//解密完成
    /**
     * ENCRYPTED has the same value, 2, as DECOMPRESSING, so these constants must be compared only
     * with encryptState.
     */
    public static final int ENCRYPTED = 2;// 加密完成
    public static final int DECRYPTING = 3;//解密中
    public static final int ENCRYPTING = 4;//加密中

    // 下载状态
    public static final int DOWNLOADING = 1;//下载中
    public static final int PAUSE_DOWNLOAD = 2;//暂停
    public static final int DOWNLOAD_SUCCESS = 3;//下载成功
    public static final int WAIT_DOWNLOAD = 4;//等待下载
    public static final int UN_DOWNLOAD = 5;//待下载
    /**
     * DOWNLOAD_FAIL is 7 and RE_DOWNLOAD is 6. The stored numbers, not the declaration order, are
     * what get compared.
     */
    public static final int DOWNLOAD_FAIL = 7;//下载失败
    public static final int RE_DOWNLOAD = 6;//重新下载

    public int downId;//下载ID

    /**
     * A new record starts as WAIT_DOWNLOAD (4), not 0.
     */
    public int downState = WAIT_DOWNLOAD;//状态

    public long totalSize;//文件大小

    public int downloadSize;//文件已经下载大小

    public String classId;//课件ID

    /**
     * Capitalised field name; getCourseId and setCourseId are its accessors.
     */
    public String CourseId;

    public String className;//课件名字

    public String classType;//课件类型

    public String downloadUrl;//下载地址

    public String downPath;//课件本地存储地址

    public String isRequired;//是否必修

    public String clssUrl;

    public int model;//模块

    public String orientation;//课件横竖屏

    public String type;

    /**
     * A boxed Boolean that starts as false. setIslearned accepts null, and unboxing a null value
     * throws NullPointerException.
     */
    public Boolean islearned = false;//是否已学习

    /**
     * Has no initializer, so it starts at 0, the value the compression constants name both SOURCE
     * and DECOMPRESSED.
     */
    public int compressState;//文件解压缩状态

    /**
     * Also starts at 0, a value that no encryption constant uses.
     */
    public int encryptState;//文件加密解密状态

    public String flag;

    public int select = 0;

    public boolean decompressed;

    /**
     * Seeking is allowed by default.
     */
    public boolean canSeek = true;

    public String image;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public boolean isDecompressed() {
        return decompressed;
    }

    public void setDecompressed(boolean decompressed) {
        this.decompressed = decompressed;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getEncryptState() {
        return encryptState;
    }

    public void setEncryptState(int encryptState) {
        this.encryptState = encryptState;
    }

    public int getCompressState() {
        return compressState;
    }

    public void setCompressState(int compressState) {
        this.compressState = compressState;
    }

    public int getDownId() {
        return downId;
    }

    public void setDownId(int downId) {
        this.downId = downId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getClssUrl() {
        return clssUrl;
    }

    public void setClssUrl(String clssUrl) {
        this.clssUrl = clssUrl;
    }

    public Boolean getIslearned() {
        return islearned;
    }

    public void setIslearned(Boolean islearned) {
        this.islearned = islearned;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public boolean isCanSeek() {
        return canSeek;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

}
