/*
 * Plain public-field holder; accountType and userStatus are strings, so any check on them compares
 * text.
 */
package com.pingan.base.module.http.model;

/**
 * One account of the user in a company, as sign-in answers list them (userArr).
 */
public class UserInformation {
    public String userId;
    public String userName;
    public String realName;
    public String enterpriseId;
    public String enterpriseName;
    public String accountType;
    public String userStatus;
}
