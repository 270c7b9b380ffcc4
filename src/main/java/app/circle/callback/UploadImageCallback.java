/*
 * Uploads a topic's pictures one after another. Each instance covers the image at one index. On
 * success it replaces that list entry with the returned path and asks the activity to upload from
 * the next index. A failure stops the chain, dismisses the progress dialog and shows the error
 * message.
 */
package app.circle.callback;

import app.upload.UploadListener;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.ImgUrlVo;

import java.util.List;

public class UploadImageCallback
        implements UploadListener {

    public final PostTopicActivity activity;
    public final List list;
    public final int index;
    public final ImgUrlVo imageVo;
    public final boolean hasMore;

    public UploadImageCallback(
            PostTopicActivity activity, List list, int index,
            ImgUrlVo imageVo, boolean hasMore) {
        this.activity = activity;
        this.list = list;
        this.index = index;
        this.imageVo = imageVo;
        this.hasMore = hasMore;
    }

    @Override
    public void onProgress(long transferredBytes, long totalBytes) {
        // ignore
    }

    @Override
    public void onSuccess(String path) {
        // The list is shared along the chain, so entries that have finished hold returned paths
        // while the later ones are still unchanged.
        list.set(index, path);
        PostTopicActivity.uploadImagesFrom(activity, imageVo, index + 1, hasMore);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        activity.dismissProgressDialog();
        PostTopicActivity.showSuccessToast(activity, errorMsg);
    }

}
