/*
 * Gathers a title, content, an int adoptAward, image URL strings and invitee user ids into one
 * serializable bean with plain accessors. Unlike the other question beans, it holds no subject id.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;
import java.util.List;

public class DiscussQuestionPostVo implements Serializable {
    private String title;
    private String content;
    private int adoptAward;
    private List<String> imgURLs;
    /**
     * Invitees are plain Long ids here, whereas DiscussQuestionVo holds full UserInfo3rdVo
     * objects. Code that unboxes a null element to long throws NullPointerException.
     */
    private List<Long> inviteeUserIds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAdoptAward() {
        return adoptAward;
    }

    public void setAdoptAward(int adoptAward) {
        this.adoptAward = adoptAward;
    }

    public List<String> getImgURLs() {
        return imgURLs;
    }

    public void setImgURLs(List<String> imgURLs) {
        this.imgURLs = imgURLs;
    }

    public List<Long> getInviteeUserIds() {
        return inviteeUserIds;
    }

    public void setInviteeUserIds(List<Long> inviteeUserIds) {
        this.inviteeUserIds = inviteeUserIds;
    }
}
