/*
 * A row is built either as a label row, whose title stays null, or as a title row, whose label
 * stays null. setItemType lets a row move between groups in place.
 */
package com.pingan.zhiniao.ui.labelseletion.model;

/**
 * One row of the label selection list: a label or a title, and its item type
 * (1 unselected, 2 unselected title, 3 selected, 4 always selected, 5 selected title).
 */
public class LabelSelectionItem<T> {

    private int itemType;
    private T label;
    private String title;

    public LabelSelectionItem(int itemType, T label) {
        this.itemType = itemType;
        this.label = label;
    }

    public LabelSelectionItem(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public T getLabel() {
        return label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
