/*
 * Handles the result of uploading a vote subject's image and saves the subject once the upload
 * succeeds.
 */
package app.project.listener;

import app.upload.UploadListener;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

/**
 * 图片上传回调
 */
public class ClassPostVoteUploadCallback implements UploadListener {
    public final ClassPostVoteImageSelectListener parent;

    public ClassPostVoteUploadCallback(ClassPostVoteImageSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(long progress, long total) {
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        ClassPostVoteActivity.showUploadError(parent.activity, errorMsg);
    }

    @Override
    public void onSuccess(String filePath) {
        // The returned path is stored on the subject first, because the save call that follows
        // receives this same subject object.
        parent.subject.setImgURL(filePath);
        // The save is started with false as its third argument.
        ClassPostVoteActivity.invokeSaveVote(parent.activity, parent.subject, false);
    }
}
