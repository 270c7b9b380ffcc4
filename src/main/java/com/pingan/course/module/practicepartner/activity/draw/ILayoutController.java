/*
 * Gives the step manager and its views the host's size, text creation from JSON, a replay-end
 * signal and undo state.
 */
package com.pingan.course.module.practicepartner.activity.draw;

public interface ILayoutController {
    int getLayoutWidth();

    int getLayoutHeight();

    void finishCalculate();

    void addDragStretchTextView(String json,float scaleX,float scaleY);

    DrawingStepManager getStepManager();

    boolean canUndo();
}
