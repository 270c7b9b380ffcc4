/*
 * Checks the picture picker and the full-screen viewer. The picker's device images come from a
 * content provider registered under the media authority, whose rows are files written to a
 * temporary folder. The picker's choice is delivered as a PictureFolder event, which a Receiver
 * registered on EventBus catches. The viewer is built from urlList and position extras, and its
 * download outcome is read from the app's own toast layout. One test recreates the picker while a
 * photo is being taken and checks that the result still arrives.
 */
package com.sylefen.saas_reconfiguration.function.picture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.picture.model.PictureFolder;
import de.greenrobot.event.EventBus;

/** Picking pictures from the device's images, and viewing them full screen. */
public class PictureJobsTest extends AppTestBase {

    /** The device's image store: the paths of the pictures in it. */
    public static class DeviceImages extends ContentProvider {
        /**
         * Static so the tests can fill it before the provider is created; picker clears it first,
         * so each call sees only its own files.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and order are ignored: every query returns every path, in list
         * order, in a single DATA column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static class Receiver {
        PictureFolder result;
        /**
         * EventBus delivers events to public onEvent methods by the event's type, so this keeps
         * the last PictureFolder posted while the receiver is registered.
         */
        public void onEvent(PictureFolder event) { result = event; }
    }

    static String picture(File dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        // Writes size zero bytes, so files differ only in length and name; the content is not a
        // real image.
        Files.write(file.toPath(), new byte[size]);
        return file.getPath();
    }

    static PictureSelectActivity picker(int max) throws Exception {
        File camera = Files.createTempDirectory("Camera").toFile();
        DeviceImages.paths.clear();
        // Of the four files, only a.jpg and b.jpg are meant to be kept; the 100-byte file and the
        // GIF are there to be filtered out.
        DeviceImages.paths.addAll(Arrays.asList(picture(camera, "a.jpg", 8000), picture(camera, "b.jpg", 8000),
                picture(camera, "tiny.jpg", 100), picture(camera, "c.gif", 8000)));
        // Registered under the media authority, so the picker's MediaStore queries reach
        // DeviceImages.
        Robolectric.setupContentProvider(DeviceImages.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FROM_TAG comes back as the result's name, and MAX_NUMBER limits how many pictures can be
        // checked.
        Intent intent = new Intent().putExtra("MODE", 1).putExtra("FROM_TAG", "test").putExtra("MAX_NUMBER", max);
        return Robolectric.buildActivity(PictureSelectActivity.class, intent).setup().get();
    }

    static void check(PictureSelectActivity activity, int position) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the grid laid out
        // The grid holds children only for visible rows, so the adapter position becomes a child
        // index by subtracting the first visible position; with no scrolling, position 1 is child
        // 1.
        View item = activity.gridView.getChildAt(position - activity.gridView.getFirstVisiblePosition());
        tap(item.findViewById(R.id.mIvChecked));
    }

    @Test
    public void pickFromTheDevicesImages() throws Exception {
        PictureSelectActivity activity = picker(9);
        assertEquals(2, activity.pictureList.size()); // small files and GIFs are left out
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            check(activity, 1);
            // The header's right button confirms the choice.
            tap(activity.findViewById(R.id.mHeaderTvRight));
            assertNotNull(receiver.result);
            assertEquals("test", receiver.result.getName());
            // Item 1 of pictureList is the only one checked, so it is the whole result.
            assertEquals(Arrays.asList(activity.pictureList.get(1)), receiver.result.getImages());
            assertTrue(activity.isFinishing());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the receiver on the
            // bus.
            EventBus.getDefault().unregister(receiver);
        }
    }

    @Test
    public void noMoreThanTheMaximumIsPicked() throws Exception {
        PictureSelectActivity activity = picker(1);
        check(activity, 0);
        // With MAX_NUMBER 1, the second check is refused with a toast naming the limit of 1.
        check(activity, 1);
        assertEquals(1, activity.checkedList.size());
        assertEquals(activity.getString(R.string.picture_select_activity_008, 1), toast());
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedIsReturned() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Intent intent = new Intent().putExtra("MODE", 3).putExtra("FROM_TAG", "test").putExtra("MAX_NUMBER", 1);
        ActivityController<PictureSelectActivity> picker = Robolectric.buildActivity(PictureSelectActivity.class, intent).setup();
        // This mode starts the camera on open, so the first started intent is the capture request.
        Intent capture = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the user frames the photo
        picker.recreate(); // the phone turned while the camera app was in front
        // The recreated picker must not ask for a second photo.
        assertNull(shadowOf(picker.get()).getNextStartedActivity()); // no second capture
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // where the camera app saves the photo
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            // The result goes to the recreated activity, which must still know the output file it
            // asked for.
            shadowOf(picker.get()).receiveResult(capture, Activity.RESULT_OK, null);
            assertNotNull(receiver.result);
            // The returned file's name matches the output Uri's last segment, so the path survived
            // the recreation.
            assertEquals(output.getLastPathSegment(), new File(receiver.result.getImages().get(0)).getName());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }

    @Test
    public void viewPicturesFullScreen() {
        // One remote address and one local path, so the two pages differ in whether a download is
        // offered.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(backend + "/files/a.jpg", "/sdcard/b.jpg"));
        Intent intent = new Intent().putStringArrayListExtra("urlList", urls).putExtra("position", 0);
        PictureViewerActivity activity = Robolectric.buildActivity(PictureViewerActivity.class, intent).setup().get();
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals("1/2", activity.pageText.getText().toString());
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
        activity.viewPager.setCurrentItem(1);
        assertEquals("2/2", activity.pageText.getText().toString());
        assertEquals(View.GONE, activity.downloadButton.getVisibility()); // local files offer no download
    }

    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // With no toast this gives an empty string, so a startsWith check inside waitFor keeps
        // waiting instead of throwing.
        return toast == null ? "" : ((android.widget.TextView) toast.getView().findViewById(R.id.mTvToast)).getText().toString();
    }

    static PictureViewerActivity viewer(String url) {
        // Only one URL and no position extra.
        Intent intent = new Intent().putStringArrayListExtra("urlList", new ArrayList<>(Arrays.asList(url)));
        return Robolectric.buildActivity(PictureViewerActivity.class, intent).setup().get();
    }

    @Test
    public void downloadThePictureShownFromTheServer() throws Exception {
        byte[] picture = "poster bytes".getBytes("UTF-8");
        stubserver.FileStore.put("/files/poster.jpg", picture);
        PictureViewerActivity activity = viewer(backend + "/files/poster.jpg");
        tap(activity.downloadButton);
        assertTrue(waitFor(() -> toast().startsWith("Picture saved to ")));
        // The saved file's path is the rest of the toast's text after its fixed opening.
        File saved = new File(toast().substring("Picture saved to ".length()));
        assertTrue(Arrays.equals(picture, Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void aMissingPictureIsReported() throws Exception {
        PictureViewerActivity activity = viewer(backend + "/files/missing.jpg");
        tap(activity.downloadButton);
        // Nothing was put under missing.jpg before the download, so the failure toast is expected.
        assertTrue(waitFor(() -> toast().startsWith("Failed to save the picture")));
    }

    @Test
    public void withoutPicturesTheViewerCloses() {
        // An intent with no urlList makes the viewer close itself on start.
        PictureViewerActivity activity = Robolectric.buildActivity(PictureViewerActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }
}
