/*
 * Drives the video picker end to end under Robolectric. A content provider registered under the
 * "media" authority serves two device videos. The picker is started with a limit of one video and
 * five minutes. The test then checks three things: only the short video is offered, tapping a
 * cell's first child opens the viewer on that video's path, and selecting it and tapping the
 * header's right text posts a VideoGroup on the default EventBus and finishes the picker. The
 * Receiver is registered only around the selection steps and is always unregistered in finally, so
 * it does not outlive the test on the shared bus.
 */
package com.sylefen.saas_reconfiguration.function.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.ui.widget.HeaderBar;
import app.video.model.VideoGroup;
import de.greenrobot.event.EventBus;

/** Picking a video from the device's videos, and viewing one. */
public class VideoJobsTest extends AppTestBase {

    /** The device's video store: path, name, size, duration (ms), folder. */
    public static class DeviceVideos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same two rows for every query, whatever the selection or sort order. The
         * rows are built against the caller's projection, so the values line up only if the
         * projection asks for five columns in the order the class comment gives; a projection of
         * another length makes MatrixCursor.addRow throw.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // 90_000 ms is a minute and a half, inside the five-minute limit given below; 600_000
            // ms is ten minutes, over it.
            cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/talk.mp4", "talk.mp4", 900000L, 90_000L, "Camera"});
            cursor.addRow(new Object[]{"/sdcard/Movies/long.mp4", "long.mp4", 9000000L, 600_000L, "Movies"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        /**
         * Insert, delete and update change nothing, so every query sees the same two videos.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * EventBus delivers to this receiver through its public onEvent method, matched by parameter
     * type; only the last VideoGroup posted is kept.
     */
    public static class Receiver {
        VideoGroup result;
        public void onEvent(VideoGroup event) { result = event; }
    }

    @Test
    public void pickAVideoAndViewIt() throws Exception {
        // Registered before the activity is built, so the picker's query during setup reaches
        // DeviceVideos.
        Robolectric.setupContentProvider(DeviceVideos.class, "media");
        // EXTRA_VIDEOS is an empty list, so nothing is preselected and the single tap below brings
        // selectedVideos to exactly 1.
        Intent intent = new Intent().putExtra(VideoSelectActivity.EXTRA_LIMIT_NUM, 1)
                .putExtra(VideoSelectActivity.EXTRA_LIMIT_MINUTES, 5).putExtra(VideoSelectActivity.EXTRA_TAG, "homework")
                .putExtra(VideoSelectActivity.EXTRA_VIDEOS, new ArrayList<>());
        VideoSelectActivity activity = Robolectric.buildActivity(VideoSelectActivity.class, intent).setup().get();
        assertEquals(1, activity.currentVideos.size()); // the 10-minute video is over the 5-minute limit

        // The grid fills after setup returns; waitFor polls until its first cell exists before a
        // child is read.
        assertTrue(waitFor(() -> activity.videoGrid.getChildCount() > 0));
        ViewGroup cell = (ViewGroup) activity.videoGrid.getChildAt(0);
        tap(cell.getChildAt(0));
        // getNextStartedActivity consumes the recorded intent, so the later taps start from an
        // empty queue.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        VideoViewerActivity shown = Robolectric.buildActivity(VideoViewerActivity.class, viewer).setup().get();
        assertEquals("/sdcard/DCIM/Camera/talk.mp4", shown.player.videoUrl);

        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            tap(cell.getChildAt(1));
            assertEquals(1, activity.selectedVideos.size());
            // With one video selected, which reaches the limit of 1, the header's right text
            // confirms the pick; the receiver holds the group right after the tap, with no wait.
            tap(activity.header.findViewById(com.sylefen.manager_dhcx.R.id.mHeaderTvRight));
            assertNotNull(receiver.result);
            assertEquals("talk.mp4", receiver.result.videos.get(0).getFileName());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }
}
