/*
 * Serializable read-only profile of one teacher: two long ids, name, label, description, head
 * image string and three int codes. With private fields, no setters and only the default
 * constructor, values can arrive only through reflection or Java deserialization. A plain new
 * TeacherVo() returns 0 or null from every getter.
 */
package com.sylefen.saas_reconfiguration.modules.valdetia.bean;

import java.io.Serializable;

public class TeacherVo implements Serializable {
    private String description;
    private long id;
    private int isOpenGuestbook;
    private String label;
    private String name;
    private int sex;
    private int type;
    private long userId;
    private String userhead;

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public int getIsOpenGuestbook() {
        return isOpenGuestbook;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserhead() {
        return userhead;
    }
}
