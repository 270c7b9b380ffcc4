/*
 * Counts per-picture upload results for a Q/A comment. It sends the comment once the activity's
 * uploaded URL list has as many entries as its picture list.
 */
package app.enterprise.classlist.listener;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

import app.upload.UploadListener;
import app.util.MessageUtils;

/**
 * 提交回调
 */
public class QaSubmitCallback implements UploadListener {

    public final ClassQaActivity activity;

    public final CommentVo2 comment;

    public QaSubmitCallback(ClassQaActivity activity, CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSuccess(String url) {
        ClassQaActivity.getUploadedUrls(this.activity).add(url);
        // With 3 pictures, the first two successes only collect URLs; the third makes both sizes 3
        // and triggers the send.
        if (ClassQaActivity.getUploadedUrls(this.activity).size() == ClassQaActivity.getPictures(this.activity).size()) {
            try {
                MessageUtils.dismissLoading();
                ClassQaActivity.sendComment(this.activity, this.comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // A failed upload shows the error and dismisses the progress dialog; nothing is sent.
        ClassQaActivity.showError(this.activity, errorMessage);
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onProgress(long currnetSize, long totalSize) {
    }
}
