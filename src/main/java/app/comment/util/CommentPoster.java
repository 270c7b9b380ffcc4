/*
 * Checks comment text on the client before handing it to ApiClient. The checks are for empty text,
 * text shorter than five characters, a maximum length and, for ordinary comments, a repeat-content
 * throttle. Each rejected case closes the loading indicator and shows a toast, then returns
 * without a request. Accepted requests go out with CommentPostCallback or
 * CommentPostWithDraftCallback, which show the result and call the RefreshListener.
 */
package app.comment.util;

import android.content.Context;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

import app.preferences.ModulePrefs;
import app.circle.picker.ActionThrottle;
import app.circle.picker.LimitConfig;
import app.util.MessageUtils;
import app.http.callbacks.ApiClient;

/**
 * 评论相关工具类
 *
 */
public class CommentPoster {
    /**
     * 刷新接口
     */
    public interface RefreshListener {
        /**
         * Called by the post callbacks after a successful post so the caller can reload its list.
         */
        public void onRefresh();
    }

    public interface NewCommentListener {
        void onResult(NewCommentVo commentVo);
    }

    public interface CommentVo2Listener {
        void onResult(CommentVo2 commentVo);
    }

    /**
     * 发表评论（不带附件）
     *
     * @param context  the context
     * @param content  the content
     * @param commentType  the comment type
     * @param objId  the obj id
     * @param parentCommentId  the parent comment id
     * @param listener  the listener
     */
    public static void sendComment(final Context context, final String content,
                                   String commentType, String objId, String parentCommentId,
                                   final CommentPoster.RefreshListener listener) {
        // Passes null file ids so a plain comment goes through the same checks and request as one
        // with attachments.
        sendCommentWithFiles(context, content, commentType, objId, parentCommentId, null, listener);
    }

    /**
     * 发表评论
     * <br/> 区分评论 回复评论
     *
     * @param context  the context
     * @param content  the content
     * @param commentType  the comment type
     * @param objId  the obj id
     * @param parentCommentId  the parent comment id
     * @param fileIds  the file ids
     * @param listener  the listener
     */
    public static void sendCommentWithFiles(final Context context,
                                            String content, String commentType, String objId, String parentCommentId, Long[] fileIds,
                                            final CommentPoster.RefreshListener listener) {
        // A parentCommentId of "0" marks a top-level comment and any other value marks a reply.
        // The id must be non-null, because equals is called on it.
        if (!parentCommentId.equals("0")) {
            //回复
            int contentLength = content.length();
            // Empty text gets its own message, separate from the too-short message below.
            if (contentLength == 0) {
                MessageUtils.dismissLoading();
                MessageUtils.showToast(context
                        .getString(R.string.comment_utils_001));
                return;
            } else if (contentLength < 5) {
                MessageUtils.dismissLoading();
                MessageUtils.showToast(context
                        .getString(R.string.comment_utils_002));
                return;
            }
            if ("1".equals(commentType)) {
                // Replies of type "1" read their limit from the "V4M011" preference, with a
                // default of 200, and -1 turns the limit off. With the default, 200 characters
                // pass and 201 are rejected.
                int MAX_COMMENT = ModulePrefs.getInt3("V4M011", 200);
                if (MAX_COMMENT != -1 && contentLength > MAX_COMMENT) {
                    MessageUtils.dismissLoading();
                    MessageUtils.showToast(context.getString(
                            R.string.comment_utils_003, MAX_COMMENT));
                    return;
                }
            }
            // Type "8" uses the "V4M090" limit in both branches. Any other type has no upper
            // length check.
            if ("8".equals(commentType)) {
                int MAX_COMMENT = ModulePrefs.getInt3("V4M090", 200);
                if (MAX_COMMENT != -1 && contentLength > MAX_COMMENT) {
                    MessageUtils.dismissLoading();
                    MessageUtils.showToast(context.getString(
                            R.string.comment_utils_003, MAX_COMMENT));
                    return;
                }
            }
        } else {
            //评论课程等
            int contentLength = content.length();
            if (contentLength == 0) {
                MessageUtils.dismissLoading();
                MessageUtils.showToast(context
                        .getString(R.string.comment_utils_001));
                return;
            } else if (contentLength < 5) {
                MessageUtils.dismissLoading();
                MessageUtils.showToast(context
                        .getString(R.string.comment_utils_002));
                return;
            }
            if ("1".equals(commentType)) {
                // Top-level comments of type "1" use the "V4M010" limit instead of the reply limit
                // "V4M011".
                int MAX_COMMENT = ModulePrefs.getInt3("V4M010", 200);
                if (MAX_COMMENT != -1 && contentLength > MAX_COMMENT) {
                    MessageUtils.dismissLoading();
                    MessageUtils.showToast(context.getString(
                            R.string.comment_utils_003, MAX_COMMENT));
                    return;
                }
            }
            if ("8".equals(commentType)) {
                int MAX_COMMENT = ModulePrefs.getInt3("V4M090", 200);
                if (MAX_COMMENT != -1 && contentLength > MAX_COMMENT) {
                    MessageUtils.dismissLoading();
                    MessageUtils.showToast(context.getString(
                            R.string.comment_utils_003, MAX_COMMENT));
                    return;
                }
            }
        }

        // The throttle is checked only after every length check has passed, and it is keyed on the
        // text itself.
        if (ActionThrottle.isThrottledSecondary(content)) {
            MessageUtils.dismissLoading();
            MessageUtils.showToast(context
                    .getString(R.string.comment_utils_004));
            return;
        }
        // The request is only sent once all checks have passed. Its outcome is handled by
        // CommentPostCallback.
        ApiClient.postComment(commentType, objId, content, parentCommentId,
                fileIds, new CommentPostCallback(context, listener));
    }

    /**
     * 评论章节：使用 ApiClient.postSectionComment
     *
     * @param context  the context
     * @param content  the content
     * @param sectionId  the section id
     * @param lessonId  the lesson id
     * @param always  the always
     * @param fileIds  the file ids
     * @param listener  the listener
     */
    public static void sendSectionComment(final Context context,
                                          String content, String sectionId, String lessonId, int always,
                                          Long[] fileIds, final CommentPoster.RefreshListener listener) {

        // Uses the non-short-circuit & so both ids are tested. The request is rejected only when
        // both the section id and the lesson id are empty.
        if (TextUtils.isEmpty(sectionId) & TextUtils.isEmpty(lessonId)) {
            MessageUtils.dismissLoading();
            MessageUtils.showToast(context.getString(R.string.comment_utils_006));
            return;
        }
        // The limit comes from LimitConfig, and there is no -1 switch that turns it off here. If
        // max is 300, text of 301 characters is rejected.
        int max = LimitConfig.getMaxCount();
        // Empty text falls into this same too-short message, because this path has no separate
        // empty check.
        if (content.length() < 5) {
            MessageUtils.dismissLoading();
            MessageUtils.showToast(context.getString(R.string.comment_utils_002));
            return;
        }
        if (content.length() > max) {
            MessageUtils.dismissLoading();
            MessageUtils.showToast(context.getString(
                    R.string.comment_utils_003, max));
            return;
        }
        // This path has no throttle check, and its failures reset the primary slot through
        // CommentPostWithDraftCallback.
        ApiClient.postSectionComment(content, sectionId, lessonId, always,
                fileIds, new CommentPostWithDraftCallback(context, listener));
    }
}
