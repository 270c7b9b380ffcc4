package com.pingan.zhiniao.ui.labelseletion.model;

/**
 * A label that the label selection list can show.
 */
public interface Label {
}
