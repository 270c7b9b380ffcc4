/*
 * Drives the two user-centre searches end to end: favourites are stored through ApiClient, the
 * Mine tab is opened with one menu slot, the list screen's header icon starts its search screen,
 * and an IME search action sends the keyword. Each test waits for the asynchronous answer before
 * it checks any counts.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.CollectionSearchActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordSearchActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;

import org.junit.Test;

import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;

/** Searching my collections and my exam submit records, from their list screens' search icon. */
public class SearchJobsTest extends UserCenterTestBase {

    @Test
    public void collectionSearchFindsTheMatchingCourse() throws Exception {
        // Two favourites are stored so that a search for one of them proves the filtering, not
        // just a non-empty list; each add is awaited before the next starts.
        for (String course : new String[]{"201", "202"}) {
            Answer collect = new Answer();
            ApiClient.addFavorite(course, "1", collect);
            assertTrue(waitFor(collect::done));
        }
        ModulePrefs.putString("V4M072", "A");
        // Slot 0 of this menu must start MyCollectionActivity, since startNext below checks the
        // class of the started screen.
        openMine("C", "");
        MyCollectionActivity collections = clickMenu(0, MyCollectionActivity.class);
        tap(collections.header.rightImageView);
        CollectionSearchActivity search = startNext(collections, CollectionSearchActivity.class);
        search.keywordInput.setText("202");
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The shown count is awaited first because the search answer arrives asynchronously; only
        // then is the item list read.
        assertTrue(waitFor(() -> "1".equals(CollectionSearchActivity.getResultSizeText(search).getText().toString())));
        assertEquals(1, CollectionSearchActivity.getCourseItemList(search).size());
    }

    @Test
    public void examRecordSearchFindsTheMatchingRecordAndRefusesABlankKeyword() throws Exception {
        ModulePrefs.putString("V4M127", "B"); // her practice papers' records
        openMine("O", "");
        ExamSubmitRecordActivity records = clickMenu(0, ExamSubmitRecordActivity.class);
        tap(records.header.rightImageView);
        ExamSubmitRecordSearchActivity search = startNext(records, ExamSubmitRecordSearchActivity.class);
        // The first action fires with the field still empty, so the screen must refuse it and show
        // the hint as a toast instead of searching.
        search.edtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.scho_search_input_hint), lastToast());
        search.edtKeyword.setText("drill");
        search.edtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.records.size() == 1));
        assertEquals("Fire Drill Review", search.records.get(0).examName);
    }
}
