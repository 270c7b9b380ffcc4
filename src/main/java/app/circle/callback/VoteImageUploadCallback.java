/*
 * Second step of the vote image flow. It stores the uploaded URL on the vote object, then submits
 * the vote with the original image path and a false flag. Failures show the message and close the
 * progress dialog.
 */
package app.circle.callback;

import app.upload.UploadListener;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

public class VoteImageUploadCallback implements UploadListener {

    private final VoteImageSelectCallback parent;

    public VoteImageUploadCallback(VoteImageSelectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(long current, long total) {
        // 空实现
    }

    @Override
    public void onFailure(int code, String message) {
        PostVoteActivity.showInfoBridge(parent.activity, message);
        parent.activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(String url) {
        parent.vo.setImgURL(url);

        PostVoteActivity.submitVoteBridge(parent.activity, parent.vo, parent.imagePath, false);
    }
}
