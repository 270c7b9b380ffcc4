/*
 * Serializable choice item: id, title, double score and an int selected flag. Only selected has a
 * setter; the other fields change only through the public fields.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class FieldItemVo implements Serializable {

    public long id;
    public String itemTitle;
    public double score;
    public int selected;

    public long getId() {
        return id;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public double getScore() {
        return score;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
