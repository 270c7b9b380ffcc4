/*
 * Toggles course audio. Playing audio is paused; otherwise the first press loads the course's
 * resource URL and later presses resume play. Any press clears isFirstLoad, and tracking goes
 * through the fragment's data helper.
 */
package app.course.info;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener {

    private final CourseInfoFragment course;

    protected PlayToggleClickListener(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        boolean isPlay = course.getAudioPlayer().isPlaying();
        if (isPlay) {
            course.isFirstLoad = false;
            course.getAudioPlayer().pause();
            course.getDataHelper().trackPause();
        } else {
            if (course.isFirstLoad) {
                course.isFirstLoad = false;
                course.getAudioPlayer().loadSource(course.getResUrl());
            } else {
                course.getAudioPlayer().play();
            }
            course.getDataHelper().trackResume();
            course.getDataHelper().trackPlayStart();
        }
    }
}
