/*
 * Bridges audio player callbacks to the course fragment's read timer and tracking. onReady starts
 * the timer for the course id with the study start time and play position, and onPlay resumes it.
 * onPause and onComplete both pause it, and each callback also reports a tracking event through
 * the fragment.
 */
package app.course.info;

import app.audio.AudioPlayer2;
import app.study.course.CourseReadTimeUtils;

import org.joda.time.DateTime;

class AudioPlayListener extends AudioPlayer2.PlayerCallback {

    private final CourseInfoFragment course;

    protected AudioPlayListener(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onPlay() {
        super.onPlay();
        CourseReadTimeUtils.continueReadTimer2(course.getCourse2().getCourseId(),
                course.getStudyStartTime());
        course.trackResume("闯关详情", "音频继续");
    }

    @Override
    public void onPause() {
        super.onPause();

        CourseReadTimeUtils.pauseReadTimer2(course.getCourse2().getCourseId(), course.getStudyStartTime());
        course.trackPause("闯关详情", "音频暂停");
    }

    @Override
    public void onComplete() {
        super.onComplete();
        CourseReadTimeUtils.pauseReadTimer2(course.getCourse2().getCourseId(), course.getStudyStartTime());
        course.trackEnd("闯关详情", "音频结束");
    }

    @Override
    public void onReady() {
        // A negative start time counts as unset, so the first ready event stamps the current time
        // and later ones keep it. The book and read click handlers use the same check.
        if (course.getStudyStartTime() < 0) {
            course.setStudyStartTime(new DateTime().getMillis());
        }
        CourseReadTimeUtils.startReadTimer2(course.getCourse2().getCourseId(),
                course.getStudyStartTime(), course.getPlayPosition(), course.getCourse2().isHasReaded(), false);
        course.trackPlayStart("闯关详情", "播放音频");
    }
}
