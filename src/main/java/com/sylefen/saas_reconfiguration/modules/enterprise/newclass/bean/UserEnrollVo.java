/*
 * Enrollment result holding only an int passState, read through its getter.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class UserEnrollVo implements Serializable {

    public int passState;

    public int getPassState() {
        return passState;
    }
}
