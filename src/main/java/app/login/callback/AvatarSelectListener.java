/*
 * Second half of avatar setup. When the picture step reports its files, the first file is uploaded
 * with this object as the upload listener. The upload result then either stores the returned
 * address and shows the image, or warns the user. The progress dialog is closed on every ending:
 * failed preparation, upload success and upload failure.
 */
package app.login.callback;

import android.text.TextUtils;
import android.view.View;

import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.upload.SecondaryUploader;
import app.upload.UploadListener;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

import java.io.File;
import java.util.List;

/**
 * Takes the prepared avatar picture, uploads it and keeps the stored address as the avatar.
 */
public class AvatarSelectListener implements PictureDownloader.DownloadListener, UploadListener {
  public final RegisterActivity activity;
  /**
   * Path of the picture before preparation; it is compared with the prepared file to decide
   * whether to delete it.
   */
  public final String path;

  public AvatarSelectListener(RegisterActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  @Override
  public void onDownloadFinished(List<String> files, int count) {
    // A positive failure count, or no file, means the picture could not be prepared.
    if (count > 0 || files == null || files.isEmpty() || TextUtils.isEmpty(files.get(0))) {
      activity.dismissProgressDialog();
      RegisterActivity.showToast(activity, activity.getString(R.string.register_activity_002));
      return;
    }
    String actualPath = files.get(0);
    // The original file is deleted only when processing produced a new one.
    if (!CommonUtils.equalsNullSafe(path, actualPath)) {
      // Example: if path is A and the prepared file is B, A is deleted and B is uploaded; if both
      // are A, the only copy is kept for the upload.
      new File(path).delete();
    }
    // "6" is the upload type of avatar files.
    new SecondaryUploader(RegisterActivity.getHostContext(activity), new File(actualPath), "6").upload(this);
  }

  @Override
  public void onProgress(long progress, long size) {
  }

  @Override
  public void onSuccess(String file) {
    activity.dismissProgressDialog();
    // The returned string is both stored as the avatar address and used as the image source.
    RegisterActivity.setAvatarUrl(activity, file);
    ImageLoader.loadPlaceholderImage(RegisterActivity.getAvatarView(activity), file);
    // The hint text is hidden once the picture is shown in its place.
    RegisterActivity.getAvatarLabel(activity).setVisibility(View.GONE);
  }

  @Override
  public void onFailure(int code, String message) {
    // The same message as a failed preparation, shown through the warning path instead of a toast.
    activity.dismissProgressDialog();
    RegisterActivity.showWarning(activity, activity.getString(R.string.register_activity_002));
  }
}
