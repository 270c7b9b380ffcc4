/*
 * Callbacks that report text movement and whether undo and redo are currently available.
 */
package com.pingan.course.module.practicepartner.activity.draw;

public interface StepListener {
    void textMoveListener();

    void canUndo(boolean canUndo);

    void canRedo(boolean canRedo);
}
