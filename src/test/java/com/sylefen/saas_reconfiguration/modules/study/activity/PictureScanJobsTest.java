/*
 * Drives the picture scan screen from the study tab along the album path. scanPicture grants
 * permissions, opens the scan screen, writes a small JPEG into the cache and posts it on the event
 * bus as the album's choice, then waits for the course list to show. The tests then read the
 * matched courses, switch the test server's image search to no match, or go through the scan
 * history and hand its result back to the scan screen. picked is an out parameter, so a test can
 * compare the history's path with the file that was written.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.home.StudyFragment;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import app.picture.model.PictureFolder;
import app.upload.UploadJobsTest;
import de.greenrobot.event.EventBus;
import stubserver.BackendServer;

/**
 * Picture scan: a picture picked from the album is uploaded and sent to the gallery's image search;
 * a match lists its courses, which open; the picture is kept in the scan history, from which it is
 * scanned again.
 * (Robolectric takes "localhost" for a numeric address, unlike a device: the upload test's shadow mends that.)
 */
@Config(shadows = UploadJobsTest.NumericAddresses.class)
public class PictureScanJobsTest extends SignedIn {

    /** The scan screen as the study tab's camera button opens it, scanning a picture picked from the album. */
    static PictureScanActivity scanPicture(File[] picked) throws Exception {
        // Storage and camera are granted up front so the screen's permission checks pass before
        // the album button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeActivity home = HomeTest.openHome();
        StudyFragment study = HomeTest.openTab(home, "A");
        tap(study.cameraButton);
        PictureScanActivity scan = next(home, PictureScanActivity.class);
        tap(scan.mAlbumButton);
        // Only checks that the album tap asks for the picker; the picker never runs, and its
        // answer is posted on the event bus below instead.
        assertEquals(PictureSelectActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        File picture = new File(scan.getCacheDir(), "shelf.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 bitmap compressed as JPEG at quality 90 makes a real image file for the
            // upload to send.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the file back through the one-element array, since the method already returns the
        // scan screen.
        picked[0] = picture;
        // the album picker answers with the page's name and the chosen picture (PictureSelectActivity)
        EventBus.getDefault().post(new PictureFolder(scan.getPageName(), Collections.singletonList(picture.getPath())));
        // The course list becomes visible once the search answers, even when nothing matches,
        // which is why the no-match test can use this same helper.
        assertTrue(waitLonger(() -> scan.mCourseListLayout.getVisibility() == View.VISIBLE));
        return scan;
    }

    /** Waits up to 30 s: the storage SDK's first upload in a JVM is slow on a loaded machine. */
    public static boolean waitLonger(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each waitFor runs in turn and the chain stops at the first one that holds; it fails only
        // after all three give up.
        return waitFor(condition) || waitFor(condition) || waitFor(condition);
    }

    @Test
    public void aMatchedPictureListsItsCoursesWhichOpen() throws Exception {
        PictureScanActivity scan = scanPicture(new File[1]);
        // The empty view is gone when the search returned courses.
        assertEquals(View.GONE, scan.mEmptyView.getVisibility());
        assertEquals("Welcome to the Company", scan.mCourseItems.get(0).getTitle());
        // The first data row comes after the list's header views, so the header count is its
        // index.
        tap(row(scan.mCourseListView, scan.mCourseListView.getHeaderViewsCount()));
        Intent course = shadowOf(scan).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        // The extra is read as an object and turned into a string, so the check holds whether the
        // id was put as a string or a number.
        assertEquals("201", String.valueOf(course.getExtras().get("courseId")));
    }

    @Test
    public void noMatchShowsTheEmptyResult() throws Exception {
        // Setting hasResult to 0 on the first image search record makes the search answer with no
        // match; this has to happen before scanPicture, because the search runs inside it.
        BackendServer.get().collection("imagesearch").get(0).getAsJsonObject().addProperty("hasResult", 0);
        PictureScanActivity scan = scanPicture(new File[1]);
        assertEquals(View.VISIBLE, scan.mEmptyView.getVisibility());
        assertTrue(scan.mCourseItems.isEmpty());
    }

    @Test
    public void aPictureFromTheHistoryIsScannedAgain() throws Exception {
        File[] picked = new File[1];
        PictureScanActivity scan = scanPicture(picked);
        tap(scan.mCourseListCloseButton); // back to the camera, whose menu holds the history
        tap(scan.mHistoryButton);
        // Peeked, not taken, so next can still build the history screen from the queued intent,
        // while this reference is kept to reply to later.
        Intent opened = shadowOf(scan).peekNextStartedActivity();
        PictureScanHistoryActivity history = next(scan, PictureScanHistoryActivity.class);
        // records is null until it loads, so both checks are needed.
        assertTrue(waitFor(() -> history.records != null && !history.records.isEmpty()));
        // The first record is the picture just scanned, matched by its file path.
        assertEquals(picked[0].getPath(), history.records.get(0).getPath());

        // Tapping the first row's picture picks it, and the history screen closes with a result.
        tap(row(history.listView, 0).findViewById(R.id.mIv01));
        assertTrue(history.isFinishing());
        // scanned again: the gallery now finds no match, so the earlier courses go
        BackendServer.get().collection("imagesearch").get(0).getAsJsonObject().addProperty("hasResult", 0);
        // The result is not delivered on its own: the history's result intent is handed to the
        // scan screen as the reply to the intent it started.
        shadowOf(scan).receiveResult(opened, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        // The rescan shows the scanning layout at once, before the search answers.
        assertEquals(View.VISIBLE, scan.mScanningLayout.getVisibility());
        assertTrue(waitLonger(() -> scan.mCourseItems.isEmpty() && scan.mEmptyView.getVisibility() == View.VISIBLE));
    }
}
