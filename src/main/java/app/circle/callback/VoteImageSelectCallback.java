/*
 * First step of attaching an image to a vote option. After the picture download finishes, the
 * first downloaded file is uploaded, and a VoteImageUploadCallback carries the vote object and
 * image path on to submission. If nothing was downloaded, the progress dialog is closed and a
 * notice is shown.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussVoteSubjectPVo;

import java.io.File;
import java.util.List;

import app.upload.PrimaryUploader;
import app.picture.download.PictureDownloader;

public class VoteImageSelectCallback implements PictureDownloader.DownloadListener {

    /**
     * Public so the upload callback can read them.
     */
    public final PostVoteActivity activity;
    public final DiscussVoteSubjectPVo vo;
    public final String imagePath;

    public VoteImageSelectCallback(PostVoteActivity activity, DiscussVoteSubjectPVo vo, String imagePath) {
        this.activity = activity;
        this.vo = vo;
        this.imagePath = imagePath;
    }

    @Override
    public void onDownloadFinished(List<String> fileList, int resultCode) {
        // Only a result code of 0 or below with at least one file counts as success, and any files
        // after the first are ignored.
        if (resultCode <= 0 && fileList != null && !fileList.isEmpty()) {
            // upload first file
            String firstFile = fileList.get(0);
            File file = new File(firstFile);
            PrimaryUploader uploader = new PrimaryUploader(
                    PostVoteActivity.getContext(activity), file, "3");
            uploader.upload(new VoteImageUploadCallback(this));
        } else {
            // dismiss dialog, showNotice
            activity.dismissProgressDialog();
            PostVoteActivity.showNoticeBridge(activity,
                    activity.getString(R.string.post_vote_activity_012));
        }
    }
}
