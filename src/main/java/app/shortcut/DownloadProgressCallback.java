/*
 * Drives the single update-download notification (id 1001) while the APK downloads, then opens the
 * installer. It reads the builder, manager, title and APK path that UpdateManager.startDownload
 * sets up, so it must only be created by that call. onStart posts a 0% bar and onProgress advances
 * it. onResponse hands the finished file to the package installer, and onFailure removes the
 * notification and shows a toast.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import app.lib.core.net.request.response.ResponseCallback;
import app.util.MessageUtils;

import com.sylefen.manager_dhcx.R;

import java.io.File;
import java.util.Map;

public final class DownloadProgressCallback extends ResponseCallback {

    public final Context context;
    public int lastProgress = 0;

    public DownloadProgressCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
        super.onProgress(downloadedBytes, totalBytes);
        // Whole percent done. For example, 3,500,000 of 7,000,000 bytes gives 50.
        int progress = (int) (downloadedBytes * 100 / totalBytes);
        // Re-posts only when the percentage has risen, so many small chunks at the same percent
        // don't flood the notification manager.
        if (progress <= 100 && progress > lastProgress) {
            UpdateManager.getNotificationBuilder().setProgress(100, progress, false);
            UpdateManager.getNotificationBuilder().setContentText(
                    context.getString(R.string.check_update_utils_001) + progress + "%");
            UpdateManager.getNotificationManager().notify(1001, UpdateManager.getNotificationBuilder().build());
        }
        this.lastProgress = progress;
    }

    @Override
    public void onStart() {
        super.onStart();
        MessageUtils.showToast(context.getString(R.string.check_update_utils_002));
        UpdateManager.getNotificationBuilder().setContentTitle(UpdateManager.getNotificationTitle());
        UpdateManager.getNotificationBuilder().setSmallIcon(R.drawable.icon);
        UpdateManager.getNotificationBuilder().setOngoing(true);
        UpdateManager.getNotificationBuilder().setPriority(NotificationCompat.PRIORITY_MAX);
        UpdateManager.getNotificationBuilder().setProgress(100, 0, false);
        UpdateManager.getNotificationManager().notify(1001, UpdateManager.getNotificationBuilder().build());
    }

    @Override
    public void onResponse(Map<String, String> headers, byte[] data) {
        super.onResponse(headers, data);
        // A max of 0 takes the progress bar off before the completion text is set.
        UpdateManager.getNotificationBuilder().setProgress(0, 0, false);
        UpdateManager.getNotificationBuilder().setContentText(context.getString(R.string.check_update_utils_003));

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context,
                    "com.sylefen.manager_dhcx.fileProvider", new File(UpdateManager.getApkPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(UpdateManager.getApkPath()));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Once the installer has been launched, the download notification is removed.
        UpdateManager.getNotificationManager().cancel(1001);
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        UpdateManager.getNotificationManager().cancel(1001);
        MessageUtils.showToast(context.getString(R.string.check_update_utils_004));
    }
}
