/*
 * Generic over the label type, so each list holds the caller's own label objects.
 */
package com.pingan.zhiniao.ui.labelseletion.listener;

import java.util.List;

/**
 * Told when editing ends, with the labels in their final groups and order.
 */
public interface OnEditFinishListener<T> {

    void onEditFinish(List<T> selected, List<T> unselected, List<T> alwaysSelected);
}
