/*
 * Drives WorkerSelectActivity under Robolectric against the stub backend, asserting on the
 * activity's fields as well as its rows. open builds the picker intent with a selection limit and
 * nobody preselected. loaded waits until the root page is listed. done taps Done and reads the
 * picked users back from the "result" extra. pickFound and done are package-visible, so the
 * workstation tests reuse them on pickers started by the form editor, and both expect loaded to
 * have run first. Two tests change the stub server's users or departments before they open the
 * picker.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The worker picker: departments and recent contacts listed, a worker found by search or a whole department picked. */
public class WorkerSelectJobsTest extends SignedIn {

    /**
     * Max is the selection limit passed to createIntent, and the empty list means no one starts
     * chosen.
     */
    static WorkerSelectActivity open(int max) throws Exception {
        return loaded(WorkerSelectActivity.createIntent(RuntimeEnvironment.getApplication(), "Send to", max, new ArrayList<UserInfoVo>()));
    }

    /** The picker opened with the intent, once its departments and recent contacts are listed. */
    static WorkerSelectActivity loaded(Intent intent) throws Exception {
        WorkerSelectActivity activity = Robolectric.buildActivity(WorkerSelectActivity.class, intent).setup().get();
        // The count of three is what the stub data yields for the root page, so changing the
        // stub's departments or recent contacts breaks every caller. waitFor's boolean is asserted
        // so that a timeout fails here instead of going on with a half-loaded list.
        assertTrue(waitFor(() -> activity.currentDepartment != null && activity.userItems.size() == 3));
        // Item 0 must be the root department, so a reordered list fails on the cast or the name.
        assertEquals("Head Office", ((DepartmentVo) activity.userItems.get(0)).getName());
        return activity;
    }

    @SuppressWarnings("unchecked")
    static List<UserInfoVo> done(WorkerSelectActivity activity) throws Exception {
        tap(activity.tvDone);
        // The result is read only once the activity is finishing, because it is set just before
        // the activity closes.
        assertTrue(waitFor(activity::isFinishing));
        // A cancelled picker fails here instead of handing back a null list.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (List<UserInfoVo>) shadowOf(activity).getResultIntent().getSerializableExtra("result");
    }

    /** Opens the company's department (its row) and picks all of it. */
    private static void checkDepartment(WorkerSelectActivity activity) throws Exception {
        // ListView positions count header views first, so the first data row sits at
        // getHeaderViewsCount().
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()));
        // One crumb in the navigation bar means the department has been entered, so select-all
        // acts on its people and not on the root page.
        assertTrue(waitFor(() -> activity.layoutNavigationBarContainer.getChildCount() == 1));
        tap(activity.layoutSelectAll);
    }

    /** Searches the keyword in the picker (loaded) and checks the one worker found. */
    static void pickFound(WorkerSelectActivity activity, String keyword) throws Exception {
        // The count is taken before the search, so the check below wants exactly one more tick,
        // whatever was preselected.
        int chosen = activity.selectionManager.getCheckedCount(activity.currentDepartment);
        tap(activity.tvSearch);
        activity.edtKeywordSearch.setText(keyword);
        activity.edtKeywordSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword must match exactly one stub user, or the wait times out.
        assertTrue(waitFor(() -> activity.searchResults.size() == 1));
        assertEquals("1", texts(activity.searchResultHeader).trim()); // the count, inside the box the search shows
        tap(row(activity.listViewSearch, activity.listViewSearch.getHeaderViewsCount()));
        assertEquals(chosen + 1, activity.selectionManager.getCheckedCount(activity.currentDepartment));
        // This only closes the search view; the picker itself ends in done.
        tap(activity.tvDoneSearch);
    }

    @Test
    public void aWorkerFoundBySearchIsPickedAndHandedBack() throws Exception {
        WorkerSelectActivity activity = open(5);
        pickFound(activity, "bob");
        List<UserInfoVo> picked = done(activity);
        assertEquals(1, picked.size()); // only the worker ticked, not everybody
        assertEquals(1002, picked.get(0).getId());
    }

    @Test
    public void aWholeDepartmentIsPickedWithinTheLimit() throws Exception {
        WorkerSelectActivity activity = open(5);
        checkDepartment(activity);
        // A limit of 5 allows both of Head Office's two people.
        assertEquals(2, activity.selectionManager.getCheckedCount(activity.currentDepartment));
        assertEquals(2, done(activity).size());
    }

    @Test
    public void aDepartmentOpensItsSubDepartments() throws Exception {
        WorkerSelectActivity activity = open(5);
        // The first two rows are joined so that one assertion checks both their order and their
        // text.
        String root = texts(row(activity.listView, activity.listView.getHeaderViewsCount())) + texts(row(activity.listView, activity.listView.getHeaderViewsCount() + 1));
        assertTrue(root, root.startsWith("Head Office (2 people)\n") && root.contains("\nRecent contacts\n")); // over the recent contacts
        // The user is added after the root page is listed, so the count checked below must come
        // from data read when the department is opened.
        stubserver.BackendServer.get().collection("users").add(com.google.gson.JsonParser.parseString(
                "{\"id\": \"1009\", \"userId\": \"1009\", \"realName\": \"Carl Sun\", \"deptId\": \"11\", \"deptPath\": \"/10/11/\"}"));
        // The tap goes on the row's mTvInner view, which enters the department. checkDepartment
        // taps the whole row instead.
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()).findViewById(com.sylefen.manager_dhcx.R.id.mTvInner));
        assertTrue(waitFor(() -> activity.userItems.size() == 2 && activity.layoutNavigationBarContainer.getChildCount() == 1));
        // Item 0 is Sales, which the next tap enters, and Engineering follows it.
        assertEquals("Engineering", ((DepartmentVo) activity.userItems.get(1)).getName());
        assertTrue(texts(activity.listView), texts(activity.listView).contains("Sales (2 people)")); // counted, the new worker too
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()).findViewById(com.sylefen.manager_dhcx.R.id.mTvInner));
        // A second crumb shows that the navigation went one level deeper.
        assertTrue(waitFor(() -> activity.layoutNavigationBarContainer.getChildCount() == 2 && activity.userItems.size() == 2));
        String sales = texts(row(activity.listView, activity.listView.getHeaderViewsCount()));
        assertTrue(sales, sales.contains("Alice Chen") && !sales.contains("Recent contacts")); // Sales' people, under no such heading
    }

    @Test
    public void aDepartmentSentWithoutSubDepartmentsListsItsPeople() throws Exception {
        // The test checks that a department whose "children" key is absent falls back to listing
        // its people.
        stubserver.BackendServer.get().collection("departments").get(1).getAsJsonObject().remove("children"); // Sales has none, and the list is left out
        WorkerSelectActivity activity = open(5);
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()).findViewById(com.sylefen.manager_dhcx.R.id.mTvInner));
        assertTrue(waitFor(() -> activity.userItems.size() == 2 && activity.layoutNavigationBarContainer.getChildCount() == 1));
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()).findViewById(com.sylefen.manager_dhcx.R.id.mTvInner)); // Sales
        // Only a non-empty list is awaited, because the people count is not what this test checks.
        assertTrue(waitFor(() -> activity.layoutNavigationBarContainer.getChildCount() == 2 && !activity.userItems.isEmpty()));
        String sales = texts(row(activity.listView, activity.listView.getHeaderViewsCount()));
        assertTrue(sales, sales.contains("Alice Chen"));
    }

    @Test
    public void aDepartmentOverTheLimitIsNotPicked() throws Exception {
        // A limit of 1 against a department of two, so select-all must tick no one and the picker
        // must stay open.
        WorkerSelectActivity activity = open(1);
        checkDepartment(activity);
        assertEquals(0, activity.selectionManager.getCheckedCount(activity.currentDepartment));
        assertFalse(activity.isFinishing());
    }
}
