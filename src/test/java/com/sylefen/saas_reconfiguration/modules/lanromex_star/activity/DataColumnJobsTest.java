/*
 * Robolectric tests for data columns and students: they go from home to the Experts tab's pages,
 * search, and open the detail screens that the results lead to. Each screen is built from the
 * intent the previous one started, through SignedIn's next. Two tests build StudentInfoActivity
 * straight from an intent, one carrying a student under "user" and one with no extras. The upload
 * test checks, through the stub server, that a refused upload adds nothing to the library
 * collection.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import android.widget.TextView;

import com.google.gson.Gson;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryCelebrityVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.picture.model.PictureFolder;
import app.upload.UploadJobsTest;
import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanJobsTest;
import app.home.CelebrityFragment;
import de.greenrobot.event.EventBus;

import stubserver.BackendServer;

/** Data columns: a column found by search, its stages and data; a student's data; an upload's checks. */
public class DataColumnJobsTest extends SignedIn {

    @Test
    public void aColumnFoundBySearchShowsItsStagesAndData() throws Exception {
        // the Experts tab's "Columns" page, its search icon
        HomeActivity home = HomeTest.openHome();
        // DataLibraryJobsTest.openPage opens the Experts tab page with this title and returns the
        // tab's fragment.
        CelebrityFragment library = DataLibraryJobsTest.openPage(home, "Columns");
        tap(library.searchButton);
        DataColumnSearchActivity search = next(home, DataColumnSearchActivity.class);
        search.keywordInput.setText("sales");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key and
        // starts the query.
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.results.size() == 1));

        // The first result is the row just after the list's header views.
        tap(row(search.resultList, search.resultList.getHeaderViewsCount()).findViewById(R.id.mLayoutLeft));
        DataColumnInfoActivity column = next(search, DataColumnInfoActivity.class);
        // A getLongExtra result of 0 would mean the column id was not passed.
        assertEquals(801L, column.getIntent().getLongExtra("columnId", 0));
        assertTrue(waitFor(() -> "Sales Toolkit".contentEquals(column.nameText.getText())));
        assertTrue(waitFor(() -> column.stages.size() == 1));
        assertEquals("Getting started", column.stages.get(0).getStageName());

        // the first stage opens by itself; its first item is data (objType 2): it opens the data's page
        assertTrue(waitFor(() -> !column.stages.get(0).getCourseLs().isEmpty()));
        // One past the header rows, the first item under the stage that opened by itself.
        tap(row(column.listView, column.listView.getHeaderViewsCount() + 1).findViewById(R.id.mLayoutItem));
        DataInfoActivity info = next(column, DataInfoActivity.class);
        // The data id travels as a String extra, while the column id above is a long.
        assertEquals("821", info.getIntent().getStringExtra("libraryId"));
        assertTrue(waitFor(() -> info.libraryDetail != null));
        assertTrue(waitFor(() -> "Pitch deck template".contentEquals(info.titleText.getText())));
    }

    @Test
    public void aStudentsPageShowsTheirData() throws Exception {
        // the student as the students list hands it on (StudentListAdapter: the item under "user")
        UserLibraryCelebrityVo student = new Gson().fromJson(
                "{\"user\": {\"userId\": \"1002\", \"nickName\": \"Bob\"}, \"shareCount\": 1, \"appraiseCount\": 0, \"coinCount\": \"5\"}",
                UserLibraryCelebrityVo.class);
        // The student is passed under the "user" key, the same extra the no-student test leaves
        // out.
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class, new Intent().putExtra("user", student)).setup().get();
        assertEquals("Bob", info.usernameText.getText().toString());
        // The student's data list loads asynchronously; exactly one item is expected.
        assertTrue(waitFor(() -> info.results.size() == 1));
        assertEquals("Pitch deck template", info.results.get(0).getTitle());
    }

    @Test
    public void anUploadWithoutItsPictureIsRefused() throws Exception {
        // the picture choice of the Experts tab's post menu
        HomeActivity home = HomeTest.openHome();
        CelebrityFragment library = DataLibraryJobsTest.openPage(home, "Data library");
        tap(library.postLayout);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mTvPostPic));
        UploadDataActivity upload = next(home, UploadDataActivity.class);
        upload.titleEdit.setText("Deck");
        // The header's right button submits the upload; a title is set but no picture.
        tap(upload.findViewById(R.id.mHeaderTvRight));
        assertEquals(upload.getString(R.string.upload_data_activity_005), toast());
        // The library collection still holds only its seeded item, so the refused upload reached
        // no server.
        assertEquals(1, BackendServer.get().collection("library").size());
    }

    @Test
    public void withoutAStudentOnlyAMessageShows() throws Exception {
        // With no "user" extra, the screen only shows a message and loads nothing.
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class, new Intent()).setup().get();
        assertEquals(info.getString(R.string.student_info_activity_001), toast());
        assertTrue(info.results.isEmpty());
    }

    @Test
    public void dataIsFoundBySearch() throws Exception {
        // the Experts tab's "Data library" page (all data), its search icon
        HomeActivity home = HomeTest.openHome();
        CelebrityFragment library = DataLibraryJobsTest.openPage(home, "Data library");
        tap(library.searchButton);
        SearchDataActivity search = next(home, SearchDataActivity.class);
        search.keywordInput.setText("pitch");
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one result matches "pitch".
        assertTrue(waitFor(() -> search.results.size() == 1));
        assertTrue(texts(search.resultList).contains("Pitch deck template"));
    }

    /**
     * Reads the text of the latest toast's mTvToast view; String.valueOf turns a null text into
     * "null".
     */
    static String toast() {
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast)).getText());
    }
}
