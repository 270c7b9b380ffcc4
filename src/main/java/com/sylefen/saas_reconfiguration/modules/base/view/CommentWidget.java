/*
 * Holder whose only member is the nested DraftDBVo: a comment-target id paired with the unsent
 * draft text. Both fields are public and have plain getters and setters.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

/**
 * 评论输入：未发出的评论草稿按目标保存在本地数据库
 */
public class CommentWidget {

    /**
     * 评论草稿：id 为评论目标的标识，content 为草稿内容
     */
    public static class DraftDBVo {

        public String id;
        public String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
