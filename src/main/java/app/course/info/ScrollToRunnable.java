/*
 * Smoothly scrolls the fragment's scroll view to the stored vertical position, with the horizontal
 * offset kept at 0.
 */
package app.course.info;

class ScrollToRunnable implements Runnable {
    private final CourseInfoFragment course;
    private final int position;

    protected ScrollToRunnable(CourseInfoFragment course, int position) {
        this.course = course;
        this.position = position;
    }

    @Override
    public void run() {
        course.getScrollView().smoothScrollTo(0, position);
    }
}
