/*
 * Finishes the image branch of a vote comment reply once PictureDownloader reports back. It
 * dismisses the progress dialog and stops with a message if any picture failed or none came back.
 * Otherwise it stores the downloaded paths as the activity's selected items and uploads them as an
 * array together with the comment being replied to.
 */
package app.project.listener;

import app.picture.download.PictureDownloader;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

import java.util.List;

public class VoteImageUploadListener implements PictureDownloader.DownloadListener {
	public final VoteCommentSubmitListener parent;

	public VoteImageUploadListener(VoteCommentSubmitListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDownloadFinished(List<String> downloadPics, int failureCount) {
		parent.activity.dismissProgressDialog();
		if (failureCount > 0 || downloadPics == null || downloadPics.isEmpty()) {
			ClassVoteInfoActivity.showLikeMessage(this.parent.activity,
					parent.activity.getString(R.string.class_question_info_activity_004));
			return;
		}
		
		ClassVoteInfoActivity.setSelectedItems(parent.activity, downloadPics);
		ClassVoteInfoActivity.invokeUploadImages(parent.activity, parent.comment,
				ClassVoteInfoActivity.getSelectedItems(parent.activity)
						.toArray(new String[ClassVoteInfoActivity.getSelectedItems(parent.activity).size()]));
	}

}
