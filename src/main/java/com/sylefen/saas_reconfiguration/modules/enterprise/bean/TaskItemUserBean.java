/*
 * Serializable record of one user's work on a task item: a completion rate, an image URL set kept
 * as a single String, remarks and an address, each with a getter and a setter over the public
 * field.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.bean;

import java.io.Serializable;

public class TaskItemUserBean implements Serializable {

    /**
     * Stored as a plain int with no range check, so the setter accepts any value, negatives
     * included.
     */
    public int completionRate;
    public String imageUrlSet;
    public String remarks;
    public String address;

    public int getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(int completionRate) {
        this.completionRate = completionRate;
    }

    public String getImageUrlSet() {
        return imageUrlSet;
    }

    public void setImageUrlSet(String imageUrlSet) {
        this.imageUrlSet = imageUrlSet;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
