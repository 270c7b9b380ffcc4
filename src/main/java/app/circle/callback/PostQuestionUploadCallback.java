/*
 * Handles one step of a chain of image uploads. Each success writes the returned url into urls at
 * index, then starts the upload at index + 1. A failure ends the chain and resets the submitting
 * state.
 */
package app.circle.callback;

import app.upload.UploadListener;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussQuestionPostVo;

import java.util.List;

/**
 * Picture upload listener
 * 上传成功/上传失败的回调
 */
public class PostQuestionUploadCallback implements UploadListener {
  public final PostQuestionActivity activity;
  /**
   * One urls list is shared along the chain and changed in place; it must have more than index
   * elements, or set throws IndexOutOfBoundsException.
   */
  public final List urls;
  public final int index;
  public final DiscussQuestionPostVo post;

  public PostQuestionUploadCallback(PostQuestionActivity activity, List urls, int index, DiscussQuestionPostVo post) {
    this.activity = activity;
    this.urls = urls;
    this.index = index;
    this.post = post;
  }


  @Override
  public void onFailure(int errCode, String errMsg) {
    // Failure does not start the next upload, so slots after this index keep their earlier values.
    activity.dismissProgressDialog();
    PostQuestionActivity.showUploadErrorToast(activity, errMsg);
    PostQuestionActivity.setSubmitting(activity, false);
  }

  @Override
  public void onProgress(long speed, long fileSize) {
    // do nothing
  }

  /**
   * Example with three images: success at index 0 stores the url in slot 0 and calls uploadImageOf
   * with 1; stopping after the last image is left to uploadImageOf.
   */
  @Override
  public void onSuccess(String url) {
    // update image url list
    urls.set(index, url);
    // upload next file
    PostQuestionActivity.uploadImageOf(activity, post, index + 1);
  }
}
