/*
 * Describes one task form field. All fields are public and have getters, and only defaultValue and
 * selectedItems have setters.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FormElementsBean implements Serializable {

    public String id;
    public String type;
    public String label;
    public String defaultValue;
    /**
     * readonly and required are text, so checks must compare strings rather than test booleans.
     */
    public String readonly;
    public String required;
    public ArrayList<String> items;
    /**
     * Nothing here keeps selectedItems a subset of items.
     */
    public ArrayList<String> selectedItems;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getReadonly() {
        return readonly;
    }

    public String getRequired() {
        return required;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public ArrayList<String> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setSelectedItems(ArrayList<String> selectedItems) {
        this.selectedItems = selectedItems;
    }
}
