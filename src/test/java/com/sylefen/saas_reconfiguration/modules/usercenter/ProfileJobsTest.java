/*
 * Checks the profile screen reached from the Mine header: the fields come from the seeded backend
 * user, and each edit is written back to the stub server. Most tests open it through openProfile.
 * They take the started sub-screen with startNext, or with next when the profile was opened from
 * home. When a sub-screen returns data, the test delivers its result intent back to the profile by
 * hand. Saved values are checked on the server's users collection, whose first record is alice.
 * The two upload tests install the NumericAddresses shadow.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.DepartmentActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.GroupUpdateActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.TextUpdateActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import android.widget.ListView;
import app.picture.model.PictureFolder;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import app.preferences.ModulePrefs;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UploadIDPhotoActivity;
import de.greenrobot.event.EventBus;

import app.preferences.UserPrefs;
import stubserver.BackendServer;

/** Profile: the user's info opened from the Mine tab's header, its edits, department and group. */
public class ProfileJobsTest extends UserCenterTestBase {

    /**
     * Opens Mine with "B", taps the header background and returns the UserInfoActivity that host
     * started.
     */
    UserInfoActivity openProfile() throws Exception {
        openMine("B", "");
        tap(mine.rootView.findViewById(R.id.mIvBackground));
        return startNext(host, UserInfoActivity.class);
    }

    @Test
    public void profileShowsTheServersUserInfo() throws Exception {
        UserInfoActivity profile = openProfile();
        assertEquals("Alice", profile.nicknameText.getText().toString());
        assertEquals("Alice Chen", profile.realNameText.getText().toString());
        assertEquals("Head Office/Sales", profile.departmentText.getText().toString());
    }

    @Test
    public void nicknameEditIsSavedAndShown() throws Exception {
        UserInfoActivity profile = openProfile();
        tap(profile.nicknameLayout);
        // Peeked before startNext takes the intent, so the original request can be replayed with
        // receiveResult further down.
        Intent asked = shadowOf(profile).peekNextStartedActivityForResult().intent;
        TextUpdateActivity edit = startNext(profile, TextUpdateActivity.class);
        assertEquals("Alice", edit.editText.getText().toString());
        edit.editText.setText("Ally");
        tap(edit.header.rightTextView);
        assertTrue(waitFor(edit::isFinishing));
        JsonObject alice = BackendServer.get().collection("users").get(0).getAsJsonObject();
        assertEquals("Ally", alice.get("nickName").getAsString());
        // Robolectric does not route a finished activity's result to its caller, so the edit
        // screen's result intent is handed to the profile here.
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Ally", profile.nicknameText.getText().toString());
    }

    @Test
    public void aBlankOrTooLongNicknameIsRefused() throws Exception {
        UserInfoActivity profile = openProfile();
        tap(profile.nicknameLayout);
        TextUpdateActivity edit = startNext(profile, TextUpdateActivity.class);
        // Three spaces count as blank and give text_update_activity_004.
        edit.editText.setText("   ");
        tap(edit.header.rightTextView);
        assertEquals(edit.getString(R.string.text_update_activity_004), lastToast());
        // Thirty-one characters, one over the limit of 30 that text_update_activity_005 is
        // formatted with.
        edit.editText.setText("0123456789012345678901234567890");
        tap(edit.header.rightTextView);
        assertEquals(edit.getString(R.string.text_update_activity_005, 30), lastToast());
        assertFalse(edit.isFinishing());
        // Neither refused save reached the server; the stored nickname is still Alice.
        assertEquals("Alice", BackendServer.get().collection("users").get(0).getAsJsonObject().get("nickName").getAsString());
    }

    @Test
    public void departmentShowsTheFullPath() throws Exception {
        UserInfoActivity profile = openProfile();
        tap(scrolledTo(profile.departmentLayout));
        DepartmentActivity department = startNext(profile, DepartmentActivity.class);
        // The department screen shows the path with a leading slash, while the profile shows it
        // without one.
        assertEquals("/Head Office/Sales", department.departmentText.getText().toString());
    }

    @Test
    public void groupSwitchListsTheGroupsAndKeepsTheChoice() throws Exception {
        openMine("B", "");
        GroupUpdateActivity groups = clickMenu(0, GroupUpdateActivity.class);
        // Waits for both groups to load before tapping the second row (index 1).
        assertTrue(waitFor(() -> groups.adapter.getCount() == 2));
        tapRow(groups.listView, 1);
        tap(groups.header.rightTextView);
        // Confirming the choice stores that group's ticket, "91", and goes on to HomeActivity.
        assertEquals("91", UserPrefs.getTicket());
        assertEquals(HomeActivity.class.getName(), shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void genderPickIsSavedShownAndTheNextSignInStillWorks() throws Exception {
        openMe();
        tap(mine.rootView.findViewById(R.id.mIvBackground));
        UserInfoActivity profile = next(home, UserInfoActivity.class);
        assertEquals("Female", profile.sexText.getText().toString()); // the seed's code 2, as its word
        tap(profile.sexLayout);
        // The gender choices are the rows of the latest dialog's mLvItem list; row 0 is Male.
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem);
        tapRow(items, 0);
        assertTrue(waitFor(() -> "Male".equals(profile.sexText.getText().toString())));
        assertEquals(profile.getString(R.string.user_info_activity_009), lastToast());
        // The server keeps the gender as the code "1", not the word.
        assertEquals("1", BackendServer.get().collection("users").get(0).getAsJsonObject().get("gender").getAsString());
        signIn("alice", "alice123"); // the saved code reads back as the number the sign-in keeps
        assertEquals(1, UserPrefs.getGender());
    }

    @Test
    public void signOutShowsItsWordAsksAndLeadsToTheLogin() throws Exception {
        openMe();
        tap(mine.rootView.findViewById(R.id.mIvBackground));
        UserInfoActivity profile = next(home, UserInfoActivity.class);
        tap(scrolledTo(profile.logoutText));
        assertEquals("Sign out", profile.logoutText.getText().toString());
        // The sign-out is confirmed in a dialog before LoginActivity is started.
        clickSure();
        next(profile, com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity.class);
    }

    /** Robolectric answers isNumericAddress("localhost") with true; a device answers false (the storage SDK asks). */
    @Implements(android.net.InetAddresses.class)
    public static class NumericAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+") || address.contains(":");
        }
    }

    @Test
    @Config(shadows = NumericAddresses.class)
    public void idPhotoIsUploadedAndSetOnTheProfile() throws Exception {
        // Committed rather than applied so the value is written before the profile opens.
        ModulePrefs.getModulePrefs().edit().putBoolean("V4M122", true).commit();
        UserInfoActivity profile = openProfile();
        tap(profile.idPhotoLayout);
        Intent asked = shadowOf(profile).peekNextStartedActivityForResult().intent;
        UploadIDPhotoActivity upload = startNext(profile, UploadIDPhotoActivity.class);
        File photo = File.createTempFile("idphoto", ".jpg");
        // The file holds plain text bytes, which is enough for the upload path to send it.
        Files.write(photo.toPath(), "an ID photo".getBytes("UTF-8"));
        // what the picture picker posts for the screen that asked (its trace tag)
        EventBus.getDefault().post(new PictureFolder(upload.traceTag, Collections.singletonList(photo.getPath())));
        // The upload screen finishes once the file has been uploaded and its URL is in the result
        // intent.
        assertTrue(waitFor(upload::isFinishing));
        String url = shadowOf(upload).getResultIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(backend + "/files/"));
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        // String.valueOf of the JsonElement keeps its quotes, so they are stripped before
        // comparing; if idPhoto is missing the text is "null" and the wait times out.
        assertTrue(waitFor(() -> url.equals(String.valueOf(BackendServer.get().collection("users").get(0).getAsJsonObject().get("idPhoto")).replace("\"", ""))));
        UserInfoActivity again = openProfile(); // the next visit shows the photo as the server keeps it
        assertEquals(android.view.View.VISIBLE, again.idPhotoImage.getVisibility());
    }

    @Test
    @Config(shadows = NumericAddresses.class)
    public void aPictureOnThePhoneIsPickedFromTheAlbumAsTheAvatarAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a picture on the phone, saved into the media store as a camera app saves it (the picker leaves out 5 KB or less)
        android.content.ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues picture = new android.content.ContentValues();
        picture.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "face.jpg");
        picture.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        picture.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        // The insert returns the new row's URI, and the media store picks the file path that DATA
        // then reports.
        android.net.Uri saved = media.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        try (android.database.Cursor where = media.query(saved, new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(where.moveToFirst());
            File file = new File(where.getString(0));
            // The parent folder may not exist yet, so it is made before the bytes are written.
            file.getParentFile().mkdirs();
            // 8 * 1024 = 8192 bytes, above the picker's cut of 5 KB (5120 bytes), so the picture
            // is listed.
            Files.write(file.toPath(), new byte[8 * 1024]);
        }
        UserInfoActivity profile = openProfile();
        tap(profile.avatarLayout);
        // This lookup uses com.sylefen.saas_reconfiguration.R rather than the manager_dhcx R used
        // elsewhere in the file.
        tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(com.sylefen.saas_reconfiguration.R.id.mLvItem), 1); // Album
        PictureSelectActivity picker = next(profile, PictureSelectActivity.class);
        // The picture saved above is the only one the grid shows.
        assertEquals(1, picker.gridView.getAdapter().getCount());
        tap(row(picker.gridView, 0).findViewById(R.id.mIvItem)); // picked (and cropped), the picker closes
        assertTrue(picker.isFinishing());
        // The avatar is uploaded after the picker closes, so the test polls until the user record
        // gains avatarURL.
        assertTrue(waitFor(() -> BackendServer.get().collection("users").get(0).getAsJsonObject().has("avatarURL")));
        String url = BackendServer.get().collection("users").get(0).getAsJsonObject().get("avatarURL").getAsString();
        assertTrue(url, url.startsWith(backend + "/files/"));
    }
}
