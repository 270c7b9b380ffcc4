/*
 * Keeps one watch-time value per video URL in the local database. saveWatchTime updates the first
 * row that matches the URL or inserts a new one, and getWatchTime reads the value back, returning
 * 0 when no row exists. saveWatchProgress only delegates to saveWatchTime.
 */
package app.study.course;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.sylefen.saas_reconfiguration.modules.course.bean.VideoWatchHistoryVo;

import java.util.List;

import app.ui.util.LocalDbHelper;

public class VideoWatchUtils {


    public static void saveWatchTime(String videoUrl, int watchTime) {
        List<VideoWatchHistoryVo> vos = (List<VideoWatchHistoryVo>) LocalDbHelper.getDatabase().query(new QueryBuilder(VideoWatchHistoryVo.class).whereEquals("videoUrl", videoUrl));
        // Only the first matching row is updated; any other rows with the same URL keep their old
        // value.
        if (vos != null && vos.size() > 0) {
            VideoWatchHistoryVo videoWatchHistoryVo = vos.get(0);
            videoWatchHistoryVo.setWatchTime(watchTime);
            LocalDbHelper.getDatabase().update(videoWatchHistoryVo);

        } else {
            VideoWatchHistoryVo newVideoWatchHistoryVo = new VideoWatchHistoryVo();
            newVideoWatchHistoryVo.setVideoUrl(videoUrl);
            newVideoWatchHistoryVo.setWatchTime(watchTime);
            LocalDbHelper.getDatabase().save(newVideoWatchHistoryVo);
        }

    }


    /**
     * A null first entry in the result is also treated as having no history, which gives 0.
     */
    public static int getWatchTime(String videoUrl) {
        List<VideoWatchHistoryVo> vos = (List<VideoWatchHistoryVo>) LocalDbHelper.getDatabase().query(new QueryBuilder(VideoWatchHistoryVo.class).whereEquals("videoUrl", videoUrl));

        if (vos != null && vos.size() > 0) {
            VideoWatchHistoryVo videoWatchHistoryVo = vos.get(0);
            if (videoWatchHistoryVo != null) {
                return videoWatchHistoryVo.getWatchTime();
            }
        }
        return 0;
    }

    public static void saveWatchProgress(String videoUrl, int watchTime) {
        saveWatchTime(videoUrl, watchTime);
    }
}
