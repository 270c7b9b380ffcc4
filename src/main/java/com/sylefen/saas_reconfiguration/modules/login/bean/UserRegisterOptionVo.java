/*
 * One selectable registration option, an id with a display name; id is a primitive long, so an
 * unset option reads 0.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;

/**
 * 注册选项: a department/position or an education option.
 */
public class UserRegisterOptionVo implements Serializable {

    public long id;
    public String name;

    public UserRegisterOptionVo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
