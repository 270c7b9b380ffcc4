/*
 * Runs every three seconds while a session is timed, using whatever currentKey holds at that tick.
 * It writes the session's read-time record to the local database. Unless the key's flag is true,
 * it also writes still-pending already-read progress, skipping progress already reached or
 * submitted.
 */
package app.study.course;

import android.util.Log;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseAlreadyReadTimeVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseReadTimeVo;

import io.reactivex.functions.Consumer;

public final class ReadTimeSaver implements Consumer<Long> {
    @Override
    public void accept(Long aLong) throws Exception {
        Log.d("CourseReadTimeUtils", "SaveDBTimer(" + CourseReadTimeUtils.getCurrentKey() + ")");
        if (CourseReadTimeUtils.getReadTimeMap().containsKey(CourseReadTimeUtils.getCurrentKey())) {
            CourseReadTimeUtils.saveReadTime((CourseReadTimeVo) CourseReadTimeUtils.getReadTimeMap().get(CourseReadTimeUtils.getCurrentKey()));
        }
        if (CourseReadTimeUtils.getAlreadyReadFlags().containsKey(CourseReadTimeUtils.getCurrentKey())
                && !(Boolean) CourseReadTimeUtils.getAlreadyReadFlags().get(CourseReadTimeUtils.getCurrentKey())) {
            if (CourseReadTimeUtils.getAlreadyReadMap().containsKey(CourseReadTimeUtils.getCurrentKey())) {
                final CourseAlreadyReadTimeVo alreadyVo = (CourseAlreadyReadTimeVo) CourseReadTimeUtils.getAlreadyReadMap().get(CourseReadTimeUtils.getCurrentKey());
                if (!alreadyVo.isAlreadyRead() && !alreadyVo.isSubmitAlreadyRead()) {
                    // 未达到已读、未提交过接口
                    CourseReadTimeUtils.saveAlreadyReadTime(alreadyVo);
                }
            }
        }
    }
}
