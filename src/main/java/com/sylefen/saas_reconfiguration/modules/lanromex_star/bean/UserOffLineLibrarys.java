/*
 * Wraps an array of OffLineLibrary records in one object that is written only through its setter.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

public class UserOffLineLibrarys implements Serializable {
    private OffLineLibrary[] offLineLibrarys;

    /**
     * Stores the array by reference, so later changes to the caller's array elements appear here.
     */
    public void setOffLineLibrarys(OffLineLibrary[] offLineLibrarys) {
        this.offLineLibrarys = offLineLibrarys;
    }
}
