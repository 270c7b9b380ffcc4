/*
 * Litesuits ORM entity for one scanned picture: the stored path and creation time in milliseconds,
 * plus a display label that is not persisted.
 */
package com.sylefen.saas_reconfiguration.modules.study.db;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A picture taken or picked for the picture scan, kept locally for the scan history (table
 * picture_scan_record); timeInFormat is the day label the history groups by.
 */
@Table("picture_scan_record")
public class PictureScanRecord implements Serializable {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private long id;
    @Column("_path")
    private String path;
    @Column("_time")
    private long time;
    @Ignore
    private String timeInFormat;

    /**
     * Leaves path null and time 0.
     */
    public PictureScanRecord() {
    }

    public PictureScanRecord(String path) {
        this.path = path;
        // Takes epoch milliseconds at construction, so time records when the object was made, not
        // when it was saved.
        this.time = System.currentTimeMillis();
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getTimeInFormat() {
        return timeInFormat;
    }

    public void setTimeInFormat(String timeInFormat) {
        this.timeInFormat = timeInFormat;
    }
}
