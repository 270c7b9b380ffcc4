/*
 * Receives the local file for a cover or material upload and starts its upload. On failure it
 * closes the progress dialog and reports through the activity's general message, not the label
 * error used by UploadPickCallback.
 */
package app.lanromex.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity;

import java.io.File;
import java.util.List;

import app.picture.download.PictureDownloader;

/**
 * === 文件回调（封面图或资料文件）===
 * 取得本地文件后触发对应上传任务，失败时隐藏进度弹窗并提示错误。
 * 触发原因：封面图/资料文件处理完成回调。
 */
public class UploadPickErrorCallback implements PictureDownloader.DownloadListener {
    public final UploadDataActivity activity;
    public final int type;

    public UploadPickErrorCallback(UploadDataActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onDownloadFinished(List<String> data, int code) {
        // A code above 0, a null list or an empty list is a failure. On success only the first
        // path is uploaded, with the type fixed at construction.
        if (code > 0 || data == null || data.isEmpty()) {
            activity.dismissProgressDialog();
            UploadDataActivity.getProgressDialog(activity).dismiss();
            UploadDataActivity.showMessage(activity, activity.getString(R.string.upload_data_activity_011));
        } else {
            UploadDataActivity.uploadFileFromOuter(activity, new File(data.get(0)), type);
        }
    }
}
