/*
 * Follows one course through offline download. The setup registers the download service for
 * binding and puts the course file where the backend serves it. The course screen then starts the
 * download into the local database, a second course screen plays the kept copy, and My downloads
 * deletes it. Storage permissions, the bound service and the course's downloadUrl must all be in
 * place before any screen is built.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter_download.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.ui.util.DbHelper;
import app.usercenter.download.util.DownloadFiles;
import stubserver.BackendServer;
import stubserver.FileStore;

/** Downloads: a course saved for offline use (kept encrypted), listed in My downloads, and deleted. */
public class DownloadJobsTest extends SignedIn {

    /**
     * Known plain bytes, so the file on disk can be shown to differ from them and the played copy
     * to equal them.
     */
    static final byte[] VIDEO = "the welcome video".getBytes();

    @Before
    public void downloadServiceAndFile() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the download service, as Android binds it for the screens that bind it
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Registered before any screen exists, so a bindService call for DownloadService receives
        // this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(new Intent()));
        // the course's file on the stand-in's file store
        FileStore.put("/files/courses/201/welcome.mp4", VIDEO);
        // Only course 201 gets the download address; the other course entries stay as they are.
        for (JsonElement course : BackendServer.get().collection("courses")) {
            if ("201".equals(course.getAsJsonObject().get("courseId").getAsString())) {
                course.getAsJsonObject().addProperty("downloadUrl", backend + "/files/courses/201/welcome.mp4");
            }
        }
    }

    @Test
    public void aCourseIsDownloadedEncryptedListedAndDeleted() throws Exception {
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class,
                new Intent().putExtra("courseId", 201L).putExtra("flag", "study")).setup().get();
        assertTrue(waitFor(() -> info.titleText.getText().length() > 0 && info.downLayout.isShown()));
        tap(info.downLayout);
        // The wait needs both the row and status 1 before the file is looked up.
        assertTrue(waitFor(() -> {
            DownloadInfo row = DbHelper.getDownloadByCourseId("201");
            return row != null && row.getStatus() == 1;
        }));
        DownloadInfo row = DbHelper.getDownloadByCourseId("201");
        File encrypted = new File(DownloadFiles.getEncryptedPath(row));
        assertTrue(encrypted.exists());
        // This only proves that the stored bytes differ from the plain ones; the played copy
        // checked below proves that they round-trip.
        assertFalse(java.util.Arrays.equals(VIDEO, Files.readAllBytes(encrypted.toPath())));

        // the kept copy is decrypted to play the course's video
        for (JsonElement course : BackendServer.get().collection("courses")) {
            if ("201".equals(course.getAsJsonObject().get("courseId").getAsString())) {
                // A new screen is built after this change so that the course is loaded again with
                // these fields.
                course.getAsJsonObject().addProperty("resTypeId", "1");
                course.getAsJsonObject().addProperty("resUrl", backend + "/files/courses/201/welcome.mp4");
            }
        }
        CourseInfoActivity offline = Robolectric.buildActivity(CourseInfoActivity.class,
                new Intent().putExtra("courseId", 201L).putExtra("flag", "study")).setup().get();
        assertTrue(waitFor(() -> offline.course != null));
        tap(offline.thumbLayout);
        // Waits for the full length, 17 bytes for this text, so the comparison below never reads a
        // partly written file.
        assertTrue(waitFor(() -> offline.downloadFile != null && offline.downloadFile.length() == VIDEO.length));
        assertTrue(java.util.Arrays.equals(VIDEO, Files.readAllBytes(offline.downloadFile.toPath())));

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> downloads.downloadItems != null && downloads.downloadItems.size() == 1));
        // Edit mode must be on before a row can be selected, and the delete happens only after the
        // confirmation dialog.
        tap(downloads.findViewById(R.id.mHeaderTvRight)); // Edit
        tap(row(downloads.listView, 0).findViewById(R.id.mLayoutRoot));
        tap(downloads.deleteButton);
        clickSure();
        // After deletion the list, the database row and the encrypted file must all be gone; the
        // file path was resolved earlier because the row no longer exists at this point.
        assertTrue(downloads.downloadItems.isEmpty());
        assertEquals(null, DbHelper.getDownloadByCourseId("201"));
        assertFalse(encrypted.exists());
    }
}
