/*
 * Handles the reply to a favourite request. On success it calls refreshAfterAppraise, clears the
 * course's favourite flag and sets the collect icon and text from that flag. On failure it calls
 * refreshAfterAudio and shows the error.
 */
package app.course.info;

import com.sylefen.manager_dhcx.R;

import app.http.callbacks.HttpCallback;

class FavoriteCallback extends HttpCallback {

    private final CourseInfoFragment course;

    protected FavoriteCallback(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onSuccess(String responseString, int errorCode, String errorMessage) {
        course.refreshAfterAppraise();
        // The course is no longer a favourite; the collect button follows the flag.
        course.getCourse2().setHasFavrited(false);
        // A set flag pairs the selected icon with one label, and a cleared flag pairs the
        // unselected icon with the other.
        if (course.getCourse2().isHasFavrited()) {
            course.getCollectIcon().setSelected(true);
            course.getCollectText().setText(course.getString(R.string.course_info_activity_013));
        } else {
            course.getCollectIcon().setSelected(false);
            course.getCollectText().setText(course.getString(R.string.course_info_activity_014));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        course.refreshAfterAudio();
        course.showCollectError(errorMessage);
    }
}
