/*
 * Holds a question posted in a class, with its author as a User, its text, images and comment
 * count. All fields are public, and countOfComments is the only one with a setter; the rest are
 * set directly.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import java.io.Serializable;
import java.util.ArrayList;

public class ClassQuestionVo implements Serializable {

    public long subjectId;
    public long objId;
    public int objStage;
    public boolean finishFlag;
    /**
     * A count kept as a String, not a number.
     */
    public String countOfComments;
    public String title;
    public String content;
    public long createDate;
    /**
     * A single image link, kept apart from the imgURLs list; the class does not keep the two in
     * step.
     */
    public String imgURL;
    public ArrayList<String> imgURLs;
    public User user;

    public long getSubjectId() {
        return subjectId;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjStage() {
        return objStage;
    }

    public boolean isFinishFlag() {
        return finishFlag;
    }

    public String getCountOfComments() {
        return countOfComments;
    }

    public void setCountOfComments(String countOfComments) {
        this.countOfComments = countOfComments;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getImgURL() {
        return imgURL;
    }

    public ArrayList<String> getImgURLs() {
        return imgURLs;
    }

    public User getUser() {
        return user;
    }
}
