package com.sylefen.saas_reconfiguration.modules.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.picture.model.PictureFolder;
import de.greenrobot.event.EventBus;

/**
 * Picture scan: a picture picked from the album is uploaded, sent to the image search and kept in the
 * scan history. (The stand-in stores what is searched and finds no gallery match: the empty result.)
 */
public class PictureScanJobsTest extends SignedIn {

    @Test
    public void aPickedPictureIsSearchedAndKeptInTheHistory() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // opened as the study tab's camera button opens it (PictureScanActivity.launch)
        PictureScanActivity scan = Robolectric.buildActivity(PictureScanActivity.class, new Intent()).setup().get();
        File picture = new File(scan.getCacheDir(), "shelf.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the album picker answers with the page's name and the chosen picture (PictureSelectActivity)
        EventBus.getDefault().post(new PictureFolder(scan.getPageName(), Collections.singletonList(picture.getPath())));
        assertTrue(waitFor(() -> scan.mCourseListLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, scan.mEmptyView.getVisibility());
        assertTrue(scan.mCourseItems.isEmpty());

        PictureScanHistoryActivity history = Robolectric.buildActivity(PictureScanHistoryActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> history.records != null && !history.records.isEmpty()));
        assertEquals(picture.getPath(), history.records.get(0).getPath());
    }
}
