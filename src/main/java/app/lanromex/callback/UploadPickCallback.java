/*
 * Receives the local file for a cover or material upload. On a positive code, or when no paths
 * come back, it closes the progress dialog and shows the label error text. Otherwise it uploads
 * the first path with the type given at construction.
 */
package app.lanromex.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity;

import java.io.File;
import java.util.List;

import app.picture.download.PictureDownloader;

/**
 * === 文件回调（封面图或资料文件）===
 * 取得本地文件后触发对应上传任务，失败时关闭进度弹窗并提示。
 * 触发原因：封面图/资料文件处理完成回调。
 */
public class UploadPickCallback implements PictureDownloader.DownloadListener {
    public final UploadDataActivity activity;
    public final int type;

    public UploadPickCallback(UploadDataActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onDownloadFinished(List<String> data, int code) {
        // A code above 0, a null list or an empty list counts as failure. Only the first path is
        // used; any extra paths are ignored.
        if (code > 0 || data == null || data.isEmpty()) {
            activity.dismissProgressDialog();
            UploadDataActivity.getProgressDialog(activity).dismiss();
            UploadDataActivity.showLabelError(activity, activity.getString(R.string.upload_data_activity_011));
        } else {
            UploadDataActivity.uploadFileFromOuter(activity, new File(data.get(0)), type);
        }
    }
}
