/*
 * Receives the processed avatar picture and starts its upload. If processing returns a path that
 * differs from the picked one, the picked file is deleted before the new file is sent through
 * SecondaryUploader. The result goes to AvatarUploadCallback, which reaches the screen through
 * this object's activity.
 */
package app.usercenter.callback;

import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import java.io.File;
import java.util.List;

import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;
import app.upload.SecondaryUploader;

public class AvatarPickResultCallback implements PictureDownloader.DownloadListener {
	public final UserInfoActivity activity;
	public final String path;

	public AvatarPickResultCallback(UserInfoActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onDownloadFinished(List<String> files, int count) {
		// A positive count, a null list or an empty list all count as failure, and the flow ends
		// with the progress dialog closed.
		if (count > 0 || files == null || files.isEmpty()) {
			activity.dismissProgressDialog();
			UserInfoActivity.showPrompt(activity, activity.getString(R.string.user_info_activity_002));
		} else {
			// 头像上传
			String actualPath = files.get(0);
			if (TextUtils.isEmpty(actualPath)) {
				activity.dismissProgressDialog();
				UserInfoActivity.showStatus(activity, activity.getString(R.string.user_info_activity_002));
			} else {
				// Deletion is skipped when both paths are equal, so the file about to be uploaded
				// is kept.
				if (!CommonUtils.equalsNullSafe(path, actualPath)) {
					// 删除原文件
					(new File(path)).delete();
				}

				// The progress dialog stays open here, and the upload callback closes it on
				// failure.
				new SecondaryUploader(UserInfoActivity.getCurrentActivity(activity), new File(actualPath),
						"6").upload(new AvatarUploadCallback(
						AvatarPickResultCallback.this));
			}
		}
	}
}
