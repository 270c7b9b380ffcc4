/*
 * Finishes a download record once the file transform started by DownloadTask.onBytes reports back.
 * On success it deletes the file at the store path, sets status 1 and saves the record. On failure
 * it sets status 3, resets the current size to 0 and saves. Either way it then notifies each of
 * the task's three listeners that is not null, reading them through DownloadTask's static
 * accessors.
 */
package app.usercenter.download;

import app.crypto.EncryptTask;
import app.ui.util.DbHelper;
import app.ui.util.FileUtils2;

import java.io.File;

public class DecryptCallback  implements EncryptTask.EncryptListener {
    private final DownloadTask task;

    public DecryptCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {}

    @Override
    public void onProgress(long progress, long percent) {}

    @Override
    public void onFailure(Exception e) {
        DownloadTask.getItem(task).getDownloadInfo().setStatus(3);
        DownloadTask.getItem(task).getDownloadInfo().setCurrSize(0L);
        DbHelper.saveOrUpdate2(DownloadTask.getItem(task).getDownloadInfo());
        if (DownloadTask.getListener(task) != null) {
            DownloadTask.getListener(task).onFailure(DownloadTask.getItem(task));
        }
        if (DownloadTask.getSecondListener(task) != null) {
            DownloadTask.getSecondListener(task).onFailure(DownloadTask.getItem(task));
        }
        if (DownloadTask.getThirdListener(task) != null) {
            DownloadTask.getThirdListener(task).onFailure(DownloadTask.getItem(task));
        }
    }

    @Override
    public void onComplete(boolean isSuccessful, File outputFile) {}

    @Override
    public void onSuccess() {
        // This runs only after the transform reports success, so the source at the store path is
        // removed while the output at DownloadFiles.getEncryptedPath is kept.
        FileUtils2.deleteFile(DownloadTask.getItem(task).getDownloadInfo().getStorePath());
        DownloadTask.getItem(task).getDownloadInfo().setStatus(1);
        DbHelper.saveOrUpdate2(DownloadTask.getItem(task).getDownloadInfo());
        if (DownloadTask.getListener(task) != null) {
            DownloadTask.getListener(task).onSuccess(DownloadTask.getItem(task));
        }
        if (DownloadTask.getSecondListener(task) != null) {
            DownloadTask.getSecondListener(task).onSuccess(DownloadTask.getItem(task));
        }
        if (DownloadTask.getThirdListener(task) != null) {
            DownloadTask.getThirdListener(task).onSuccess(DownloadTask.getItem(task));
        }
    }
}
