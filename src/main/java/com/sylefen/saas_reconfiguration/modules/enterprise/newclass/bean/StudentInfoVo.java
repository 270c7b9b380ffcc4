/*
 * Basic profile of one student: a numeric userid, name, company, image URL and sex as an int, with
 * read-only getters.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class StudentInfoVo implements Serializable {

    public long userid;
    public String name;
    public String company;
    public String imageurl;
    public int sex;

    public long getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getSex() {
        return sex;
    }
}
