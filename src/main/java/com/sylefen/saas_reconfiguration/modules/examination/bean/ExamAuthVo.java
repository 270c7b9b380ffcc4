/*
 * Holds a single ticket string as a serializable value, set and read through one getter and setter
 * pair.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

public class ExamAuthVo implements Serializable {
    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
