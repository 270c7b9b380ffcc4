/*
 * Finishes the picture step of a Q/A comment started by ClassQaSubmitter. Once PictureDownloader
 * reports back, the comment is either dropped with an error or sent with the resulting picture
 * list, through the submitter's activity and comment.
 */
package app.enterprise.classlist.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

import app.picture.download.PictureDownloader;

import java.util.List;

/**
 * 图片上传回调
 */
public class ImageUploadCallback implements PictureDownloader.DownloadListener {

    public final ClassQaSubmitter submitter;

    public ImageUploadCallback(ClassQaSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onDownloadFinished(List<String> pictureList, int failCount) {
        this.submitter.activity.dismissProgressDialog();
        // Any failure blocks the send. With 3 pictures and one failed, failCount is 1, so only the
        // upload error appears; a null or empty result is treated the same way.
        if (failCount > 0 || pictureList == null || pictureList.isEmpty()) {
            ClassQaActivity.showUploadError(this.submitter.activity, this.submitter.activity.getString(R.string.class_qa_activity_004));
        } else {
            ClassQaActivity.setPictures(this.submitter.activity, pictureList);
            // The array is built from the list just stored on the activity and sized to match it.
            String[] fixedPicUrlStrings = ClassQaActivity.getPictures(this.submitter.activity).toArray(new String[ClassQaActivity.getPictures(this.submitter.activity).size()]);
            ClassQaActivity.sendCommentWithPictures(this.submitter.activity, this.submitter.comment, fixedPicUrlStrings);
        }
    }
}
