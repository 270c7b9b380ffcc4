/*
 * Five row kinds: a title kind and a label kind for each of the two groups, plus the fixed
 * always-selected kind.
 */
package com.pingan.zhiniao.ui.labelseletion.model;

/**
 * Kinds of rows in the label selection list.
 */
public enum LabelType {
    /** Title row above the selected labels. */
    SELECTED_TITLE,
    SELECTED,
    /** Title row above the unselected labels. */
    UNSELECTED_TITLE,
    UNSELECTED,
    /** Always selected; cannot be removed. */
    ALWAYS
}
