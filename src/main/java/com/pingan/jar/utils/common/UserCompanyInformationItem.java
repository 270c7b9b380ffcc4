/*
 * A plain serializable holder of four public string fields, with no checks and no methods.
 */
package com.pingan.jar.utils.common;

import java.io.Serializable;

/**
 * One company account of the signed-in user (LoginItem.listuserArr); status is one of
 * LoginItem.USER_STATUS_*.
 */
public class UserCompanyInformationItem implements Serializable {

    public String companyId;
    public String companyName;
    public String umId;
    public String status;
}
