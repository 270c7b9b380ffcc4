/*
 * Compact view of one discussion subject: id, title, content, creation and end dates, a single
 * image URL alongside a list of image URLs, a comment count and the posting User.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DiscussSubjectMiniVo implements Serializable {

    public long subjectId;
    public String title;
    public String content;
    public long createDate;
    public long endDate;
    public String imgURL;
    /**
     * Declared as ArrayList rather than List, and getImgURLs() returns this same list, so changes
     * made through it affect this object.
     */
    public ArrayList<String> imgURLs;
    public int countOfComments;
    public User user;

    public long getSubjectId() {
        return subjectId;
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

    public long getEndDate() {
        return endDate;
    }

    public String getImgURL() {
        return imgURL;
    }

    public ArrayList<String> getImgURLs() {
        return imgURLs;
    }

    public int getCountOfComments() {
        return countOfComments;
    }

    public User getUser() {
        return user;
    }
}
