/*
 * Runs once per second for the session in currentKey. It adds one second to that session's
 * read-time record, or creates the record on the first tick. Unless the key's flag marks a
 * concluded read, it also adds speed-scaled already-read progress. When that progress reaches its
 * submit condition, it submits the mark-read once. The map key always comes from currentKey, while
 * new records take the course id and start captured when the ticker was built.
 */
package app.study.course;

import android.util.Log;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseAlreadyReadTimeVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseReadTimeVo;

import org.joda.time.DateTime;

import app.preferences.UserPrefs;
import io.reactivex.functions.Consumer;

public final class ReadTimeTicker implements Consumer<Long> {

    /**
     * Applied only when a brand-new already-read record is created.
     */
    public final boolean alreadyRead;
    /**
     * Copied onto the already-read record only when it is above 0, so the 0 passed on resume
     * leaves a stored condition in place.
     */
    public final long submitConditionTime;
    public final String courseId;
    public final long start;

    public ReadTimeTicker(String courseId, long start, boolean alreadyRead, long submitConditionTime) {
        this.courseId = courseId;
        this.start = start;
        this.alreadyRead = alreadyRead;
        this.submitConditionTime = submitConditionTime;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        if (CourseReadTimeUtils.getReadTimeMap().containsKey(CourseReadTimeUtils.getCurrentKey())) {
            final CourseReadTimeVo readTimeVo = (CourseReadTimeVo) CourseReadTimeUtils.getReadTimeMap().get(CourseReadTimeUtils.getCurrentKey());
            readTimeVo.setDuration(readTimeVo.getDuration() + 1);
            // End is refreshed every tick, so it holds the time of the most recent counted second.
            readTimeVo.setEnd(new DateTime().getMillis());
            Log.d("CourseReadTimeUtils", "ReadCourseTimer1(" + CourseReadTimeUtils.getCurrentKey() + "):" + readTimeVo.getDuration());
        } else {
            final CourseReadTimeVo timeVo = new CourseReadTimeVo();
            timeVo.setCourseId(courseId);
            timeVo.setUserId(UserPrefs.getUserId());
            timeVo.setStart(start);
            timeVo.setEnd(new DateTime().getMillis());
            timeVo.setDuration(1);
            CourseReadTimeUtils.getReadTimeMap().put(CourseReadTimeUtils.getCurrentKey(), timeVo);
            Log.d("CourseReadTimeUtils", "ReadCourseTimer1(" + CourseReadTimeUtils.getCurrentKey() + "):" + 1);
        }
        if (CourseReadTimeUtils.getAlreadyReadFlags().containsKey(CourseReadTimeUtils.getCurrentKey())
                && !(Boolean) CourseReadTimeUtils.getAlreadyReadFlags().get(CourseReadTimeUtils.getCurrentKey())) {
            // 处理已读
            if (CourseReadTimeUtils.getAlreadyReadMap().containsKey(CourseReadTimeUtils.getCurrentKey())) {
                final CourseAlreadyReadTimeVo alreadyVo = (CourseAlreadyReadTimeVo) CourseReadTimeUtils.getAlreadyReadMap().get(CourseReadTimeUtils.getCurrentKey());
                // Each second adds one times the playback speed; for example, duration 10 at speed
                // 1.5 becomes 11.5.
                final float duration = (float) alreadyVo.getDuration() + 1 * alreadyVo.getSpeed();
                alreadyVo.setDuration(duration);
                final long submitCondition = alreadyVo.getSubmitConditionTime();
                // A condition of 0 never triggers a submit, and setting the submitted flag before
                // the call stops the next tick from submitting again.
                if (submitCondition > 0 && duration >= submitCondition && !alreadyVo.isSubmitAlreadyRead()) {
                    // 提交接口
                    alreadyVo.setSubmitAlreadyRead(true);
                    CourseReadTimeUtils.submitAlreadyCourse(alreadyVo, start);
                }
                Log.d("CourseReadTimeUtils", "ReadCourseTimer2(" + CourseReadTimeUtils.getCurrentKey() + "):" + alreadyVo.getDuration());
            } else {
                // First tick for this key: progress saved by earlier sessions of the course is
                // loaded and continued, and no submit check runs on this tick.
                CourseAlreadyReadTimeVo alreadyReadTimeVo = CourseReadTimeUtils.queryAlreadyReadVo(courseId);
                if (alreadyReadTimeVo == null) {
                    alreadyReadTimeVo = new CourseAlreadyReadTimeVo();
                    alreadyReadTimeVo.setCourseId(courseId);
                    alreadyReadTimeVo.setUserId(UserPrefs.getUserId());
                    alreadyReadTimeVo.setDuration(1);
                    alreadyReadTimeVo.setAlreadyRead(alreadyRead);
                } else {
                    alreadyReadTimeVo.setDuration(alreadyReadTimeVo.getDuration() + 1);
                    // A loaded record restarts at speed 1 until setSpeed changes it.
                    alreadyReadTimeVo.setSpeed(1f);
                }
                if (submitConditionTime > 0) {
                    alreadyReadTimeVo.setSubmitConditionTime(submitConditionTime);
                }
                CourseReadTimeUtils.getAlreadyReadMap().put(CourseReadTimeUtils.getCurrentKey(), alreadyReadTimeVo);
                Log.d("CourseReadTimeUtils", "ReadCourseTimer2(" + CourseReadTimeUtils.getCurrentKey() + "):" + alreadyReadTimeVo.getDuration());
            }
        }
    }
}
