package com.pingan.zhiniao.ui.labelseletion;

/**
 * Switches the label list between viewing and editing.
 */
public interface LabelEditHelper {

    /**
     * @param label what started the change (passed on to the setup)
     */
    void changeEditState(boolean editing, String label);

    /**
     * How many labels are not selected.
     */
    int getUnSelectCount();
}
