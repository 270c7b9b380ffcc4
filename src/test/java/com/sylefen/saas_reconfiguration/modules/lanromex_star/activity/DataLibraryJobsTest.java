/*
 * Drives the data library pages of the home screen in Robolectric against the stub backend and
 * checks what each page shows and what its taps start. Every test opens a page through openPage
 * and takes the shown fragment as fragmentList.get(viewPager.getCurrentItem()). It then waits for
 * that fragment's list to load, taps rows or icons, and follows the activity started next. Tests
 * that post or change data also read the backend's "library" collection afterwards. Those reads
 * assume the seeded entries come first and new ones are appended, so index 1 is the first new
 * entry and index 2 the second.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.picture.model.PictureFolder;
import app.upload.UploadJobsTest;
import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanJobsTest;
import de.greenrobot.event.EventBus;

import app.data.material.MaterialColumnFragment;
import app.data.material.StudentListFragment;
import app.home.CelebrityFragment;
import stubserver.BackendServer;

/** The data library as the Experts tab shows it: its stars and their data, its columns. */
public class DataLibraryJobsTest extends SignedIn {

    /**
     * Waits for the tab selector to have titles, taps the tab whose shown text equals tab exactly,
     * moves the pager's frames on and returns the library fragment. Callers read the pager's
     * current item straight after, so the tapped tab must already be current. An unknown title
     * such as "Experts " with a trailing space matches nothing and ends in an AssertionError
     * naming it.
     */
    static CelebrityFragment openPage(HomeActivity home, String tab) throws Exception {
        CelebrityFragment library = HomeTest.openTab(home, "F");
        // The titles arrive after the page loads, so without this wait the loop below would see no
        // titles and fail with "no tab" even for a real tab.
        assertTrue(waitFor(() -> library.tabSelector.tabTitles != null && !library.tabSelector.tabTitles.isEmpty()));
        // The index i links a title to its tab view, so tabTitles and tabViews must be in the same
        // order.
        for (int i = 0; i < library.tabSelector.tabTitles.size(); i++) {
            if (tab.equals(library.tabSelector.tabTitles.get(i).getText().toString())) {
                tap(library.tabSelector.tabViews.get(i));
                SignInTest.scrollFrames(library.viewPager);
                return library;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * The seeded entry gives the library a second creator, so the Experts list must hold two
     * users, and a star's page must list only that star's own data.
     */
    @Test
    public void theStarsAreTheUsersWhoMadeDataAndAStarsPageListsOnlyHers() throws Exception {
        // alice has made data of her own besides bob's seeded deck
        BackendServer.get().collection("library").add(JsonParser.parseString(
                "{\"id\": \"822\", \"libraryId\": 822, \"title\": \"Onboarding checklist\", \"resTypeId\": 8, \"state\": 1, \"creator\": {\"userId\": \"1001\"}}"));
        HomeActivity home = HomeTest.openHome();
        CelebrityFragment library = openPage(home, "Experts");
        StudentListFragment stars = (StudentListFragment) library.fragmentList.get(library.viewPager.getCurrentItem());
        // Waiting for exactly two rows keeps the row lookups below from running on a half-loaded
        // list.
        assertTrue(waitFor(() -> stars.students.size() == 2));
        // Row positions are counted after any header views, so the first data row sits at
        // getHeaderViewsCount().
        View first = row(stars.listView, stars.listView.getHeaderViewsCount());
        String name = ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString();
        assertTrue(name, name.equals("Alice") || name.equals("Bob"));
        // The order of the two users isn't fixed. If the first row reads "Bob" the offset is 0,
        // and if it reads "Alice" the offset is 1, so the row under test is always Bob's.
        View bob = row(stars.listView, stars.listView.getHeaderViewsCount() + (name.equals("Bob") ? 0 : 1));
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.tv_user_name)).getText().toString());
        tap(bob);

        StudentInfoActivity page = next(home, StudentInfoActivity.class);
        assertEquals("Bob", page.usernameText.getText().toString());
        assertSame(page.userHeaderLayout, page.usernameText.getParent()); // the name sits on the coloured box
        assertFalse(page.headerView.findViewById(R.id.ll_header).isShown()); // one title bar: the screen's own
        assertTrue(waitFor(() -> !page.results.isEmpty()));
        // Exactly one result: the entry seeded above belongs to the other creator and must not
        // appear on this page.
        assertEquals(1, page.results.size());
        assertEquals("Pitch deck template", page.results.get(0).getTitle());
    }

    /**
     * One item is followed through the whole list: its row shows its maker, and its page toggles
     * the favourite, records a like and feeds the Most liked order.
     */
    @Test
    public void allDataListsEachDataWithItsMakerAndItsPageTakesItOutOfTheFavourites() throws Exception {
        HomeActivity home = HomeTest.openHome();
        CelebrityFragment library = openPage(home, "Data library");
        app.data.material.AllDataFragment all = (app.data.material.AllDataFragment) library.fragmentList.get(library.viewPager.getCurrentItem());
        assertTrue(waitFor(() -> !all.dataList.isEmpty()));
        View deck = row(all.listView, all.listView.getHeaderViewsCount());
        assertEquals("Pitch deck template", ((TextView) deck.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Bob", ((TextView) deck.findViewById(R.id.tv_username)).getText().toString());
        tap(deck);
        DataInfoActivity data = next(home, DataInfoActivity.class);
        // The row for the seeded deck must open its page with libraryId "821", passed as a string
        // extra.
        assertEquals("821", data.getIntent().getStringExtra("libraryId"));
        assertTrue(waitFor(() -> "Favourited".contentEquals(data.collectText.getText()))); // among alice's favourites
        tap(scrolledTo(data.collectIcon));
        // The label only changes after the page handles the tap, hence the wait rather than a
        // direct read.
        assertTrue(waitFor(() -> "Favourite".contentEquals(data.collectText.getText())));
        tap(scrolledTo(data.zanIcon)); // a like, shown again on reopening
        assertTrue(waitFor(() -> data.zanIcon.isSelected()));
        // Tapping the same row again opens a new DataInfoActivity that loads its state afresh. A
        // selected like icon there shows the like was kept, not just drawn on the first page.
        tap(deck);
        DataInfoActivity again = next(home, DataInfoActivity.class);
        assertTrue(waitFor(() -> again.zanIcon.isSelected()));
        // The count text is the formatted string data_info_activity_008 with the number 1, which
        // is the single like given above.
        assertEquals(again.getString(R.string.data_info_activity_008, 1), again.zanNumText.getText().toString());
        tap(all.newLayout); // the list in the order Most liked: the deck's row counts her like
        tap(all.newPopup.getContentView().findViewById(R.id.rb_data_zan));
        // The re-sorted list loads after the tap, so the wait checks the order key, a non-empty
        // list and an appraise count of 1 on the top item, all at once.
        assertTrue(waitFor(() -> "appraise".equals(all.sortOrder) && !all.dataList.isEmpty() && all.dataList.get(0).getAppraiseNum() == 1));
        assertEquals("1", ((TextView) row(all.listView, all.listView.getHeaderViewsCount()).findViewById(R.id.tv_up)).getText().toString());
    }

    /**
     * A voice clip goes from the recorder through the upload form to the backend, and its page
     * then plays the stored URL.
     */
    @Test
    @Config(shadows = UploadJobsTest.NumericAddresses.class)
    public void aVoiceClipIsRecordedPostedAndPlaysOnItsPage() throws Exception {
        // The recorder needs the RECORD_AUDIO permission granted to the app before it can start.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // as on a phone, with its storage
        HomeActivity home = HomeTest.openHome();
        CelebrityFragment library = openPage(home, "Data library");
        tap(library.postLayout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvPostVoice));
        UploadDataActivity upload = next(home, UploadDataActivity.class);
        com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget recorder = upload.recordingWidget;
        tap(scrolledTo(recorder.startImage));
        // the microphone's take, written where the recorder was told to write it (README)
        java.nio.file.Files.write(java.nio.file.Paths.get(org.robolectric.Shadows.shadowOf(recorder.recorder).getOutputPath()), new byte[4096]);
        // Recording must run until recordTime reaches 500 before it is stopped.
        assertTrue(waitFor(() -> recorder.recordTime >= 500));
        tap(scrolledTo(recorder.recordingImage)); // stop
        // After a stop, both the play (pause image) and re-record controls must be shown.
        assertTrue(recorder.pauseImage.isShown() && recorder.rerecordButton.isShown());
        upload.titleEdit.setText("Call opener");
        tap(upload.findViewById(R.id.mHeaderTvRight));
        // The post has to reach the backend, and the new entry becomes the collection's second, at
        // index 1. Its resUrl is the address the page must later play.
        assertTrue(PictureScanJobsTest.waitLonger(() -> BackendServer.get().collection("library").size() == 2));
        String clip = BackendServer.get().collection("library").get(1).getAsJsonObject().get("resUrl").getAsString();

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your data is uploaded. See it now?")));
        // Confirming the question is what opens the new entry's page.
        clickSure();
        DataInfoActivity data = next(upload, DataInfoActivity.class);
        assertTrue(waitFor(() -> data.voicePlayIcon.isShown()));
        // Robolectric's ShadowMediaPlayer needs media info registered for a data source before it
        // can load it. This is done before the play tap, and 30000 is given as the clip's
        // duration.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(clip),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0)); // the clip's length, as the phone's player reads it
        tap(scrolledTo(data.voicePlayIcon));
        assertTrue(waitFor(() -> data.audioPlayer.isPlaying()));
        // The player's data source must be exactly the URL the upload stored, not a local file.
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(clip),
                org.robolectric.Shadows.shadowOf(app.audio.AudioPlayer2.getPlayer(data.audioPlayer)).getDataSource());
    }

    /**
     * The Mine page is filtered by state: 1 is shared and 0 is not.
     */
    @Test
    public void myDataIsPickedByWhetherItIsShared() throws Exception {
        // alice's data: one put on the shelf for all (shared), one not
        BackendServer.get().collection("library").add(JsonParser.parseString(
                "{\"id\": \"822\", \"libraryId\": 822, \"title\": \"Onboarding checklist\", \"resTypeId\": 8, \"state\": 1, \"creator\": {\"userId\": \"1001\"}}"));
        BackendServer.get().collection("library").add(JsonParser.parseString(
                "{\"id\": \"823\", \"libraryId\": 823, \"title\": \"Draft agenda\", \"resTypeId\": 8, \"state\": 0, \"creator\": {\"userId\": \"1001\"}}"));
        HomeActivity home = HomeTest.openHome();
        CelebrityFragment library = openPage(home, "Mine");
        app.data.material.MyDataFragment mine = (app.data.material.MyDataFragment) library.fragmentList.get(library.viewPager.getCurrentItem());
        // Both entries seeded above belong to the signed-in user, so the unfiltered Mine list
        // holds two.
        assertTrue(waitFor(() -> mine.dataList.size() == 2));
        tap(mine.newLayout);
        TextView notShared = (TextView) mine.sharePopup.getContentView().findViewById(R.id.rb_data_not_share);
        assertEquals("Not shared", notShared.getText().toString());
        tap(notShared);
        // The Not shared filter keeps only the state 0 entry, so one row is left and it is "Draft
        // agenda".
        assertTrue(waitFor(() -> mine.dataList.size() == 1));
        assertEquals("Draft agenda", mine.dataList.get(0).getTitle());
        assertEquals("Not shared", mine.newText.getText().toString());
        // The operation icon on a row opens a dialog menu whose first item shelves the entry.
        tap(row(mine.listView, mine.listView.getHeaderViewsCount()).findViewById(R.id.iv_operation)); // she puts it on the shelf
        android.widget.ListView menu = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem);
        assertEquals("Shelve", texts(row(menu, 0)).trim());
        tapRow(menu, 0);
        // Once shelved, the entry is shared and drops out of the Not shared list, leaving it
        // empty.
        assertTrue(waitFor(() -> mine.dataList.isEmpty())); // shared now: no longer among her unshared data
        // Index 2 is the second seeded entry, "Draft agenda". Its state in the backend must have
        // gone from 0 to 1.
        assertEquals(1, BackendServer.get().collection("library").get(2).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void theColumnsPageShowsItsBannerClassifyAndColumnsAndOpensOne() throws Exception {
        HomeActivity home = HomeTest.openHome();
        CelebrityFragment library = openPage(home, "Columns");
        MaterialColumnFragment columns = (MaterialColumnFragment) library.fragmentList.get(library.viewPager.getCurrentItem());
        assertTrue(waitFor(() -> !columns.columnList.isEmpty()));
        assertTrue(columns.classifyPicker.isShown());
        // Each list row holds a pair of columns in left and right halves. The first row's left
        // half must be "Sales Toolkit".
        View pair = row(columns.listView, columns.listView.getHeaderViewsCount());
        assertEquals("Sales Toolkit", ((TextView) pair.findViewById(R.id.mTvDescLeft)).getText().toString());
        tap(pair.findViewById(R.id.mLayoutLeft));
        DataColumnInfoActivity column = next(home, DataColumnInfoActivity.class);
        assertTrue(waitFor(() -> "Sales Toolkit".contentEquals(column.nameText.getText())));
    }

    @Test
    public void aTapOnTheChosenPicturesTileShowsItAndKeepsIt() throws Exception {
        HomeActivity home = HomeTest.openHome();
        CelebrityFragment library = openPage(home, "Data library");
        tap(library.postLayout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvPostPic));
        UploadDataActivity upload = next(home, UploadDataActivity.class);
        // A real 40 by 30 JPEG is written to the cache, so the path handed to the selector points
        // at a readable image.
        File picture = new File(upload.getCacheDir(), "deck.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked paths reach the selector as a PictureFolder event. Its action is the
        // selector's actionPrefix followed by ".PHOTO".
        EventBus.getDefault().post(new PictureFolder(upload.imageSelector.actionPrefix + ".PHOTO", Collections.singletonList(picture.getPath())));
        // The path's index in displayList is used as the adapter position of its tile, and the
        // view holder is only there once the list has bound it.
        int tile = upload.imageSelector.displayList.indexOf(picture.getPath());
        assertTrue(waitFor(() -> upload.imageSelector.recyclerView.findViewHolderForAdapterPosition(tile) != null));
        tap(((app.photopicker.PhotoAdapter.PhotoViewHolder) upload.imageSelector.recyclerView.findViewHolderForAdapterPosition(tile)).image);
        com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity viewer =
                next(upload, com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity.class);
        // The viewer gets a list holding just the tapped path under the "urlList" extra.
        assertEquals(Collections.singletonList(picture.getPath()), viewer.getIntent().getStringArrayListExtra("urlList"));
        assertTrue(upload.imageSelector.displayList.contains(picture.getPath()));
    }

    @Test
    @Config(shadows = UploadJobsTest.NumericAddresses.class)
    public void aPictureIsPostedFromTheLibraryAndItsPageOpensFromTheQuestion() throws Exception {
        HomeActivity home = HomeTest.openHome();
        CelebrityFragment library = openPage(home, "Data library");
        tap(library.postLayout);
        // The menu dialog is kept so the later wait can tell the question dialog apart from it.
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        tap(menu.findViewById(R.id.mTvPostPic));
        UploadDataActivity upload = next(home, UploadDataActivity.class);

        File picture = new File(upload.getCacheDir(), "deck.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the album picker answers the picture selector with the chosen picture
        EventBus.getDefault().post(new PictureFolder(upload.imageSelector.actionPrefix + ".PHOTO", Collections.singletonList(picture.getPath())));
        upload.titleEdit.getText().replace(0, 0, "Deck for first meetings!"); // pasted: 24 characters, the title keeps 15
        // The title keeps its first 15 characters, trailing space included.
        assertEquals("Deck for first ", upload.titleEdit.getText().toString());
        tap(upload.findViewById(R.id.mHeaderTvRight));
        // The new entry's id, read from the backend, is what the question's Sure must pass to the
        // page it opens.
        assertTrue(PictureScanJobsTest.waitLonger(() -> BackendServer.get().collection("library").size() == 2));
        String id = BackendServer.get().collection("library").get(1).getAsJsonObject().get("id").getAsString();

        // the question comes once the upload's loading dialog has gone
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your data is uploaded. See it now?")));
        clickSure();
        DataInfoActivity data = next(upload, DataInfoActivity.class);
        assertEquals(id, data.getIntent().getStringExtra("libraryId"));
        // The page's title is trimmed before comparing, so the saved 15 characters show as "Deck
        // for first".
        assertTrue(waitFor(() -> "Deck for first".equals(data.titleText.getText().toString().trim())));
        assertEquals("Alice", data.usernameText.getText().toString());
        tap(scrolledTo(data.lookIcon)); // the picture opens in the picture viewer
        // The viewer must receive the same resUrl the backend stored for the new entry.
        assertEquals(BackendServer.get().collection("library").get(1).getAsJsonObject().get("resUrl").getAsString(),
                next(data, com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity.class).resUrl);
    }
}
