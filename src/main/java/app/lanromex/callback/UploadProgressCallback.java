/*
 * Collects the results of a material's two uploads, its file and its cover. Each success stores
 * its URL on the activity by mode and increments a shared counter. When the counter reaches 2, the
 * material record is submitted. A failure cancels the progress dialog and shows the error without
 * counting.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity;

import app.upload.UploadListener;

/**
 * === 上传进度回调 ===
 * 上传进度回调，失败弹出错误提示、成功设置路径并在双路径完成后提交接口。
 * 触发原因：封面/文件上传完成。
 */
public class UploadProgressCallback implements UploadListener {
    public final UploadDataActivity activity;
    public final int mode;

    public UploadProgressCallback(UploadDataActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
    }

    @Override
    public void onFailure(int errcode, String errmsg) {
        UploadDataActivity.getProgressDialog(activity).cancel();
        UploadDataActivity.showErrorMessage(activity, errmsg);
    }

    @Override
    public void onSuccess(String data) {
        // Mode 0 stores the resource URL and mode 1 the small icon path; any other mode stores
        // nothing but still counts.
        if (mode == 0) {
            UploadDataActivity.setResUrl(activity, data);
        } else if (mode == 1) {
            UploadDataActivity.setSmallIconPath(activity, data);
        }
        UploadDataActivity.incrementFinishCounter(activity);
        // If the cover finishes first the counter reaches 1, and the file's finish makes it 2 and
        // triggers callUpload. The check is for exactly 2, so the order of the two uploads does
        // not matter.
        if (UploadDataActivity.getFinishCounter(activity) == 2) {
            UploadDataActivity.callUpload(activity);
        }
    }
}
