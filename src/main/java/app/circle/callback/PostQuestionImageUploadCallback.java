/*
 * Receives the local image paths from PictureDownloader. If there is an error or no paths, it ends
 * the submit with a toast; otherwise it continues posting with those paths.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

import app.picture.download.PictureDownloader;

import java.util.List;

/**
 * 图片处理完成的回调，失败时提示并结束提交
 */
public class PostQuestionImageUploadCallback implements PictureDownloader.DownloadListener {
  public final PostQuestionActivity activity;

  public PostQuestionImageUploadCallback(PostQuestionActivity activity) {
    this.activity = activity;
  }

  /**
   * Download finished
   *
   * @param localPath the local paths of the images
   * @param errCode   error code
   */
  @Override
  public void onDownloadFinished(List<String> localPath, int errCode) {
    // Any positive errCode, a null list or an empty list counts as failure. Example: errCode 0
    // with two paths goes on, while errCode 0 with an empty list fails.
    if (errCode > 0 || localPath == null || localPath.isEmpty()) {
      activity.dismissProgressDialog();
      PostQuestionActivity.showDownloadErrorToast(activity, activity.getString(R.string.post_topic_activity_012));
      // The submitting flag is cleared before returning, so a new submit can start, and the return
      // keeps postWithImagesOf from running.
      PostQuestionActivity.setSubmitting(activity, false);
      return;
    }

    PostQuestionActivity.postWithImagesOf(activity, localPath);
  }
}
