/*
 * Runs the in-app update flow. requestUpdateInfo posts device and app version details, and
 * UpdateRequestCallback passes the JSON reply to handleUpdateInfo. That method decides whether to
 * show a forced or optional UpdateDialog or to report no update. Choosing to update calls
 * startDownload, which builds the notification state in the static fields and starts the APK
 * download. DownloadProgressCallback reads that state back through the getters. Only one
 * download's state is held at a time, since a second startDownload replaces it.
 */
package app.shortcut;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import app.dialog.BaseDialog;
import dialog.update.UpdateDialog;
import app.http.callbacks.ApiClient;
import app.http.params.RequestParams;
import app.preferences.UserPrefs;
import app.ui.util.FileUtils2;
import app.ui.util.GsonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.config.bean.UpdateVo;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

public class UpdateManager {

    /**
     * Shared with DownloadProgressCallback. These are null until startDownload runs, so the
     * getters are only meaningful during or after a download.
     */
    public static NotificationCompat.Builder notificationBuilder;
    public static NotificationManager notificationManager;
    public static String notificationTitle;
    public static String apkPath;

    public interface UpdateCallback {
        void onDismiss();
        void onError(String message);
        void onNoUpdate();
        void onProceed();
    }

    public static void requestUpdateInfo(Context context, boolean forceUpdate, UpdateCallback callback) {
        PackageInfo packageInfo = null;
        // If the package lookup fails, the version fields are sent as empty strings and the check
        // still goes ahead.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("osCode", "android");
        params.put("osVersioin", "" + Build.VERSION.SDK_INT);
        params.put("equipmentDetail", Build.MODEL);
        params.put("appBuildVersion", packageInfo == null ? "" : packageInfo.versionName);
        params.put("appBuildId", packageInfo == null ? "" : "" + packageInfo.versionCode);
        params.put("appBundleId", "");
        params.put("discriminationStr", "dhcx");

        ApiClient.postForm(params, new UpdateRequestCallback(context, forceUpdate, callback));
    }

    public static void downloadUpdate(Context context, String downloadURL, String versionName) {
        startDownload(context, downloadURL, versionName);
    }

    public static void startDownload(Context context, String downloadURL, String versionName) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O on, notifications need a channel. The channel id "dhcx" here must match
        // the one given to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = SaasApplication.appContext.getString(R.string.scho_notify);
            NotificationChannel channel = new NotificationChannel("dhcx", name,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationTitle = context.getResources().getString(R.string.app_name) + "_" + versionName;
        // A timestamped name gives each download its own file in the temp directory, and
        // DownloadProgressCallback hands this path to the installer.
        apkPath = FileUtils2.getTempDir() + "/" + System.currentTimeMillis() + ".apk";
        notificationBuilder = new NotificationCompat.Builder(context, "dhcx")
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true);

        ApiClient.downloadApk(apkPath, downloadURL, new DownloadProgressCallback(context));
    }

    public static NotificationCompat.Builder getNotificationBuilder() {
        return notificationBuilder;
    }

    public static String getNotificationTitle() {
        return notificationTitle;
    }

    public static String getApkPath() {
        return apkPath;
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public static void handleUpdateInfo(Context context, String response, boolean forceUpdate, UpdateCallback callback) {
        UpdateVo updateInfo = GsonUtils.fromJson2(response, UpdateVo.class);
        // A reply that doesn't parse is treated as no update rather than as an error.
        if (updateInfo == null) {
            callback.onNoUpdate();
            return;
        }

        if (!updateInfo.isHasNewVersion()) {
            callback.onNoUpdate();
            return;
        }

        // Importance 999 always shows the dialog whose cancel does nothing. Importance 1 shows the
        // skippable dialog when the check was forced or UserPrefs says a popup is due. Any other
        // value shows it only for a forced check. For example, important=1 with forceUpdate=false
        // and no popup due ends in onNoUpdate.
        if (updateInfo.getImportant() == 999) {
            showForcedUpdateDialog(context, updateInfo, callback);
        } else if (updateInfo.getImportant() == 1) {
            if (forceUpdate) {
                showOptionalUpdateDialog(context, updateInfo, callback);
            } else if (UserPrefs.isPopupDue()) {
                showOptionalUpdateDialog(context, updateInfo, callback);
            } else {
                callback.onNoUpdate();
            }
        } else {
            if (forceUpdate) {
                showOptionalUpdateDialog(context, updateInfo, callback);
            } else {
                callback.onNoUpdate();
            }
        }
    }

    public static void showForcedUpdateDialog(Context context, UpdateVo updateInfo, UpdateCallback callback) {
        UpdateDialog dialog = new UpdateDialog(context,
                updateInfo.getVersionName(),
                updateInfo.getDescription(),
                new ForcedUpdateListener(callback, context, updateInfo));
        dialog.setForceDismiss(true);
        dialog.setAutoHideCancel();
        dialog.show();
    }

    public static void showOptionalUpdateDialog(Context context, UpdateVo updateInfo, UpdateCallback callback) {
        BaseDialog<UpdateDialog> dialog = new UpdateDialog(context,
                updateInfo.getVersionName(),
                updateInfo.getDescription(),
                new OptionalUpdateListener(callback, context, updateInfo));
        dialog.setForceDismiss(true);
        dialog.show();
    }

    /**
     * HTTP 请求回调的入口方法
     */
    public static void onUpdateInfoReceived(Context context, String response, boolean forceUpdate, UpdateCallback callback) {
        handleUpdateInfo(context, response, forceUpdate, callback);
    }
}
