/*
 * A LiteOrm row in table video_watch_history with an auto-assigned id. The url can only be set,
 * while the stop point can be both set and read back.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

/**
 * Where the user stopped watching a video (milliseconds), by video url.
 */
@Table("video_watch_history")
public class VideoWatchHistoryVo implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String videoUrl;
    /**
     * Held as int milliseconds, it tops out at 2^31-1, about 24.8 days.
     */
    private int watchTime;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }
}
