/*
 * Serializable comment input: a commentId, the text and an int anonymity flag, each with a getter
 * and a setter.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class SubmitCommentVo implements Serializable {

    public long commentId;
    public String content;
    /**
     * Spelled is_anonymous, with getIs_anonymous; renaming it changes the name that any
     * field-based or accessor-based mapping sees.
     */
    public int is_anonymous;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }
}
