/*
 * Serializable comment: its id, the author's user id, name, avatar, sex and anonymity flag, the
 * text, and a long reply time.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class CommentVo implements Serializable {

    public long id;
    public long userId;
    public String realName;
    public String avatar;
    public int sex;
    public int isAnonymous;
    public String content;
    public long replyTime;
    /**
     * A CommentVo inside a CommentVo, so replies can nest to any depth; the chain ends where
     * replyVo is null.
     */
    public CommentVo replyVo;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getContent() {
        return content;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public CommentVo getReplyVo() {
        return replyVo;
    }
}
