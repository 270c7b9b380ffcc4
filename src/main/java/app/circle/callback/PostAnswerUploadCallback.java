/*
 * Handles the upload of one editor item during answer submission. Success stores the returned
 * content in item index and starts index + 1, so uploads chain through the editor list. Failure
 * breaks the chain: it closes the progress dialog, shows the message and clears the submitting
 * flag.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

import app.upload.UploadListener;

public class PostAnswerUploadCallback implements UploadListener {

    public final PostAnswerActivity activity;

    public final int index;

    @Override
    public void onFailure(final int code, final String msg) {
        this.activity.dismissProgressDialog();
        PostAnswerActivity.toastNotice(this.activity, msg);
        PostAnswerActivity.setSubmitting(this.activity, false);
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onSuccess(final String content) {
        PostAnswerActivity.getEditorItems(this.activity).get(this.index).setContent(content);
        PostAnswerActivity.uploadEditorItemAt(this.activity, this.index + 1);
    }

    public PostAnswerUploadCallback(final PostAnswerActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }
}
