/*
 * Continues answer submission once PictureDownloader has processed the editor's images. Any error
 * or an empty result aborts: the progress dialog closes, a hint is shown and the submitting flag
 * is cleared. Otherwise the returned addresses are written into the image items and item uploads
 * start at index 0, which PostAnswerUploadCallback carries on.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;

import java.util.List;

import app.picture.download.PictureDownloader;

public class PostAnswerImageUploadCallback implements PictureDownloader.DownloadListener {
    public final PostAnswerActivity activity;

    @Override
    public void onDownloadFinished(final List<String> urls, final int errorCount) {
        if (errorCount > 0 || urls == null || urls.isEmpty()) {
            this.activity.dismissProgressDialog();
            PostAnswerActivity.toastHint(this.activity, this.activity.getString(R.string.post_topic_activity_012));
            PostAnswerActivity.setSubmitting(this.activity, false);
            return;
        }
        // Fill the image items of the editor with the returned addresses, in order
        int urlIndex = 0;
        for (int i = 0; i < PostAnswerActivity.getEditorItems(this.activity).size(); ++i) {
            final TextAndImageEditorView.EditorContent item = PostAnswerActivity.getEditorItems(this.activity).get(i);
            // For example, items [text, image, image] with two URLs put URL 0 into item 1 and URL
            // 1 into item 2. Image items beyond the URL count keep their old content.
            if (item.getType() == 1 && urlIndex < urls.size()) {
                item.setContent(urls.get(urlIndex));
                ++urlIndex;
            }
        }
        PostAnswerActivity.uploadEditorItemAt(this.activity, 0);
    }

    public PostAnswerImageUploadCallback(final PostAnswerActivity activity) {
        this.activity = activity;
    }
}
